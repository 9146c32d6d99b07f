package cn.cq196.ddkg.home;

import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import cn.cq196.ddkg.MainRootActivity;

public class ScratchH7Test extends HomeTestBase {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test public void t() {
        MainRootActivity a = main("0");
        settle(500);
        dump(a.getWindow().getDecorView(), "");
        java.io.StringWriter w = new java.io.StringWriter(); a.getSupportFragmentManager().dump("", null, new java.io.PrintWriter(w), null); System.out.println("DUMP fm " + w + " id=" + a.home.getId() + " parent=" + a.home.getView().getParent() + " R=" + cn.cq196.ddkg.R.id.framelayout);
        System.out.println("DUMP frag " + a.getSupportFragmentManager().findFragmentById(cn.cq196.ddkg.R.id.framelayout) + " home.view=" + a.home.getView() + " added=" + a.home.isAdded());
    }
}

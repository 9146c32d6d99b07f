package cn.cq196.ddkg.news;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.util.SlideView;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class H11ProbeTest extends AppTest {
    @Test
    public void slide() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SlideView s = new SlideView(a);
        TextView t = new TextView(a); t.setText("row"); t.setHeight(100);
        s.setContentView(t);
        final int[] st = {-1};
        s.setOnSlideListener((v, status) -> st[0] = status);
        a.setContentView(s);
        settle(100);
        System.out.println("PROBE holder w " + s.findViewById(R.id.holder).getWidth() + " s w " + s.getWidth());
        long tm = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(tm, tm, MotionEvent.ACTION_DOWN, 300, 50, 0));
        for (int i = 1; i <= 10; i++) s.dispatchTouchEvent(MotionEvent.obtain(tm, tm + i * 16, MotionEvent.ACTION_MOVE, 300 - i * 15, 50, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(tm, tm + 200, MotionEvent.ACTION_UP, 150, 50, 0));
        settle(1000);
        System.out.println("PROBE scroll " + s.getScrollX() + " status " + st[0]);
        s.shrink();
        settle(1000);
        System.out.println("PROBE after shrink " + s.getScrollX());
    }
}

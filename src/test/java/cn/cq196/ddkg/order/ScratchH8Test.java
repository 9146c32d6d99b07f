package cn.cq196.ddkg.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.Robolectric;
import cn.cq196.ddkg.R;

public class ScratchH8Test extends OrderTestBase {
    @Test
    public void image() {
        com.squareup.picasso.Picasso.with(org.robolectric.RuntimeEnvironment.getApplication()).setLoggingEnabled(true);
        Activity a = Robolectric.buildActivity(MyImageActivity.class, new Intent().putExtra("url", "http://203.0.113.10:10000/head.png")).setup().get();
        for (int i = 0; i < 50; i++) { settle(100); if (((ImageView) a.findViewById(R.id.image)).getDrawable() != null) break; }
        System.out.println("H8IMG " + ((ImageView) a.findViewById(R.id.image)).getDrawable());
    }
}

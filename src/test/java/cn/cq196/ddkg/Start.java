package cn.cq196.ddkg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.util.request.Extra;
import com.util.request.LiteSharePreference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The app's start on its host here: the stub server, then the launcher activity as Android starts it, the clock
 * running; each screen that comes up is saved to target/screens and its texts printed.
 * Run: mvn -q test -Dtest=Start [-Dddkg.user=ID]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a failing start does not leave it running.
        StubServer server = new StubServer().start();
        try {
            run(System.getProperty("ddkg.user"));
        } finally {
            server.stop();
        }
    }

    /** Starts the app with the stored user id given (or none) and returns the screens it showed, in order. */
    public static List<Activity> run(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without a user id nothing is written, and any stored id stays.
        if (user != null && !user.isEmpty()) {
            new LiteSharePreference(app, Extra.USER_XML).putInt(Extra.USER_XML_USER_ID, Integer.parseInt(user));
        }
        // This is the launcher activity as the manifest declares it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<Activity>();
        // The loop ends after nine rounds in a row start no new activity, or ten if none starts at
        // all. Each new screen resets the count.
        for (int quiet = 0; quiet < 10; quiet++) {
            if (intent != null) {
                Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(c, intent).setup().get();
                screens.add(a);
                quiet = 0;
            }
            // Each round moves the clock by about a second, so timers in the app fire.
            AppTest.settle(1000);
            if (intent != null) {
                // A screen is shown only when it is new, after it has had a second to settle.
                show(screens.size(), screens.get(screens.size() - 1));
            }
            // This picks up activities started by the screen just shown. Null means the next round
            // builds nothing.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    private static void show(int n, Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        // Screens are numbered from 01 in the order they came up, e.g. 01-Launcher, so the files
        // sort in that order.
        String name = String.format("%02d-%s", n, a.getClass().getSimpleName());
        System.out.println("== screen " + name + "\n" + AppTest.texts(a));
        // A view that was not laid out has zero size and cannot be drawn to a bitmap, so only its
        // texts are printed.
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}

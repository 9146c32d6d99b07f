/*
 * Runs the whole start through Start.run against the stub server. With no stored user id, the
 * first screen is expected to be Launcher and the last LoginActivity. With stored id 1, the last
 * screen is expected to be MainRootActivity.
 */
package cn.cq196.ddkg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import cn.cq196.ddkg.register.Launcher;
import cn.cq196.ddkg.register.LoginActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startWithoutStoredUserOpensLogin() throws Exception {
        List<Activity> screens = Start.run(null);
        assertEquals(Launcher.class, screens.get(0).getClass());
        assertEquals(LoginActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void startWithStoredUserOpensMain() throws Exception {
        List<Activity> screens = Start.run("1");
        assertEquals(MainRootActivity.class, screens.get(screens.size() - 1).getClass());
    }
}

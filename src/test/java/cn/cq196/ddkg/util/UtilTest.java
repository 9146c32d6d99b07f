/*
 * Checks that the two MD5 helpers give the same lowercase hex digest, including for non-ASCII
 * input, and that coordinates converted for sending convert back unchanged.
 */
package cn.cq196.ddkg.util;

import static org.junit.Assert.assertEquals;

import com.util.request.MD5Tool;

import org.junit.Test;

import cn.cq196.ddkg.Md5;

/** The digests and coordinate forms the app sends and reads back. */
public class UtilTest {

    @Test
    public void loginAndRegisterHashPasswordsAlike() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5.getMD5String("123456"));
        assertEquals("f47bf2fb76cf064228af8ae8b5568eae", MD5Tool.getMD5_32("密码abc"));
        assertEquals(Md5.getMD5String("密码abc"), MD5Tool.getMD5_32("密码abc"));
    }

    @Test
    public void coordinatesSentComeBackTheSame() {
        // postLongitude takes a double and postLatitude a string. Both results parse as numbers
        // and come back within 1e-9.
        assertEquals(106.539171, Util.getLongitude(Double.parseDouble(Util.postLongitude(106.539171))), 1e-9);
        assertEquals(29.578852, Util.getLatitude(Double.parseDouble(Util.postLatitude("29.578852"))), 1e-9);
    }
}

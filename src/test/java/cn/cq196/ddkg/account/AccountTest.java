/*
 * Drives the account screens end to end against the stub server that AppTest starts for each test.
 * Each test builds an activity with Robolectric, types into its fields and clicks. It then waits
 * while the main looper runs and network replies arrive. Results are checked in several places: on
 * screen (texts, toasts, finishing), in the intents the app started, and in the server's stored
 * members and SMS codes. Helpers such as logIn, sendCode and waitToast wrap the repeated steps.
 */
package cn.cq196.ddkg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.util.request.Extra;
import com.util.request.LiteSharePreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cq196.ddkg.AppTest;
import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.FeedbackActivity;
import cn.cq196.ddkg.personage_datum.HelpActivity;
import cn.cq196.ddkg.personage_datum.Law_feedbackActivity;
import cn.cq196.ddkg.personage_datum.MysetActivity;
import cn.cq196.ddkg.register.AgreementActivity;
import cn.cq196.ddkg.register.ForgetPassWordActivity;
import cn.cq196.ddkg.register.Launcher;
import cn.cq196.ddkg.register.LoginActivity;
import cn.cq196.ddkg.register.RegisterActivity;
import cn.cq196.ddkg.register.SetPwsActivity;
import cn.cq196.ddkg.util.Util;

/** Account screens: launch, register, agreement, log in, forgotten and changed password, settings. */
public class AccountTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity the app asked to start last, not built. */
    private static Intent started() {
        // getNextStartedActivity removes the intent it returns. Each call therefore checks a new
        // start, and a second call for the same click fails.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", i);
        return i;
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so a matching toast that is followed by another keeps
        // the wait going until the timeout.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code; the button then counts down from 60. */
    private static void sendCode(Activity r) {
        click(r, R.id.sendbutton);
        // The button becomes unclickable once the send starts. One more second of clock then moves
        // the countdown from 60 to 59.
        waitFor(() -> !r.findViewById(R.id.sendbutton).isClickable());
        settle(1000);
        assertEquals("重新发送信息(59)", text(r, R.id.sendbutton));
    }

    private String pwd(String phone) {
        // Reads the stored password hash of the member with this phone. If no member matches, find
        // gives null and this throws.
        return server.find("members", "memberphone", phone).get("memberpwd").getAsString();
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on a fresh login screen; true when the home screen was started. */
    private static boolean logIn(String phone, String password) {
        // Clearing toasts first means the wait below reacts only to a toast from this attempt, not
        // one left by an earlier step.
        ShadowToast.reset();
        LoginActivity a = login();
        type(a, R.id.register_setid, phone);
        type(a, R.id.register_password, password);
        click(a, R.id.register_button);
        // Success shows as the login screen finishing and failure as any toast; whichever comes
        // first ends the wait.
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (!a.isFinishing()) {
            return false;
        }
        Intent i = started();
        assertEquals(MainRootActivity.class.getName(), i.getComponent().getClassName());
        // The home screen must be started with extra CODE set to "0".
        assertEquals("0", i.getStringExtra("CODE"));
        return true;
    }

    @Test
    public void launchShowsTheBootPictureFromTheServer() {
        Launcher a = Robolectric.buildActivity(Launcher.class).setup().get();
        ImageView logo = (ImageView) a.findViewById(R.id.activity_icon);
        // After 1.6 s of clock, the first image is shown and the second is hidden. The picture
        // itself arrives over the network, so its drawable is awaited separately.
        settle(1600);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_icon2).getVisibility());
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backOnTheLoginScreenAsksBeforeQuitting() {
        LoginActivity a = login();
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出", shadowOf(d).getMessage().toString());
        // The positive button leaves the screen open, as the check below shows. Only the negative
        // button, on the second back press, finishes the screen.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(a::isFinishing);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        click(login(), R.id.onRegisterClick);
        Activity r = next();
        assertTrue(r instanceof RegisterActivity);
        String phone = "13900000002";
        // A ten-digit number is refused locally with a toast, and no code reaches the server.
        type(r, R.id.edtextphone, "1390000000");
        click(r, R.id.sendbutton);
        assertEquals("手机号码位数不对", ShadowToast.getTextOfLatestToast());
        assertTrue(server.smsCodes.isEmpty());

        type(r, R.id.edtextphone, phone);
        sendCode(r);
        // Advancing the clock by 60 s runs out the countdown, and the button label returns to its
        // first text.
        settle(60000);
        assertEquals("发送验证码", text(r, R.id.sendbutton));
        sendCode(r); // a second code, once the countdown is over, counts down again

        // The code the stub server recorded for this phone is typed back, as a user would type it
        // from the SMS.
        type(r, R.id.edtextsend, server.smsCodes.get(phone));
        type(r, R.id.edtextpasw, "abc12345");
        click(r, R.id.register_id_button);
        // Without the agreement box ticked, registration stops at a toast before anything is sent.
        assertEquals("请勾选协议内容按钮", ShadowToast.getTextOfLatestToast());
        ((CheckBox) r.findViewById(R.id.register_id_deal)).setChecked(true);
        click(r, R.id.register_id_button);
        waitFor(r::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the MD5 of the password, not the password itself.
        assertEquals(Md5.getMD5String("abc12345"), pwd(phone));

        assertTrue(logIn(phone, "abc12345"));
        // After logging in, the static Util.USERID holds the id the server gave the new member.
        assertEquals(server.find("members", "memberphone", phone).get("memberid").getAsString(), Util.USERID);
    }

    @Test
    public void registerWithAWrongCodeMakesNoMember() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.edtextphone, "13900000003");
        click(r, R.id.sendbutton);
        waitFor(() -> server.smsCodes.containsKey("13900000003"));
        // Prefixing "1" gives a code that differs from the one sent, so registration must fail and
        // store no member.
        type(r, R.id.edtextsend, "1" + server.smsCodes.get("13900000003"));
        type(r, R.id.edtextpasw, "abc12345");
        ((CheckBox) r.findViewById(R.id.register_id_deal)).setChecked(true);
        click(r, R.id.register_id_button);
        waitToast("验证码错误");
        assertNull(server.find("members", "memberphone", "13900000003"));
    }

    @Test
    public void theAgreementOpensFromTheRegisterScreen() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(r, R.id.xieyi_text);
        Activity a = next();
        assertTrue(a instanceof AgreementActivity);
        assertTrue(texts(a).contains("示例应用协议内容"));
        WebView web = (WebView) a.findViewById(R.id.webview);
        // The WebView content comes from the server, and its loaded data must equal the stub's
        // seeded userAgreement value.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.seed.get("userAgreement").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void logInIsRememberedAndClearEmptiesBothFields() {
        LoginActivity a = login();
        type(a, R.id.register_setid, "13800000001");
        type(a, R.id.register_password, "12345");
        click(a, R.id.register_button);
        // A five-character password is refused locally before any request is made.
        assertEquals("密码长度在6到32位", ShadowToast.getTextOfLatestToast());
        // With a wrong password, logIn sees a toast and returns false; that toast's text is
        // checked next.
        assertFalse(logIn("13800000001", "1234567"));
        waitToast("密码错误");
        assertEquals("", text(login(), R.id.register_password)); // a failed log in is not remembered

        assertTrue(logIn("13800000001", "123456"));
        // The phone used here belongs to member 1 in the stub data. That id ends up in Util.USERID
        // and in the user preferences file.
        assertEquals("1", Util.USERID);
        assertEquals(1, new LiteSharePreference(a, Extra.USER_XML).getInt(Extra.USER_XML_USER_ID, 0));

        LoginActivity again = login();
        // A new login screen is prefilled with the phone and password of the last successful log
        // in.
        assertEquals("13800000001", text(again, R.id.register_setid));
        assertEquals("123456", text(again, R.id.register_password));
        click(again, R.id.delete_button);
        assertEquals("", text(again, R.id.register_setid));
        assertEquals("", text(again, R.id.register_password));
    }

    @Test
    public void anUnreadableLoginReplyEndsTheWait() {
        // The stub's memberLogin answer is replaced by text that is not JSON. The test then
        // expects an error toast, the progress dialog closed, and the login screen still open.
        server.apis.put("memberLogin", f -> "系统维护中");
        LoginActivity a = login();
        type(a, R.id.register_setid, "13800000001");
        type(a, R.id.register_password, "123456");
        click(a, R.id.register_button);
        waitToast("网络错误");
        assertFalse(a.loginDialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        click(login(), R.id.forgetpassword);
        Activity f = next();
        assertTrue(f instanceof ForgetPassWordActivity);
        String phone = "13800000001";
        type(f, R.id.forgetpassord_phone_edtext, phone);
        click(f, R.id.verification_button);
        // Waiting for the code in smsCodes makes sure the server handled the request before the
        // code is read.
        waitFor(() -> server.smsCodes.containsKey(phone));
        type(f, R.id.forgetpassord_password_edtext1, "newpass1");
        type(f, R.id.forgetpassord_password_edtext2, "newpass2");
        type(f, R.id.forgetpassord_verification_edtext, server.smsCodes.get(phone));
        click(f, R.id.forgetpassword_button);
        // New passwords that do not match are caught locally, with a toast.
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());

        type(f, R.id.forgetpassord_password_edtext2, "newpass1");
        type(f, R.id.forgetpassord_verification_edtext, "1" + server.smsCodes.get(phone));
        click(f, R.id.forgetpassword_button);
        waitToast("验证码错误");
        // After the wrong code, the stored hash is still that of the old password.
        assertEquals(Md5.getMD5String("123456"), pwd(phone));

        type(f, R.id.forgetpassord_verification_edtext, server.smsCodes.get(phone));
        click(f, R.id.forgetpassword_button);
        waitFor(f::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset finishes this screen and starts the login screen.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The old password must now fail and the new one must succeed.
        assertFalse(logIn(phone, "123456"));
        assertTrue(logIn(phone, "newpass1"));
    }

    @Test
    public void passwordIsChangedFromSettings() {
        // Util.USERID is set directly instead of by logging in, so the change applies to member 1,
        // whose hash is checked at the end.
        Util.USERID = "1";
        click(Robolectric.buildActivity(MysetActivity.class).setup().get(), R.id.setpassword);
        Activity p = next();
        assertTrue(p instanceof SetPwsActivity);
        type(p, R.id.pwsno1, "123456");
        type(p, R.id.pwsno2, "654321");
        // The new password and its repeat differ, so a toast is expected with no request sent.
        type(p, R.id.pwsno3, "654320");
        click(p, R.id.truebutton);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(p, R.id.pwsno1, "111111");
        type(p, R.id.pwsno3, "654321");
        // A wrong old password is refused by the server, and the screen stays open.
        click(p, R.id.truebutton);
        waitToast("原密码错误");
        assertFalse(p.isFinishing());

        type(p, R.id.pwsno1, "123456");
        click(p, R.id.truebutton);
        waitFor(p::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The phone of member 1 now has the hash of the new password.
        assertEquals(Md5.getMD5String("654321"), pwd("13800000001"));
    }

    @Test
    public void settingsLinksSwitchAccountAndLogOut() {
        LiteSharePreference user = new LiteSharePreference(RuntimeEnvironment.getApplication(), Extra.USER_XML);
        // A stored user id of 1 stands for a logged-in member on the settings screen.
        user.putInt(Extra.USER_XML_USER_ID, 1);
        MysetActivity s = Robolectric.buildActivity(MysetActivity.class).setup().get();
        // push is on until switched off; each tap flips it and the choice is kept
        RadioButton push = (RadioButton) s.findViewById(R.id.button_on_off);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(push.isChecked());
        push.performClick();
        assertTrue(push.isChecked());
        // This third tap leaves push off, and the second settings screen below must show that the
        // choice was kept.
        push.performClick();
        click(s, R.id.help);
        Intent help = started();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is started with extra "agreement" set to "1".
        assertEquals("1", help.getStringExtra("agreement"));
        click(s, R.id.law_layout);
        assertEquals(Law_feedbackActivity.class.getName(), started().getComponent().getClassName());
        click(s, R.id.feedback_layout);
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());

        // Switching account starts the login screen and finishes settings, but it keeps the stored
        // user id.
        click(s, R.id.cutId);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertEquals(1, user.getInt(Extra.USER_XML_USER_ID, 0));

        MysetActivity s2 = Robolectric.buildActivity(MysetActivity.class).setup().get();
        assertFalse(((RadioButton) s2.findViewById(R.id.button_on_off)).isChecked());
        // Logging out starts the login screen and sets the stored id to 0.
        click(s2, R.id.finsh_button);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, user.getInt(Extra.USER_XML_USER_ID, 0));
        // With the stored id now 0, a new Launcher moves to the login screen once 4 s of clock
        // have passed.
        Robolectric.buildActivity(Launcher.class).setup();
        settle(4000);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}

/*
 * Runs member sign-up in three network steps: sendCode requests a verification code for the phone,
 * checkCode verifies the typed code, and register creates the account. All clicks arrive through
 * the single onClick switch. The send button checks the phone and calls sendCode. The register
 * button runs checkInput, which calls checkCode, and its success callback reaches register through
 * seandGet. A 200 from sendCode disables the send button and starts countdownHandler, which
 * re-enables it after 60 one-second ticks.
 */
package cn.cq196.ddkg.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.ContendBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.RegiterBean;
import cn.cq196.ddkg.bean.SendBean;

import com.google.gson.Gson;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends Activity implements View.OnClickListener {
    Button sendbutton, register_id_button;
    ImageView return_button;
    EditText edtextphone, edtextsend, edtextpasw;
    TextView xieyi_text;
    /**
     * Seconds left before a code can be resent; it is reset to 60 when the countdown ends.
     */
    int texttime = 60;
    int counter = 0;
    /**
     * Read only when registering, and its click hits no case in onClick.
     */
    private CheckBox agreementCheckBox;

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    // Counts down once a second until the verification code may be requested again
    @SuppressLint("HandlerLeak")
    final Handler countdownHandler = new Handler() {
        // Only what == 1 acts. Each tick decrements first and then re-posts itself one second
        // later, so the first tick shows (59). The tick that reaches 0 restores the label and the
        // clickable state instead of re-posting, keeping the button disabled for about 60 seconds.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    texttime--;
                    sendbutton.setText("重新发送信息(" + texttime + ")");
                    if (texttime <= 0) {
                        texttime = 60;
                        sendbutton.setClickable(true);
                        sendbutton.setText("发送验证码");
                    } else {
                        Message message = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by sendCode and register through HelperUtils.showProgressDialog, and dismissed on
     * each of their reply paths.
     */
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup exceptions are only printed, so a failed lookup leaves the screen partly wired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            initView();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every clickable view uses this activity as its listener, so all clicks route through
     * onClick.
     */
    private void initView() {
        edtextphone = (EditText) findViewById(R.id.edtextphone);
        edtextsend = (EditText) findViewById(R.id.edtextsend);
        edtextpasw = (EditText) findViewById(R.id.edtextpasw);
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        register_id_button = (Button) findViewById(R.id.register_id_button);
        register_id_button.setOnClickListener(this);
        sendbutton = (Button) findViewById(R.id.sendbutton);
        sendbutton.setOnClickListener(this);
        agreementCheckBox = (CheckBox) findViewById(R.id.register_id_deal);
        agreementCheckBox.setOnClickListener(this);
        xieyi_text = (TextView) findViewById(R.id.xieyi_text);
        xieyi_text.setOnClickListener(this);
    }

    /**
     * Checks phone, code and password for blank text, then the trimmed password length (6 to 32
     * inclusive, so 33 characters fail), then the agreement box. The 11-character phone rule is
     * enforced only on the send button, not here.
     */
    private void checkInput() {
        if (edtextphone.getText().toString().trim().equals("")) {
            showToast("请输入手机号码");
        } else if (edtextsend.getText().toString().trim().equals("")) {
            showToast("请输入验证码");
        } else if (edtextpasw.getText().toString().trim().equals("")) {
            showToast("请输入登录密码");
        } else if ((edtextpasw.getText().toString().trim().length() <= 32) && (edtextpasw.getText().toString().trim().length() >= 6)) {
            if (!agreementCheckBox.isChecked()) {
                showToast("请勾选协议内容按钮");
            } else {
                // The typed code is verified on the server first; register is reached only from
                // that callback.
                checkCode();
            }
        } else {
            showToast("密码长度在6到32位");
        }
    }


    /**
     * Posts the trimmed phone and the Md5.getMD5String hash of the trimmed password, with the same
     * user flag and API key hash as the other requests.
     */
    private void register() {
        dialog = HelperUtils.showProgressDialog(dialog, RegisterActivity.this, "账号注册中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", "0"));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
        params.add(new BasicKeyValue("memberphone", edtextphone.getText().toString().trim()));
        params.add(new BasicKeyValue("memberpwd", Md5.getMD5String(edtextpasw.getText().toString().trim())));
        new HttpRequest().post(this,
                "http://203.0.113.10:8092/api/memberRregister.htm",
                params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            RegiterBean regiterBean = new Gson().fromJson(response, RegiterBean.class);
                            int code = regiterBean.getCode();
                            // On success it shows the server message and closes, returning to the
                            // screen that opened it. Any other code only closes the spinner, with
                            // no message.
                            if (200 == code) {
                                dialog.dismiss();
                                showToast(regiterBean.getMsg());
                                finish();
                            } else {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        showToast("网络连接失败");
                    }
                });
    }

    /**
     * Sends only the phone with the shared flag and key. The send button stays clickable until a
     * 200 reply disables it.
     */
    private void sendCode() {
        dialog = HelperUtils.showProgressDialog(dialog, RegisterActivity.this, "发送验证码中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", "0"));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
        params.add(new BasicKeyValue("phone", edtextphone.getText().toString().trim().toString()));
        new HttpRequest().post(this,
                "http://203.0.113.10:8092/api/sendCode.htm",
                params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ContendBean contendBean = new Gson().fromJson(response, ContendBean.class);
                            int code = contendBean.getCode();
                            if (200 == code) {
                                dialog.dismiss();
                                // The first tick is posted one second later, so the countdown
                                // label starts at 59.
                                sendbutton.setClickable(false);
                                Message message = countdownHandler.obtainMessage(1);
                                countdownHandler.sendMessageDelayed(message, 1000);
                            } else {
                                // A non-200 reply closes the spinner without telling the user
                                // anything.
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        showToast("网络连接失败");
                    }
                });
    }

    /**
     * The code is sent without the phone number, and no progress dialog is shown. A non-200 reply
     * is only logged, so the user sees no message.
     */
    private void checkCode() {
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", "0"));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
        params.add(new BasicKeyValue("code", edtextsend.getText().toString().trim()));
        new HttpRequest().post(this,
                "http://203.0.113.10:8092/api/checkCode.htm",
                params, new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            SendBean sendBean = new Gson().fromJson(response, SendBean.class);
                            int code = sendBean.getCode();
                            if (200 == code) {
                                SendBean.DataEntity senddata = sendBean.getData();
                                // Null data throws inside seandGet and lands in the catch below,
                                // which shows the network-error toast.
                                seandGet(senddata);
                            } else {
                                Log.d("222", "返回的不为200");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络连接失败");
                    }
                });
    }

    /**
     * A flag of exactly "yes" proceeds to register, and any other value shows a wrong-code toast.
     * A null flag throws back into checkCode's catch.
     */
    private void seandGet(SendBean.DataEntity senddata) {
        if (senddata.getFlag().equals("yes")) {
            register();
        } else {
            showToast("验证码错误");
        }
    }

    /**
     * Exceptions in any branch are only printed. The checkbox id has no case, so ticking it only
     * changes its checked state.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
                case R.id.sendbutton:
                    if (edtextphone.getText().toString().trim().equals("")) {
                        showToast("请输入手机号码");
                    } else {
                        // Only the length is checked, so any 11-character text, such as
                        // 12345678901, passes.
                        if (edtextphone.getText().toString().trim().length() != 11) {
                            showToast("手机号码位数不对");
                        } else {
                            sendCode();
                        }
                    }
                    break;
                case R.id.register_id_button:
                    checkInput();
                    break;
                // Opens the agreement text that the checkbox asks the user to accept.
                case R.id.xieyi_text:
                    Intent intent = new Intent(this, AgreementActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

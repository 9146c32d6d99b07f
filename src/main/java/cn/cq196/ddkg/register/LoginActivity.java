/*
 * Shows a phone-and-password login screen, prefilled from the saveUserNamePwd preferences, and
 * signs the member in against the remote memberLogin endpoint. initView loads the saved values and
 * initEvent wires the four clickable views. A login click goes through checkInput to requestLogin,
 * and a 200 reply runs loadData, remember and doNext in that order. loadData sets the userid that
 * remember then saves, and doNext opens MainRootActivity and closes this screen. The loginDialog
 * spinner is opened by requestLogin and dismissed on each reply path.
 */
package cn.cq196.ddkg.register;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import cn.cq196.ddkg.bean.HelperUtils;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.Extra;
import com.util.request.HttpRequest;
import com.util.request.LiteSharePreference;
import com.util.request.MD5Tool;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends FragmentActivity {
    /**
     * Static, so the last values read from preferences or taken from the fields outlive this
     * activity instance for the life of the process.
     */
    static String name;
    static String password;
    /**
     * Marker written under the isMemory key by remember.
     */
    static String YES = "yes";
    ImageView delete_button;
    TextView forgetpassword;
    EditText id_edtext, password_edtext;
    RelativeLayout register_button;
    Button onRegisterClick;
    /**
     * Member id as text, set by loadData and saved by remember; it stays null until a login reply
     * carries data.
     */
    String userid;
    ProgressDialog progressDialog;

    /**
     * Preferences file for the remembered login, read by initView and written by remember.
     */
    private String FILE = "saveUserNamePwd";
    /**
     * Opened in initView; remember reopens it if it is still null.
     */
    private SharedPreferences sp = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so a failed view lookup leaves the activity
        // open with whatever was already set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            initView();
            initEvent();
            // Registers this screen with ActivityFinsh, whose exit is called from the back-press
            // dialog.
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        id_edtext = (EditText) findViewById(R.id.register_setid);
        password_edtext = (EditText) findViewById(R.id.register_password);
        register_button = (RelativeLayout) findViewById(R.id.register_button);
        forgetpassword = (TextView) findViewById(R.id.forgetpassword);
        delete_button = (ImageView) findViewById(R.id.delete_button);
        id_edtext = (EditText) findViewById(R.id.register_setid);
        password_edtext = (EditText) findViewById(R.id.register_password);
        onRegisterClick = (Button) findViewById(R.id.onRegisterClick);

        // Missing keys fall back to empty text, so a first launch shows blank fields.
        sp = this.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        name = sp.getString("name", "");
        password = sp.getString("password", "");
        id_edtext.setText(name);
        password_edtext.setText(password);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, id_edtext.toString());
        editor.putString(password, password_edtext.toString());
        editor.commit();
    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    public void initEvent() {
        register_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The static fields take the untrimmed text, while checkInput rereads the views
                // and trims them itself.
                name = id_edtext.getText().toString();
                password = password_edtext.getText().toString();
                checkInput();
            }
        });

        forgetpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
                startActivity(intent);
            }
        });

        // Clears only the on-screen fields; the saved preferences keep their values.
        delete_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                id_edtext.setText(null);
                password_edtext.setText(null);
            }
        });

        // Despite its name, this button opens the sign-up screen rather than logging in.
        onRegisterClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reports only the first problem, checked in order: phone, password, then length. Length
     * counts the trimmed password, so "  abc12  " counts 5 and is rejected, while 6 to 32
     * characters pass inclusive. The phone format is not checked here.
     */
    private void checkInput(){
        String cellPhone = id_edtext.getText().toString().trim();
        if (TextUtils.isEmpty(cellPhone)) {
            showToast("请输入手机号码");
        } else {
            String password = password_edtext.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入登录密码");
            } else {
                int length = password.length();
                if (6 <= length && 32 >= length){
                    requestLogin(cellPhone, password);
                } else {
                    showToast("密码长度在6到32位");
                }
            }
        }

    }

    /**
     * Sends the phone, a fixed user flag of 0, an MD5 of the API key and the MD5Tool.getMD5_32
     * hash of the trimmed password. The plain password is not among the parameters.
     */
    private void requestLogin(String cellPhone, String password) {
        loginDialog = HelperUtils.showProgressDialog(loginDialog, this, "账号登录中");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("memberphone", cellPhone));
        params.add(new BasicKeyValue("user", "0"));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
        params.add(new BasicKeyValue("memberpwd", MD5Tool.getMD5_32(password)));
        new HttpRequest().post(this,
                "http://203.0.113.10:8092/api/memberLogin.htm",
                params, new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Malformed JSON throws into the catch below, which shows a generic
                            // network error. A missing code reads as 0 and takes the else branch.
                            LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                            int code = loginBean.getCode();
                            if (200 == code) {
                                LoginBean.DataEntity loginData = loginBean.getData();
                                // loadData must run before remember, because remember writes the
                                // userid that loadData sets.
                                loadData(loginData);
                                remember();
                                doNext();
                            } else {
                                loginDialog.dismiss();
                                // Any code other than 200 shows the server's msg text.
                                Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loginDialog.dismiss();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onFailure() {
                        loginDialog.dismiss();
                        showToast("网络连接失败，请检查网络");
                    }
                });
    }



    /**
     * With null data nothing is stored and userid keeps its earlier value. Otherwise an id such as
     * 1024 becomes "1024" in both this field and Util.USERID, and the int goes to the user
     * preferences.
     */
    private void loadData(LoginBean.DataEntity loginData) {
        if (null != loginData) {
            int userId = loginData.getMemberid();
            userid = userId + "";
            Util.USERID=userid;
            storeUserInfo(userId);
        }

    }

    private void storeUserInfo(int userId) {
        // A separate preferences file from saveUserNamePwd; here it receives only the numeric
        // member id.
        LiteSharePreference sp = new LiteSharePreference(this, Extra.USER_XML);
        sp.putInt(Extra.USER_XML_USER_ID, userId);
    }

    /**
     * Calling finish after starting MainRootActivity takes the login screen off the back stack.
     * The CODE extra "0" is passed for the next screen.
     */
    private void doNext() {
        Intent mIntent = new Intent(this, MainRootActivity.class);
        mIntent.putExtra("CODE", "0");
        startActivity(mIntent);
        loginDialog.dismiss();
        finish();
    }

    /**
     * Saves the current field text untrimmed, along with userid and the isMemory marker. It uses
     * commit, which writes synchronously before doNext leaves. The null check covers a call made
     * before initView opened the preferences.
     */
    public void remember() {
        if (sp == null)
            sp = this.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("name", id_edtext.getText().toString());
        edit.putString("password", password_edtext.getText().toString());
        edit.putString("userid", userid);
        edit.putString("isMemory", YES);
        edit.commit();
    }

    /**
     * Response model that Gson fills by field name (code, data, msg, time). Gson writes the fields
     * directly, so the setters are not needed for parsing.
     */
    private static class LoginBean {

        private int code;
        private DataEntity data;
        private String msg;
        private String time;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        /**
         * Member record nested under data; only memberid is read in this activity.
         */
        public static class DataEntity {

            private int memberid;
            private String memberphone;
            private String memberpwd;

            public void setMemberphone(String memberphone) {
                this.memberphone = memberphone;
            }

            public void setMemberid(int memberid) {
                this.memberid = memberid;
            }

            public void setMemberpwd(String memberpwd) {
                this.memberpwd = memberpwd;
            }

            public String getMemberphone() {
                return memberphone;
            }

            public int getMemberid() {
                return memberid;
            }

            public String getMemberpwd() {
                return memberpwd;
            }
        }
    }










    /**
     * Creates one ProgressDialog lazily and reuses it on later calls, resetting its title and
     * style each time. setCancelable runs after show, so back can dismiss the spinner.
     */
    public void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMax(100);
        progressDialog.setProgress(100);
        progressDialog.setTitle("       登录中。。。");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    public HelperUtils dialog;
    /**
     * Assigned from HelperUtils.showProgressDialog, which is handed the previous dialog. It is
     * dismissed by the login callbacks and by doNext.
     */
    public ProgressDialog loginDialog;

    /**
     * Replaces the default back action with a confirmation. "确定" (confirm) sits on the negative
     * button and calls ActivityFinsh's exit. "取消" (cancel) sits on the positive button and only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog ad = new AlertDialog.Builder(this)
                .setMessage("确认退出")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityFinsh.getInstance().exit();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        ad.show();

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

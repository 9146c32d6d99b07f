/*
 * onCreate binds the back and submit buttons to onClick and registers the activity with
 * ActivityFinsh. Submit checks the input locally: the name must not be blank and the id number
 * must be exactly 18 characters after trimming. realName then posts the member id, an MD5-derived
 * apikey and both fields, showing a progress dialog until the reply. A 200 code broadcasts
 * "com.up" so that listening screens can refresh, then closes the screen. Any other code only
 * shows the server's message.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.AuthencationBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证：真实姓名和身份证号交给服务器，提现用这个姓名
 */
public class Authencaticon_Activity extends Activity implements View.OnClickListener {

    ImageView return_button;
    EditText name_edtext, idcard_edtext;
    Button submit_botton;
    /**
     * HelperUtils.showProgressDialog gets the previous dialog and its result is stored back here,
     * so both callbacks dismiss the dialog that is showing.
     */
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.authencaticon);
            return_button = (ImageView) findViewById(R.id.return_botton);
            return_button.setOnClickListener(this);
            name_edtext = (EditText) findViewById(R.id.name_edtext);
            idcard_edtext = (EditText) findViewById(R.id.idcard_edtext);
            submit_botton = (Button) findViewById(R.id.submit_botton);
            submit_botton.setOnClickListener(this);
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_botton:
                finish();
                break;
            case R.id.submit_botton:
                if (name_edtext.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (idcard_edtext.getText().toString().trim().length() != 18) {
                    Toast.makeText(this, "请输入18位身份证号码", Toast.LENGTH_SHORT).show();
                } else {
                    realName();
                }
                break;
        }
    }

    private void realName() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "认证中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        // user and memberid both carry the logged-in id; with nobody logged in it is "0".
        params.add(new BasicKeyValue("user", Util.USERID));
        // A fixed prefix joined to the member id and hashed, so the key changes whenever USERID
        // does.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // Trimmed the same way as in the checks in onClick, so the values sent are the values that
        // were validated.
        params.add(new BasicKeyValue("name", name_edtext.getText().toString().trim()));
        params.add(new BasicKeyValue("idcard", idcard_edtext.getText().toString().trim()));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberRealName.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes even when the reply cannot
                // be read.
                dialog.dismiss();
                try {
                    AuthencationBean bean = new Gson().fromJson(response, AuthencationBean.class);
                    // The server's msg is shown for success and failure alike.
                    Toast.makeText(Authencaticon_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    if (bean.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.setAction("com.up");
                        sendBroadcast(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Authencaticon_Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                Toast.makeText(Authencaticon_Activity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

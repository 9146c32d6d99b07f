/*
 * Lets the signed-in user send a free-text feedback message. The submit button checks that the
 * trimmed text is not empty and then calls submitFeedback. That method shows a progress dialog and
 * posts the text with the user id and apikey. On code 200 the server's message is shown as a toast
 * and the screen closes. Any other code keeps the screen open with the server's message, so the
 * text can be edited and sent again. Tapping the background hides the keyboard.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.SafeguBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    ImageView return_button;
    Button feedvack_button;

    PersonageFragment per = new PersonageFragment();
    public ProgressDialog dialog;
    EditText feedback_edtext;
    RelativeLayout layoutactivity;

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.feedback);
            inView();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    private void inView() {
        feedback_edtext = (EditText) findViewById(R.id.feedback_edtext);
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);

        feedvack_button = (Button) findViewById(R.id.feedvack_button);
        feedvack_button.setOnClickListener(this);

        layoutactivity = (RelativeLayout) findViewById(R.id.layoutactivity);
        layoutactivity.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                InputMethodManager imm6 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm6.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });


    }

    /**
     * Handles clicks on the back arrow and the submit button. Any exception thrown inside is
     * printed, and the screen stays open.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.return_botton:
                    finish();
                    break;
                case R.id.feedvack_button:

                    // Trimmed, so input made only of spaces or newlines counts as empty and is
                    // never sent.
                    String content = feedback_edtext.getText().toString().trim();
                    if (content.isEmpty()) {

                        showToast("意见内容不能为空！！！！");

                    } else {
                        submitFeedback();

                    }

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the text from the field again instead of taking it as an argument, so it sends the
     * trimmed content as it is at the moment of sending.
     */
    private void submitFeedback() {

        dialog = HelperUtils.showProgressDialog(dialog, this, "意见提交中...");

        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of the salt followed by the user id
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // The same trimmed value that onClick checked for emptiness.
        params.add(new BasicKeyValue("content", feedback_edtext.getText().toString().trim()));

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this, "http://203.0.113.10:8092/api/memberFeedback.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {

                try {

                    SafeguBean feedbackbean = new Gson().fromJson(
                            response, SafeguBean.class);

                    int code = feedbackbean.getCode();
                    // Only 200 closes the screen. The server's message is shown in both branches,
                    // so its wording decides what the user sees.
                    if (code == 200) {


                        showToast(feedbackbean.getMsg());
                        dialog.dismiss();
                        finish();
                    } else {

                        dialog.dismiss();
                        showToast(feedbackbean.getMsg());

                    }
                } catch (Exception e) {

                    // A reply that Gson cannot parse closes the dialog and is reported as a
                    // network error; the typed text is kept.
                    dialog.dismiss();
                    showToast("网络错误");

                }

            }

            @Override
            public void onFailure() {
                // A connection failure closes the dialog and leaves the typed text in place for
                // another try.
                dialog.dismiss();

                showToast("网络连接失败，请检查网络！！！");

            }
        });

    }

    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is given each resume and pause so it can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();

        MobclickAgent.onPause(this);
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

/*
 * Shows one of two server-supplied HTML pages in a WebView, chosen by the static
 * PersonageFragment.LAYOUT_AUTH value when the screen is built. Value 1 loads the
 * getManagementSystem endpoint, value 2 loads the getAboutus endpoint, and any other value starts
 * no request and leaves the page blank. Both loaders post the same three parameters and parse the
 * JSON reply with Gson. On code 200 they put the content string into the WebView; other codes show
 * the server message, and exceptions show a generic error toast. The html field is shared by both
 * callbacks and holds the last page received.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.GuanliBean;
import cn.cq196.ddkg.bean.MyguanBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关于和管理
 */

public class ManageActivity extends Activity {

    TextView title;
    TextView no11;
    ImageView return_button;
    WebView webview;
    PersonageFragment per = new PersonageFragment();
    /**
     * Last HTML body received. Each successful callback resets it to null before reading the
     * reply, so a non-200 reply leaves it null.
     */
    String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.httpview);

        inView();
        ActivityFinsh.getInstance().addActivity(this);
    }

    private void inView() {
        webview = (WebView) findViewById(R.id.webview);
        // Scripts inside the returned HTML only run because JavaScript is enabled here.
        webview.getSettings().setJavaScriptEnabled(true);

        title = (TextView) findViewById(R.id.title);
        no11 = (TextView) findViewById(R.id.no11);
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // LAYOUT_AUTH is read only once, here, so changing it after onCreate does not affect this
        // screen. With values other than 1 or 2, the title keeps its layout text and no11 keeps
        // its layout visibility.
        if (PersonageFragment.LAYOUT_AUTH == 1) {
            title.setText("管理制度");
            no11.setVisibility(View.GONE);
            guanlipost();
        } else if (PersonageFragment.LAYOUT_AUTH == 2) {
            title.setText("关于我们");
            no11.setVisibility(View.VISIBLE);
            guanyu();
        }
    }
    private void guanlipost() {
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // The apikey is the MD5 of the fixed prefix joined to the user id. For example, user id 42
        // is hashed as the string ddkg42.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this, "http://203.0.113.18:8092/api/getManagementSystem.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Clearing first means a reply that throws or carries another code cannot
                    // leave the previous page's content in the field.
                    if (html != null){
                        html = null;
                    }
                    Gson gson = new Gson();
                    GuanliBean guanlibean = gson.fromJson(response, GuanliBean.class);
                    int code = guanlibean.getCode();
                    if (code == 200){
                        GuanliBean.DataEntity guanlidata = guanlibean.getData();
                        html = guanlidata.getContent();
                        // A null base URL makes the WebView treat the string as inline HTML, with
                        // UTF-8 as the declared encoding.
                        webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                    }else {
                        showToast(guanlibean.getMsg());
                    }

                } catch (Exception e) {
                    showToast("网络错误");
                }
            }
            @Override
            public void onFailure() {
                showToast("网络连接失败，请检查网络！！");
            }
        });
    }
    /**
     * Same parameters and flow as guanlipost, but it targets the getAboutus endpoint and parses
     * the reply into MyguanBean.
     */
    private void guanyu() {
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this, "http://203.0.113.18:8092/api/getAboutus.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (html != null){
                        html = null;
                    }
                    Gson gson = new Gson();
                    MyguanBean myguanbean = gson.fromJson(response, MyguanBean.class);
                    int code = myguanbean.getCode();
                    if (code == 200){
                        MyguanBean.DataEntity myguandata = myguanbean.getData();
                        html = myguandata.getContent();
                        webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                    }else {
                        showToast(myguanbean.getMsg());
                    }
                } catch (Exception e) {
                    showToast("网络错误");
                }
            }
            @Override
            public void onFailure() {
                showToast("网络连接失败，请检查网络！！");
            }
        });
    }
    /**
     * Short toast on this activity, used by every error branch of both request callbacks.
     */
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics agent sees when this screen enters and
        // leaves the foreground.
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

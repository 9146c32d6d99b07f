/*
 * Shows the legal terms page. onCreate sets up the shared httpview layout with a fixed title, then
 * posts a request whose reply, parsed into LawBean, carries the HTML shown in the WebView. The
 * response callback stores the body in the html field and then calls htmlview, so a page is
 * rendered only after a reply with code 200. A second request method for the platform management
 * text follows the same path but parses GuanliBean. Resume and pause are reported to the
 * MobclickAgent analytics library.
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
import cn.cq196.ddkg.bean.LawBean;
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
 * 法律条款
 *
 */
public class Law_feedbackActivity extends Activity {
    WebView webview;
    TextView title;
    ImageView return_button;

    TextView no11;
    PersonageFragment per = new PersonageFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a view missing from the layout, is printed and
        // swallowed, so the screen can open without content.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.httpview);
            inView();
            htmlpost();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the shared layout, sets the fixed heading, makes the back arrow finish this screen and
     * hides no11.
     */
    private void inView(){
        webview = (WebView) findViewById(R.id.webview);
        //设置支持JavaScript脚本
        webview.getSettings().setJavaScriptEnabled(true);
        title = (TextView) findViewById(R.id.title);
        title.setText("法律条款");
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        no11 = (TextView) findViewById(R.id.no11);
        no11.setVisibility(View.GONE);

    }


    /**
     * Written by the response callbacks just before each render and read by htmlview.
     */
    String html;
    /**法律条款内容**/
    private void htmlpost(){
        // apikey is the MD5 of "ddkg" plus Util.USERID, and that same id is also sent as user and
        // memberid.
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user",Util.USERID));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        paramPairs.add(new BasicKeyValue("memberid",Util.USERID));
        HttpRequest http = new HttpRequest();
        // The reply is handled asynchronously in the callbacks below.
        http.post(this, "http://203.0.113.10:8092/api/getLegalProvisions.htm", paramPairs,new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    html = null;
                    LawBean lawbean = new Gson().fromJson(response, LawBean.class);
                    // Only code 200 renders the page; any other code shows the server's msg text
                    // as a toast.
                    if (lawbean.getCode()==200){

                        LawBean.DataEntity lawdata = lawbean.getData();
                        html = lawdata.getContent();
                        htmlview();
                    }else{
                        showToast(lawbean.getMsg());
                    }
                } catch (Exception e) {
                    showToast("网络错误");
                }
            }

            @Override
            public void onFailure() {
                // Runs when the request fails outright, not when the reply carries a non-200 code.
                showToast("网络连接失败，请检查网络！！");
            }
        });
    }

    /**
     * 平台管理
     **/
    private void guanlipost() {
        // Uses the same parameters as htmlpost; the reply is parsed as GuanliBean, and its content
        // goes through the same html field and htmlview.
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user", Util.USERID));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        paramPairs.add(new BasicKeyValue("memberid", Util.USERID));
        HttpRequest http = new HttpRequest();
        http.post(this, "http://203.0.113.10:8092/api/getManagementSystem.htm", paramPairs, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    html = null;
                    GuanliBean guanlibean = new Gson().fromJson(response, GuanliBean.class);
                    // As with the legal terms, only code 200 renders; any other code toasts the
                    // server message.
                    if (guanlibean.getCode() == 200) {
                        GuanliBean.DataEntity guanlidata = guanlibean.getData();
                        html = guanlidata.getContent();
                        htmlview();
                    } else {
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
     * Short toast shared by every error path in the callbacks.
     */
    public void showToast(String toastMsg){
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    private void htmlview() {
        // A null base URL loads the body as a standalone UTF-8 HTML string.
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8",
                null);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**友盟计时**/
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this page.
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

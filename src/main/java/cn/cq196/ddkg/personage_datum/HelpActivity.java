/*
 * Shows either a help page or a confidentiality agreement as server-supplied HTML in a WebView,
 * chosen by the "agreement" string extra: "2" selects the agreement and any other value selects
 * the help page. onCreate reads the extra before inView, so the title and the requested document
 * come from the same choice. Each request posts the user id and an MD5 key, parses the reply with
 * Gson into LawBean, stores the content in the html field and renders it through htmlview. Resume
 * and pause are reported to the MobclickAgent analytics library.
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
import cn.cq196.ddkg.R;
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
 * 帮助 / 保密协议页面
 */
public class HelpActivity extends Activity {
    /**
     * Shows the HTML fragment returned by the server; inView enables JavaScript on it.
     */
    WebView webview;

    TextView title;
    ImageView return_button;
    /**
     * Page selector taken from the launching intent; only the exact string "2" picks the
     * confidentiality agreement.
     */
    String agreement=null;
    TextView no11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup, including the intent lookup, is in one try block, so a missing extras bundle
        // or "agreement" key throws here, is printed, and skips the title and the content request.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.httpview);
            // Must run before inView, which reads agreement to pick the heading.
            agreement = getIntent().getExtras().getString("agreement");
            inView();
            // Uses the same test as inView, so the heading and the fetched document refer to the
            // same page.
            if (agreement.equals("2")){
                htmlpost2();
            }else{
                htmlpost();
            }
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views of the shared httpview layout and makes the back arrow finish this screen.
     */
    private void inView(){
        webview = (WebView) findViewById(R.id.webview);
        //设置支持JavaScript脚本
        webview.getSettings().setJavaScriptEnabled(true);
        title = (TextView) findViewById(R.id.title);
        if (agreement.equals("2")){
            title.setText("保密协议");
        }else{
            title.setText("帮助");
        }
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The no11 view in the shared layout is hidden on this page.
        no11 = (TextView) findViewById(R.id.no11);
        no11.setVisibility(View.GONE);


    }

    /**
     * Page body from the latest reply; the response callback writes it and htmlview reads it, so
     * htmlview has content only after a successful parse.
     */
    String html;
    /**
     * 帮助页面
     **/
    private void htmlpost(){
        // user and memberid both carry Util.USERID, and apikey is the MD5 of "ddkg" followed by
        // that id, so id "42" sends the digest of "ddkg42".
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user",Util.USERID));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        paramPairs.add(new BasicKeyValue("memberid",Util.USERID));
        HttpRequest http = new HttpRequest();
        // The result is handled in the callbacks below, and this method returns before they run.
        http.post(this, "http://203.0.113.10:8092/api/getUsersybz.htm", paramPairs,new OnResponseListener() {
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
                // Runs when the request itself fails, as opposed to a reply that carries a non-200
                // code.
                showToast("网络连接失败，请检查网络！！");
            }
        });
    }
    /**
     * 保密协议页面
     * **/
    private void htmlpost2(){
        // Sends the same three parameters as htmlpost, but to the endpoint that returns the
        // confidentiality agreement.
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user",Util.USERID));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        paramPairs.add(new BasicKeyValue("memberid",Util.USERID));
        HttpRequest http = new HttpRequest();
        http.post(this, "http://203.0.113.10:8092/api/getUserysxy.htm", paramPairs,new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    html = null;
                    LawBean lawbean = new Gson().fromJson(response, LawBean.class);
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
                showToast("网络连接失败，请检查网络！！");
            }
        });
    }

    /**
     * Short toast used by every error path in the response callbacks.
     */
    public void showToast(String toastMsg){
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    private void htmlview() {
        // A null base URL and null history URL load the body as a standalone UTF-8 HTML string.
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
        // Paired with the call in onPause so the analytics library can time how long this page is
        // visible.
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

/*
 * Shows the details of one advertisement. onCreate reads the "advid" extra, finds the views and
 * wires the back button, then posts a detail request. The request carries the user id, an
 * MD5-based apikey and the ad id. The JSON reply is parsed with Gson into AdvBean. On code 200,
 * advList puts the title in a TextView, the HTML body in a WebView, and a thumbnail loaded by
 * Picasso in an ImageView. A progress dialog shows during the request and is dismissed on failure,
 * on a non-200 code, on a parse error, or after the views are filled. onResume and onPause report
 * to Umeng analytics.
 */
package cn.cq196.ddkg.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.HomeFragment;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.AdvBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends Activity {
    private static final String TAG = AdvertisementActivity.class.getName();
    ImageView return_botton;
    ImageView advertisement_centent_icon;
    TextView advertisement_centent_title;
    WebView advertisement_centent_text;
    public ProgressDialog dialog;
    public HomeFragment home;
    String advid;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the intent carries no extras, getExtras() returns null. The exception is caught here,
        // so no request is sent and the screen keeps its empty layout.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.advertisement_cnetent);
            advid = this.getIntent().getExtras().getString("advid");
            // The order matters: inview must run first, because the click wiring uses
            // return_botton and advList writes into the other views.
            inview();
            inView_clickable();
            requestAdvertisement();
            // Reached only when every earlier step succeeds.
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @SuppressLint("NewApi")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the image from the view once it is detached, so the view no longer holds the
        // loaded bitmap.
        advertisement_centent_icon.setImageDrawable(null);
    }
    //初始化视图

    private void inview() {
        return_botton=(ImageView) findViewById(R.id.return_botton);
        advertisement_centent_icon = (ImageView) findViewById(R.id.advertisement_centent_icon);
        advertisement_centent_title=(TextView) findViewById(R.id.advertisement_centent_title);
        advertisement_centent_text= (WebView) findViewById(R.id.advertisement_centent_text);
        // JavaScript stays off, so scripts inside the ad HTML do not run. The SetJavaScriptEnabled
        // suppression sits on onCreate.
        advertisement_centent_text.getSettings().setJavaScriptEnabled(false);
    }

    public void showToast(String toastMsg) {
        Toast.makeText(AdvertisementActivity.this, toastMsg, Toast.LENGTH_SHORT)
                .show();
    }

    private  void inView_clickable(){
        try {
            return_botton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public void requestAdvertisement() {
        // The dialog returned here is stored in the field, and every dismiss below uses it. The
        // success path dismisses it inside advList.
        dialog = HelperUtils.showProgressDialog(dialog, this, "广告内容获取中...");
        // 封装数据
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // The apikey is the MD5 of the fixed prefix joined to the user id. For example, with
        // USERID "42" the hashed input is "ddkg42".
        params.add(new BasicKeyValue("apikey", Md5
                .getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("advertisementid",advid));
        new HttpRequest().post(this,
                "http://203.0.113.18:8092/api/advertisementDetail.htm", params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // A null response is ignored entirely: nothing is shown, and the dialog is
                        // not dismissed.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                AdvBean advBean = gson.fromJson(
                                        response, AdvBean.class);
                                int code = advBean.getCode();
                                // Only code 200 fills the screen. Any other code just dismisses
                                // the dialog and logs.
                                if (code == 200) {
                                    AdvBean.DataEntity advdata = advBean.getData();
                                    advList(advdata);

                                } else {
                                    dialog.dismiss();
                                    Log.d("222","返回的不为200");
                                }
                            } catch (Exception e) {
                                dialog.dismiss();
                                e.printStackTrace();
                                showToast("网络错误");
                            }

                        }
                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        showToast("网络连接失败，请检查网络");


                    }
                });
    }

    private void advList(AdvBean.DataEntity advdata) {
        try {

            String html = advdata.getAdvertisementdetail();
            // Renders the ad's HTML string directly as text/html with UTF-8 encoding. No base URL
            // is given.
            advertisement_centent_text.loadDataWithBaseURL(null,html,"text/html", "utf-8", null);
            advertisement_centent_title.setText(advdata.getAdvertisementname());
            // The thumbnail value is appended to a fixed image-server root. For example, a
            // thumbnail of "a.png" loads that root followed by "a.png".
            Picasso.with(this).load("http://203.0.113.18:10000/"+advdata.getThumbnail()).
                    into(advertisement_centent_icon);
            // Runs only after all three view updates succeed. If one of them throws, the catch
            // below only prints, and the dialog stays on screen.
            dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng can track the time this screen spends in the
        // foreground.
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

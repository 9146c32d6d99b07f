/*
 * Shows the user agreement in a WebView. onCreate inflates the layout, sets the title and back
 * button, then posts a request whose JSON reply is parsed into MyguanBean. On code 200 the data's
 * content string is rendered as HTML; any other code toasts the server message, and a parse error
 * or dropped connection toasts a network error. The activity registers itself with ActivityFinsh
 * so it can be closed along with the others.
 */
package cn.cq196.ddkg.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.MyguanBean;

import com.google.gson.Gson;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends Activity{
	// 标题
	TextView title;
	// 返回键
	ImageView return_button;
	TextView no11;
	WebView webview;
	/**
	 * Holds the HTML from the latest reply; it is reset to null at the start of each reply.
	 */
	String html;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup exceptions are only printed, so the activity still opens even if a view lookup or
		// the request call throws.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.httpview);
			inView();
			agreement();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void inView() {
		webview=(WebView)findViewById(R.id.webview);
		// JavaScript is turned on so scripts inside the server-supplied HTML can run.
		webview.getSettings().setJavaScriptEnabled(true);
		title=(TextView)findViewById(R.id.title);
		title.setText("示例应用协议内容");
		return_button=(ImageView)findViewById(R.id.return_botton);
		return_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}});
		// The no11 view is present in this layout but hidden on this screen.
		no11 = (TextView)findViewById(R.id.no11);
		no11.setVisibility(View.GONE);
	}
	public void showToast(String toastMsg) {
		Toast.makeText(AgreementActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
	}
	//联网得到信息
	private void agreement() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		// The fixed user "0" and the apikey value from Md5.getMD5String are also sent by the other
		// requests in this package.
		params.add(new BasicKeyValue("user","0"));
		params.add(new BasicKeyValue("apikey",Md5.getMD5String("YOUR_API_KEY")));
		new HttpRequest().post(AgreementActivity.this,"http://203.0.113.10:8092/api/getUserRetxieyi.htm", params, new OnResponseListener() {
			//响应成功
			@Override
			public void onSuccess(String response) {
				try {
					html = null;					
					// A reply that is not valid JSON, or one with no data, throws and ends in the
					// catch that shows 网络错误.
					MyguanBean lawbean = new Gson().fromJson(response, MyguanBean.class);
					if(lawbean.getCode()==200){
						MyguanBean.DataEntity lawdata=lawbean.getData();
						html=lawdata.getContent();
						// With a null base URL the WebView loads the content under about:blank, so
						// relative links in it have nothing to resolve against.
						webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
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

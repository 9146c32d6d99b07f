/*
 * Displays one message whose title and body arrive as intent extras, and on opening reports it to
 * the server. newset posts the user id, an MD5-derived apikey and the message id. A Gson-parsed
 * reply with code 200 sends a com.msgreader broadcast, any other code shows the server's msg as a
 * toast, and a network failure shows a fixed toast. The activity registers itself with
 * ActivityFinsh and reports resume and pause to Umeng analytics.
 */
package cn.cq196.ddkg.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.NewsGetBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends Activity {

	ImageView return_button;
	String newsid = null;
	String newstitle = null;
	String newscontext = null;
	TextView news_title;
	TextView news_centext;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything in onCreate sits in one try. An exception, such as the null from getExtras()
		// when the intent has no extras, is only printed, and the steps after it are skipped.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.news_layout);
			newsid = getIntent().getExtras().getString("newsid");
			newstitle = getIntent().getExtras().getString("title");
			newscontext = getIntent().getExtras().getString("newscontext");
			return_button = (ImageView) findViewById(R.id.return_botton);
			// The request starts before the text views are bound; its callback touches no views,
			// so this order does not affect it.
			newset();
			title = (TextView) findViewById(R.id.title);
			title.setText("消息阅读");
			news_title = (TextView) findViewById(R.id.news_title);
			news_centext = (TextView) findViewById(R.id.news_centext);
			news_title.setText(newstitle);
			news_centext.setText(newscontext);
			return_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsActivity.this.finish();
				}
			});
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void newset() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		// The apikey is the MD5 of the literal ddkg followed by the user id, so it changes with
		// Util.USERID.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("messagerecipientid", newsid));

		new HttpRequest().post(this, "http://203.0.113.18:8092/api/readingAllmessage.htm", params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						// A null response is ignored with no toast; a malformed body makes Gson or
						// getCode throw, which the outer catch only prints.
						if (null != response) {
							try {
								NewsGetBean newsGetBean = new Gson().fromJson(
										response, NewsGetBean.class);
								if (newsGetBean.getCode() == 200) {
									try {
										Intent intent = new Intent();
										// Sent only after a code 200 reply, so receivers
										// registered for this action hear only of requests the
										// server accepted.
										intent.setAction("com.msgreader");
										intent.putExtra("News", "xiaoxi");
										sendBroadcast(intent);
									} catch (NumberFormatException e) {

										e.printStackTrace();
									}

								} else {
									showToast(newsGetBean.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure() {
						// Covers transport failure only; a server error code is handled by the
						// toast in onSuccess instead.
						showToast("网络连接失败，请检查网络！！！");
					}
				});
	}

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
		// Paired with MobclickAgent.onPause below, so the analytics library sees each period this
		// screen is in the foreground.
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

/*
 * Collects a complaint about one order. The order id comes from the launching intent. Both text
 * fields must be non-blank, and then the reason and content are posted with the member's id and
 * the MD5-derived apikey. A 200 reply shows the server message and closes the screen; any other
 * reply keeps the input so the user can retry.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.OrderDetailBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单投诉界面
 */
public class ComplaintActivity extends Activity implements View.OnClickListener{

	ImageView return_button;
	EditText cause_edtext,centextedtext;
	Button tousu_button;
	LinearLayout layoutactivity;
	String orderid;
	public ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// An exception from missing intent extras is caught and only printed. The setup steps
		// after the failing line are then skipped.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tousu_layout);
			orderid=this.getIntent().getExtras().getString("orderid");
			inView();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void inView(){
		return_button=(ImageView)findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);
		centextedtext=(EditText)findViewById(R.id.centextedtext);
		cause_edtext=(EditText)findViewById(R.id.cause_edtext);
		tousu_button=(Button)findViewById(R.id.tousu_button);
		tousu_button.setOnClickListener(this);
		layoutactivity=(LinearLayout)findViewById(R.id.layoutactivity);
		// Tapping the page background hides the soft keyboard.
		layoutactivity.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm6 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm6.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_botton:
			finish();
			break;
			
		case R.id.tousu_button:
			complain();
			break;
		}
	}
	
	private void complain() {
		
		// Content is checked before reason, so when both are blank only the content prompt
		// appears.
		if(centextedtext.getText().toString().trim().equals("")){
			showToast("请输入投诉内容");
		}else if(cause_edtext.getText().toString().trim().equals("")){
			showToast("请输入投诉原因");
		}else {
			submitComplaint();
		}
		
	}
	
	private void submitComplaint(){
		dialog=HelperUtils.showProgressDialog(dialog, this, "提交投诉信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("<api-salt>" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("orderid",orderid));
		params.add(new BasicKeyValue("reason",cause_edtext.getText().toString().trim()));
		params.add(new BasicKeyValue("content",centextedtext.getText().toString().trim()));
		// The reply is read as OrderDetailBean, and only its code and message are used.
		new HttpRequest().post(ComplaintActivity.this, "http://203.0.113.18:8092/api/complain.htm", params, new OnResponseListener() {

			@Override
			public void onSuccess(String response) {
				try {
					OrderDetailBean orderbean = new Gson().fromJson(response, OrderDetailBean.class);
					int code = orderbean.getCode();
					if (200 == code) {
						
						showToast(orderbean.getMsg());
						dialog.dismiss();
						finish();
					}else {
						showToast(orderbean.getMsg());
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
				showToast("网络连接失败,请检查网络！！！");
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
		// The analytics session is paired across lifecycle calls: it starts here on resume and
		// ends in onPause.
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

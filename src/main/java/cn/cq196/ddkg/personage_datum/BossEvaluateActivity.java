/*
 * Collects an employer's evaluation of a finished order and posts it to the server: three star
 * scores, free text and up to four uploaded photos. Radio-group listeners keep the three scores in
 * fields. Tapping a photo slot records which slot is active, then opens the image picker. Each
 * picked file is uploaded, and the returned path is stored in that slot's field and shown in its
 * view. Filled slots reveal the next slot, and on submit only the filled slots are sent as pic
 * parameters.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.TemporGetBen;
import cn.cq196.ddkg.bean.UpiconBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.Icon_Url;
import com.util.request.OnResponseListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class BossEvaluateActivity extends Activity implements android.view.View.OnClickListener {
	InputMethodManager imm;
	ImageView  icon_add1;
	ImageView icon_add2;
	ImageView icon_add3;
	ImageView icon_add4;
	public ProgressDialog dialog;
	/**
	 * Server-relative path of the uploaded photo for slot 1 (likewise 2–4). Null until an upload
	 * succeeds; a non-null value both adds a picN parameter on submit and makes the following slot
	 * visible.
	 */
	String evaluate_icon1;
	String evaluate_icon2;
	String evaluate_icon3;
	String evaluate_icon4;
	TextView order_num;
	ImageView return_button;
	RadioGroup shoushi_group,taidu_group,jishu_group;
	RadioButton shoushi_button1,shoushi_button2,shoushi_button3,
	taidu_ubtton1,taidu_ubtton2,taidu_ubtton3,
	jishu_button1,jishu_button2,jishu_button3;
	TextView guzhu_send;
	RelativeLayout layoutactivity;
	EditText body_text;
	Intent intent;
	/**
	 * The three scores start at 5, the same value the first button of each group maps to.
	 */
	int shoushi=5;
	int taidu=5;
	int jishu=5;
	/**
	 * Slot (1–4) that the next upload result is written into. It is set when a slot is tapped,
	 * before the picker opens, and read later in loadData.
	 */
	int upicon_auth=1;
	String  ORDERNUM,OrderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.bossevaluate);
			// ORDERNUM must be read before inView, which writes it into order_num; OrderId is sent
			// only with the submission.
			ORDERNUM=getIntent().getExtras().getString("code");
			OrderId=getIntent().getExtras().getString("orderid");
			inView();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void inView() {
		shoushi_group=(RadioGroup) findViewById(R.id.shoushi_group);
		// Maps the three buttons of each group to scores 5, 3 and 1 in order. Any other id leaves
		// the current score unchanged.
		shoushi_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.shoushi_button1:
					shoushi=5;
					break;
				case R.id.shoushi_button2:
					shoushi=3;
					break;
				case R.id.shoushi_button3:
					shoushi=1;
					break;
				}
			}
		});
		taidu_group=(RadioGroup) findViewById(R.id.taidu_group);
		taidu_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.taidu_ubtton1:
					taidu=5;
					break;
				case R.id.taidu_ubtton2:
					taidu=3;
					break;
				case R.id.taidu_ubtton3:
					taidu=1;
					break;
					
				}
				
			}
		});
		jishu_group=(RadioGroup) findViewById(R.id.jishu_group);
		jishu_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.jishu_button1:
					jishu=5;
					break;
				case R.id.jishu_button2:
					jishu=3;
					break;
				case R.id.jishu_button3:
					jishu=1;
					break;
					
				}
			}
		});
		return_button=(ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);
		order_num= (TextView) findViewById(R.id.order_num);
		body_text= (EditText) findViewById(R.id.body_text);
		guzhu_send=(TextView) findViewById(R.id.guzhu_send);
		guzhu_send.setOnClickListener(this);
		shoushi_button1=(RadioButton) findViewById(R.id.shoushi_button1);
		shoushi_button2=(RadioButton) findViewById(R.id.shoushi_button2);
		shoushi_button3=(RadioButton) findViewById(R.id.shoushi_button3);
		taidu_ubtton1=(RadioButton) findViewById(R.id.taidu_ubtton1);
		taidu_ubtton2=(RadioButton) findViewById(R.id.taidu_ubtton2);
		taidu_ubtton3=(RadioButton) findViewById(R.id.taidu_ubtton3);
		jishu_button1=(RadioButton) findViewById(R.id.jishu_button1);
		jishu_button2=(RadioButton) findViewById(R.id.jishu_button2);
		jishu_button3=(RadioButton) findViewById(R.id.jishu_button3);
		order_num.setText(ORDERNUM);
		icon_add1=(ImageView) findViewById(R.id.icon_add1);
		icon_add2=(ImageView) findViewById(R.id.icon_add2);
		icon_add3=(ImageView) findViewById(R.id.icon_add3);
		icon_add4=(ImageView) findViewById(R.id.icon_add4);
		// Only slot 1 starts visible. Slots 2–4 appear through icon_atuh once the slot before them
		// holds an uploaded path.
		icon_add2.setVisibility(View.INVISIBLE);
		icon_add3.setVisibility(View.INVISIBLE);
		icon_add4.setVisibility(View.INVISIBLE);
		icon_add1.setOnClickListener(this);
		icon_add2.setOnClickListener(this);
		icon_add3.setOnClickListener(this);
		icon_add4.setOnClickListener(this);
		layoutactivity=(RelativeLayout) findViewById(R.id.layoutactivity);
		// Tapping the empty background closes the soft keyboard.
		layoutactivity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		try {
			switch(v.getId()){
			case R.id.return_botton:
				finish();
				break;
			case R.id.icon_add1:
				// Hides the keyboard before leaving for the picker, and records slot 1 as the
				// target for whatever images come back. The other three slot cases differ only in
				// the slot number they store.
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				upicon_auth=1;
				intent=new Intent(this,MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 9);
			// 设置选择模式
			intent.putExtra("select_count_mode", 0);
			// Request code 100 is the one onActivityResult checks before uploading the selection.
			startActivityForResult(intent, 100);//开启图片选择器
				break;
			case R.id.icon_add2:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				upicon_auth=2;
				intent=new Intent(this,MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 9);
			// 设置选择模式
			intent.putExtra("select_count_mode", 0);
			startActivityForResult(intent, 100);//开启图片选择器
				break;
			case R.id.icon_add3:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				upicon_auth=3;
				intent=new Intent(this,MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 9);
			// 设置选择模式
			intent.putExtra("select_count_mode", 0);
			startActivityForResult(intent, 100);//开启图片选择器
				break;
			case R.id.icon_add4:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				upicon_auth=4;
				intent=new Intent(this,MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 9);
			// 设置选择模式
			intent.putExtra("select_count_mode", 0);
			startActivityForResult(intent, 100);//开启图片选择器
				break;
			case R.id.guzhu_send:
				submitEvaluation();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void submitEvaluation() {
		// HelperUtils receives the existing dialog field and its result replaces it. The same
		// field is dismissed in both callbacks below.
		dialog=HelperUtils.showProgressDialog(dialog, BossEvaluateActivity.this,"提交评价中");
		List<BasicKeyValue> params=new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user",Util.USERID));
		// apikey is the Md5.getMD5String digest of a fixed prefix joined to the current user id.
		// The user id is also sent as both user and memberid.
		params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("orderid", OrderId));
		params.add(new BasicKeyValue("punctualitystar", shoushi+""));
		params.add(new BasicKeyValue("attitudestar", taidu+""));
		params.add(new BasicKeyValue("technologystar", jishu+""));
		params.add(new BasicKeyValue("content",body_text.getText().toString().trim()+""));
		// Photo parameters are added per slot. For example, with slots 1 and 2 uploaded and 3–4
		// empty, the request carries pic1 and pic2 only.
		if (evaluate_icon1!=null) {
			params.add(new BasicKeyValue("pic1", evaluate_icon1+""));
		}
		if (evaluate_icon2!=null) {
			params.add(new BasicKeyValue("pic2", evaluate_icon2+""));
		}
		if (evaluate_icon3!=null) {
			params.add(new BasicKeyValue("pic3", evaluate_icon3+""));
		}
		if (evaluate_icon4!=null) {
			params.add(new BasicKeyValue("pic4", evaluate_icon4+""));
		}
		new HttpRequest().post(BossEvaluateActivity.this, "http://203.0.113.18:8092/api/comment.htm", params, new OnResponseListener() {

			@Override
			public void onSuccess(String response) {
				// A null response is skipped entirely. Otherwise the body must parse as
				// TemporGetBen; a parse failure lands in the catch and shows the network-error
				// toast.
				if (response!=null) {
					try {
						TemporGetBen evaluatebean=new Gson().fromJson(response,TemporGetBen.class);
						evaluatebean.getData();
						int code=evaluatebean.getCode();
						// On code 200 the dialog is closed, a "com.shuaxin" broadcast lets
						// registered receivers refresh, and the screen finishes. The toast shows
						// the server's message. Any other code only closes the dialog and logs.
						if (code==200) {
							dialog.dismiss();
							Intent intent=new Intent();
							intent.setAction("com.shuaxin");
							sendBroadcast(intent);
							finish();
							showToast(evaluatebean.getMsg());
						}else {
							dialog.dismiss();
							Log.d("222", "无返回数据，或者异常");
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
				showToast("网络链接失败，请检查网络！！！");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from request 100 is handled. Each selected path gets its own
		// upload, and each result is routed by the same upicon_auth value.
		if (RESULT_OK == resultCode) {
			if (100 == requestCode) {
				List<String> dataList = data.getStringArrayListExtra("select_result");
				Iterator<String> iter = dataList.iterator();
				while (iter.hasNext()) {
					requestUploadImage(iter.next());
				}
			}
		}
	}
	private boolean first=true;
	/**
	 * 上传图片
	 * @param filePath
	 */
	private void requestUploadImage(final String filePath) {
		// Each upload reuses the shared dialog through HelperUtils, so several uploads started
		// from one selection share a single dialog field.
		dialog = HelperUtils.showProgressDialog(dialog, this, "图片上传中.....");
		new HttpRequest().post(BossEvaluateActivity.this,Icon_Url.add_icon, filePath, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				if (first) {
					first=false;
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is decoded as UTF-8 and parsed into UpiconBean. With code 200 its data
				// list of paths goes to loadData; any other code only closes the dialog.
				String response = new String(responseBody, Charset.forName("UTF-8"));
				if (!TextUtils.isEmpty(response)) {
					UpiconBean uploadFileBean = new Gson().fromJson(response, UpiconBean.class);
					int code = uploadFileBean.getCode();
					if (200 == code) {
						List<String> headerUris = uploadFileBean.getData();
						loadData(headerUris);
					} else {
						dialog.dismiss();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed upload leaves the slot's path and image unchanged.
				showToast("上传头像失败");
				dialog.dismiss();
			}
		});
	}
	/**
	 * Each returned path is written into the slot chosen by upicon_auth. If a response holds
	 * several paths, later ones overwrite earlier ones. For example, with upicon_auth=2 and data
	 * ["a","b"], evaluate_icon2 ends as "b" and icon_add2 shows "b". A null or empty list does
	 * nothing, and the dialog stays open.
	 */
	private void loadData(List<String> headerUris) {
		if (headerUris != null && !headerUris.isEmpty()) {
			Iterator<String> iter = headerUris.iterator();
			String uri = "";
			while (iter.hasNext()) {
				uri=iter.next();
				switch (upicon_auth) {
				case 1:
					evaluate_icon1=uri;
					// The image URL is a fixed host prefix followed by the returned path, loaded
					// as a 200×200 center crop into the slot's view.
					Picasso.with(this).load("http://203.0.113.18:10000/" + uri).resize(200, 200).centerCrop().into(icon_add1);
					break;
				case 2:
					evaluate_icon2=uri;
					 Picasso.with(this).load("http://203.0.113.18:10000/" + uri).resize(200, 200).centerCrop().into(icon_add2);
					break;
				case 3:
					evaluate_icon3=uri;
					Picasso.with(this).load("http://203.0.113.18:10000/" + uri).resize(200, 200).centerCrop().into(icon_add3);
					break;
				case 4:
					evaluate_icon4=uri;
					Picasso.with(this).load("http://203.0.113.18:10000/" + uri).resize(200, 200).centerCrop().into(icon_add4);
					break;
				default:
					break;
				}
				// The dialog is closed and slot visibility refreshed after each path, not once
				// after the loop.
				dialog.dismiss();
				icon_atuh();
			}
		}
	}
	/**
	 * Each filled slot unlocks the next one. After slot 1 is uploaded slot 2 shows, after slot 2
	 * slot 3 shows, and after slot 3 slot 4 shows. Slot 4 unlocks nothing further.
	 */
	private void icon_atuh() {
		if (evaluate_icon1!=null) {
			icon_add2.setVisibility(View.VISIBLE);
			icon_add2.setClickable(true);
		}
		if (evaluate_icon2!=null) {
			icon_add3.setVisibility(View.VISIBLE);
			icon_add3.setClickable(true);
		}
		if (evaluate_icon3!=null) {
			icon_add4.setVisibility(View.VISIBLE);
			icon_add4.setClickable(true);
		}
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
		// MobclickAgent.onResume and onPause are called in matching lifecycle methods so the
		// analytics library can time this screen's visits.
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

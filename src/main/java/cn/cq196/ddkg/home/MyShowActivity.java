/*
 * Collects a shop's name, service phone, address, description and one picture, then posts them
 * with the user's id and current coordinates to create a shop listing. A Baidu location client
 * started in onCreate refreshes longitude and latitude every 8 seconds, and submitShop reads
 * whatever values are current at tap time. Tapping the icon opens a multi-image picker; each
 * chosen file is uploaded, and the returned server path is kept in url and shown in the icon. So a
 * picture must finish uploading before submitting, or the picture field is sent without a path.
 */
package cn.cq196.ddkg.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.ShoppingBean;
import cn.cq196.ddkg.bean.UpiconBean;
import cn.cq196.ddkg.dadamap.LocationService;
import cn.cq196.ddkg.util.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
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
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/*
 * 提交商铺信息（名称、电话、地址、介绍、图片）的页面
 */
public class MyShowActivity extends Activity implements OnClickListener{

	ImageView return_botton;
	LinearLayout myshow_tijiao_button;
	TextView myshow_advertisement_text;
	ImageView myshow_shop_icon; //图标&添加图片
	EditText myshow_show_shop_edtext;  //商铺名称
	EditText myshow_show_phon_edtext;  //服务电话
	EditText myshow_show_site_edtext;  //详细地址
	EditText myshow_centen_edtext;     //商铺介绍
	Intent intent;
	LocationService location = new LocationService();
	/**
	 * Text forms of the latest fix, written by MyLocationListenner; they stay null until the first
	 * location arrives.
	 */
	String longitude,latitude;
	LocationClient mLocClient;
	public MyLocationListenner myListener;
	/**
	 * Category sent as the "type" field, taken from the launching intent's "type" extra.
	 */
	String type_num;
	/**
	 * One dialog shared by submitting and image uploads; each showProgressDialog call receives the
	 * current dialog and the result replaces it.
	 */
	public ProgressDialog dialog;
	/**
	 * Server path of the last uploaded picture; with several uploads, the last response handled
	 * wins.
	 */
	String url;
	RelativeLayout layoutactivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myshow);  //加载布局
			// If the intent has no extras this throws, and the catch below skips inview and init.
			type_num = this.getIntent().getExtras().getString("type"); //提交时使用的类型
			inview();  //初始化控件
			init();  //百度定位
			
			// Registers this activity with the ActivityFinsh singleton.
			ActivityFinsh.getInstance().addActivity(MyShowActivity.this);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	private void inview(){
		return_botton=(ImageView)findViewById(R.id.return_botton);
		return_botton.setOnClickListener(this);
		
		myshow_tijiao_button=(LinearLayout)findViewById(R.id.myshow_tijiao_button);
		myshow_tijiao_button.setOnClickListener(this);
		
		myshow_advertisement_text = (TextView)findViewById(R.id.myshow_advertisement_text);
		
		myshow_shop_icon=(ImageView)findViewById(R.id.myshow_shop_icon);
		myshow_shop_icon.setOnClickListener(this);
		
		
		myshow_show_shop_edtext=(EditText)findViewById(R.id.myshow_show_shop_edtext);
		myshow_show_phon_edtext=(EditText)findViewById(R.id.myshow_show_phon_edtext);
		myshow_show_site_edtext=(EditText)findViewById(R.id.myshow_show_site_edtext);
		
		myshow_centen_edtext=(EditText)findViewById(R.id.myshow_centen_edtext);
		layoutactivity = (RelativeLayout)findViewById(R.id.layoutactivity);
		// A tap on the page background hides the soft keyboard.
		layoutactivity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘  
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		try {			
			
			// Three clicks are handled: back closes the page, the submit button posts the form,
			// and the icon opens the picker.
			switch (v.getId()) {
			case R.id.return_botton:
				finish();
				break;
			case R.id.myshow_tijiao_button:{
				submitShop();
			} break;
			case R.id.myshow_shop_icon:{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘  
				// 启动MultiImageSelectorActivity
				intent = new Intent(MyShowActivity.this,
						MultiImageSelectorActivity.class);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 9);
				// 选择模式
				intent.putExtra("select_count_mode", 0);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// Request code 100 is what onActivityResult checks to recognise the picker's
				// result.
				startActivityForResult(intent, 100);
			} break;

			default:
				break;
		}
			
			
		
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	//百度定位
	private void init(){
		myListener = new MyLocationListenner();
	//定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// 8000 ms scan span gives repeated callbacks, so the coordinates follow the device rather
		// than a single fix.
		option.setScanSpan(8000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	/**
	 * Receives Baidu fixes in bd09ll coordinates and stores them for submission.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Log.d("****","location work site = "+location.getLatitude()+","+location.getLongitude());
			// Doubles become strings by concatenation, e.g. 106.55 becomes "106.55", and are later
			// passed through Util.postLongitude and Util.postLatitude.
			longitude = location.getLongitude()+"";
			latitude = location.getLatitude()+"";
			
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			if (isFirstLoc) {
				isFirstLoc = true;
				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());

				MapStatusUpdateFactory.newLatLng(ll);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	boolean isFirstLoc = true;
	
	
	/*
	 * 提交商铺信息
	 */
	private void submitShop(){
		// The dialog is dismissed in every response path below, whether success, server error,
		// parse error or network failure.
		dialog = HelperUtils.showProgressDialog(dialog, MyShowActivity.this, "上传数据中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		
		params.add(new BasicKeyValue("user", Util.USERID));
		// The apikey is the MD5 of a fixed prefix joined to the user id, so it changes with
		// Util.USERID.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
		params.add(new BasicKeyValue("memberid",Util.USERID ));
		params.add(new BasicKeyValue("type",type_num));
		params.add(new BasicKeyValue("name", myshow_show_shop_edtext.getText().toString().trim()));
		params.add(new BasicKeyValue("phone",myshow_show_phon_edtext.getText().toString().trim()));
		params.add(new BasicKeyValue("detail", myshow_centen_edtext.getText().toString().trim()));
		params.add(new BasicKeyValue("address", myshow_show_site_edtext.getText().toString().trim()));
		// Null when no picture upload has succeeded.
		params.add(new BasicKeyValue("picture", url));
		params.add(new BasicKeyValue("longitude", Util.postLongitude(longitude)));
		params.add(new BasicKeyValue("latitude", Util.postLatitude(latitude)));
		
		
		new HttpRequest().post(MyShowActivity.this, "http://203.0.113.10:8092/api/myExhibitionMailOrMarketOrLogistics.htm", params ,new OnResponseListener() {
			
			@Override
			public void onSuccess(String response) {
				try {			
					ShoppingBean contendBean = new Gson().fromJson(response, ShoppingBean.class);
					int code = contendBean.getCode();
					// Only code 200 counts as accepted; the page then closes, and any other code
					// shows the server's msg and stays open for a retry.
					if(200 == code){
						dialog.dismiss();
						showToast("你的信息提交成功，请等待工作人员的审核，谢谢！");
						MyShowActivity.this.finish();
					}else{
						String msg = contendBean.getMsg();
						showToast(msg);
						dialog.dismiss();
					} 
					
				} catch (Exception e) {
					
					// A response that Gson cannot parse is reported to the user as a network
					// error.
					e.printStackTrace();
					dialog.dismiss();
					showToast("网络错误");
					
				}
				
			}
			
			@Override
			public void onFailure() {
				dialog.dismiss();
				showToast("网络连接失败");
				
			}
			
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled picks and results from any other request.
		if (Activity.RESULT_OK == resultCode && 100 == requestCode) {  //返回成功且是添加图片的请求
			List<String> dataList = data
					.getStringArrayListExtra("select_result");
			// Each selected path starts its own upload, and each upload replaces the shared
			// dialog.
			for (String str : dataList) {
				requestUploadImage(str); //获取图片上传
			}
		}    
		
	};
	private boolean first = true;

	private void requestUploadImage(final String filePath) {
		dialog = HelperUtils.showProgressDialog(dialog, MyShowActivity.this, "上传图片中...");					
		new HttpRequest().post(this, Icon_Url.add_icon,filePath, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				if (first) {
					first = false;
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded as UTF-8; an empty body returns here without dismissing the
				// dialog.
				String response = new String(responseBody, Charset.forName("UTF-8"));
				if (TextUtils.isEmpty(response)) {
					return;
				}
				Log.d("22222", response);
				UpiconBean uploadFileBean = new Gson().fromJson(response, UpiconBean.class);
				int code = uploadFileBean.getCode();
				
				if(200 == code){
					
					// The upload response carries a list of stored paths relative to the image
					// host.
					List<String> headerUris = uploadFileBean.getData();
					
					loadData(headerUris);
				} else if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showToast("上传图片失败");
			}
		});
	}

	private void loadData(List<String> headerUris) {
		// Each path overwrites url and reloads the icon from the image host with the path
		// appended, so the last path in the list is the one submitted.
		if (headerUris != null && !headerUris.isEmpty()) {
			for (String uri : headerUris) {
				url=uri;
				Picasso.with(this).load("http://203.0.113.10:10000/"+uri)
						.into(myshow_shop_icon);
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * Short toast used for every status message on this page.
	 */
	public void showToast(String toastMsg) {
		Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onDestroy() {
		// Stops the 8-second location updates started in init.
		mLocClient.stop();
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the onPause call below.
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

/*
 * Splash screen. onCreate reads the stored user id into Util.USERID, starts fetching a boot image
 * and LocationService, and schedules a message 1.5 seconds later. splashHandler then shows the
 * image view in place of the placeholder frame. Two seconds after that, jumpHandler opens
 * MainRootActivity when the id is positive, or LoginActivity otherwise. The jump therefore happens
 * about 3.5 seconds after creation whether or not the image has arrived. Pressing back asks for
 * confirmation and can exit through ActivityFinsh.
 */
package cn.cq196.ddkg.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.LauncherBean;
import cn.cq196.ddkg.dadamap.LocationService;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.Extra;
import com.util.request.HttpRequest;
import com.util.request.LiteSharePreference;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 启动页
 *
 */
public class Launcher extends Activity {
	private Timer timer;
	private LiteSharePreference sp = null;

	String url;

	ImageView logo;
	FrameLayout logo2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_launcher);
			LiteSharePreference sp = new LiteSharePreference(Launcher.this, Extra.USER_XML);
			//获取用户id
			Util.USERID = String.valueOf(sp.getInt(Extra.USER_XML_USER_ID, 0));
			logo = (ImageView)findViewById(R.id.activity_icon);
			logo2 =(FrameLayout)findViewById(R.id.activity_icon2);
			loadBootPicture();


			Message message =splashHandler.obtainMessage(1);
			// 1500 ms after creation the splash message fires, whatever state the image request is
			// in.
			splashHandler.sendMessageDelayed(message, 1500);
			timer = new Timer();


			// The location service is started here, before any navigation decision.
			startService(new Intent(Launcher.this,LocationService.class));
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 显示启动图，随后按登录状态跳转
					logo.setVisibility(View.VISIBLE);
					logo2.setVisibility(View.GONE);

					// USERID comes from String.valueOf of an int, so parseInt succeeds. "0" posts
					// message 2 (login), while "15" posts message 1 (main page).
					if(!TextUtils.isEmpty(Util.USERID) && Integer.parseInt(Util.USERID)>0){
						Message message =jumpHandler.obtainMessage(1);
						jumpHandler.sendMessageDelayed(message, 2000);
					}else{
						Message message =jumpHandler.obtainMessage(2);
						jumpHandler.sendMessageDelayed(message, 2000);
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	final Handler jumpHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 已登录，进入主页
					Intent mIntent = new Intent (Launcher.this, MainRootActivity.class);
					// MainRootActivity receives the extra CODE with the value "0" when it is
					// opened from the splash.
					mIntent.putExtra("CODE","0");
					startActivity(mIntent);
					finish();
					break;
				case 2:// 未登录，进入登录页
					Intent intent = new Intent(Launcher.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onDestroy() {
		// The timer exists only if onCreate got past its creation.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		AlertDialog ad= new AlertDialog.Builder(this)
				.setMessage("确认退出")

				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityFinsh.getInstance().exit();
					}
				})
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create();
		ad.show();
	}

	//得到图片xinxi
	private void loadBootPicture() {
		// The boot-image request is sent with no parameters.
		List<BasicKeyValue> params =  new ArrayList<BasicKeyValue>();
		new  HttpRequest().post(this,"http://203.0.113.10:8092/api/getBootPage.htm", params, new OnResponseListener() {
			@Override
			public void onSuccess(String response) {
				// 解析启动页图片地址并加载
				if(response!=null){
					try {
						LauncherBean  laun = new Gson().fromJson(response,LauncherBean.class);
						LauncherBean.DataEntity data = laun.getData();
						// The returned image path is appended to a fixed host. A null data object
						// throws inside the try and leaves the placeholder image in place.
						url = "http://203.0.113.10:10000/"+data.getBootpagesetupimg();
						// Picasso loads the image asynchronously into logo, which splashHandler
						// makes visible.
						Picasso.with(Launcher.this).load(url).into(logo);
					}


					catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure() {
				// A failed request is only logged; the timed jump still goes ahead.
				Log. d("2222","");

			}
		});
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

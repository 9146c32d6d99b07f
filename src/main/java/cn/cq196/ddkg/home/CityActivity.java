/*
 * Lets the user pick a city from a grid loaded from the city API. The pick is saved to the "city"
 * preferences file and announced with a "com.city" broadcast, and then the screen closes. On
 * opening, the previously saved city is shown at the top, and the grid fills once the request
 * succeeds. The progress dialog is opened by requestCities and closed on every response path.
 */
package cn.cq196.ddkg.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.Cityadapter;
import cn.cq196.ddkg.bean.CityBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.issue.TemporBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.MyGridView;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends Activity {
	/**
	 * 城市选择
	 */
	ImageView return_button;
	MyGridView city_list;
	TextView city_text;
	public ProgressDialog dialog;// 打开对话款
	List<CityBean.DataEntity> citydata;
	List<TemporBean> citybean = new ArrayList<TemporBean>();
	List<String> city_name;
	String cityfill;
	/**
	 * Holds the saved city name read in inView; empty if none was saved.
	 */
	static String city;
	/**
	 * Name of the SharedPreferences file that remember writes to.
	 */
	private String FILE = "city";
	static String YES = "yes";
	private SharedPreferences sp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.city_layout);
			inView();
			// 城市信息
			requestCities();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(String toastMsg) {
		Toast.makeText(CityActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
	}

	private void inView() {
		return_button = (ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		city_text = (TextView) findViewById(R.id.city_text);
		city_list = (MyGridView) findViewById(R.id.city_list);
		city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions match citydata indexes because citybean is built from citydata in
				// the same order.
				cityfill = citydata.get(position).getName();
				// Saves before broadcasting, so receivers that read the preferences already see
				// the new city. The broadcast carries no extras.
				remember();
				Intent intent = new Intent();
				intent.setAction("com.city");
				sendBroadcast(intent);
				finish();
			}
		});
		sp = getSharedPreferences(FILE, Activity.MODE_PRIVATE);
		// Falls back to an empty string when no city has been saved yet.
		city = sp.getString("city", "");
		city_text.setText(city);
		SharedPreferences.Editor editor = sp.edit();//获取编辑器
		editor.putString(city, cityfill);
		editor.commit();

	}

	// 城市接口
	private void requestCities() {
		// The dialog stays open until a response handler or citydata dismisses it.
		dialog = HelperUtils.showProgressDialog(dialog, this, "获取城市信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		new HttpRequest().post(this,"http://203.0.113.18:8092/api/getcity.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							CityBean cityBean = gson.fromJson(response,
									CityBean.class);
							int code = cityBean.getCode();
							if (200 == code) {

								// Stored in the field because the item-click handler reads names
								// from it later.
								citydata = cityBean.getData();
								citydata(citydata);
							} else {
								Log.d("222", "返回的不为200");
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
						showToast("网络连接失败");
					}
				});
	}

	// 城市接口解析
	private void citydata(List<CityBean.DataEntity> citydata) {
		// Null data skips building the grid, but the dialog is still dismissed below.
		if (citydata != null) {
			try {
				city_name = new ArrayList<String>();
				for (int i = 0; i < citydata.size(); i++) {
					city_name.add(citydata.get(i).getName());
				}
				// Appends to citybean without clearing it, so the grid contains every city from
				// this request.
				for (int i = 0; i < city_name.size(); i++) {
					TemporBean bean = new TemporBean();
					bean.name = city_name.get(i);
					citybean.add(bean);
				}

				Cityadapter cityadapter = new Cityadapter(this, citybean);
				city_list.setAdapter(cityadapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog.dismiss();
	}
	/**
	 * 保存信息
	 */
	public void remember() {
			//检查对象为空则创建
			if (sp == null) {
				sp = this.getSharedPreferences(FILE, Activity.MODE_PRIVATE);
			}
			//存储数据
			SharedPreferences.Editor edit = sp.edit();
			// The city name goes under "city", and "isMemory" is set to "yes". commit writes both
			// synchronously before the broadcast is sent.
			edit.putString("city", cityfill);
			edit.putString("isMemory", YES);
			edit.commit();

	}
	@Override
	public void onBackPressed() {
		// Back closes the screen without saving a city.
		finish();
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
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

/*
 * Keeps a cached copy of the device location using the Baidu location SDK. onCreate starts a
 * LocationClient with an inner listener registered on it. On each callback the listener writes
 * latitude, longitude, province, city and district into static fields. The static getters let any
 * code read the latest values without binding. Until the first callback they return 0.0 and empty
 * strings, and onDestroy stops the client.
 */
package cn.cq196.ddkg.dadamap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 使用定位功能，实时更新位置的Service
 */
public class LocationService extends Service {

	LocationClient mLocClient;

	boolean isfirst = true;
	public MyLocationListenner myListener = new MyLocationListenner();
	private static double lat=0.0;
	private static double lng =0.0;
	private static String provience = "";
	private static String city = "";
	private static String area = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The scan span is in milliseconds, so the client asks for a new fix about every 100
		// seconds.
		option.setScanSpan(100000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public static double getlat(){
		return lat;
	};
	public static double getlng(){
		return lng;
	};
	/*****
	 * 定位结果回调
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			// The static fields are overwritten on every callback, so readers always see the most
			// recent fix. location is used without a null check.
			lat=location.getLatitude();
			lng=location.getLongitude();
			Log.d("xxxx","坐标地址1" +lat);
			Log.d("xxxx","坐标地址2" +lng);
			provience = location.getProvince();
			city = location.getCity();
			area = location.getDistrict();

		}
	}

	public static String getProvience() {
		return provience;
	}

	public static String getCity() {
		return city;
	}

	public static String getArea() {
		return area;
	}

	@Override
	public void onDestroy() {
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it can only be started.
		return null;
	}
}

/*
 * Shows an order's location on a Baidu map. onCreate parses the "lat" and "lon" string extras into
 * doubles. init then enables the my-location layer, limits zoom to 14–18 and starts a
 * LocationClient with GPS, bd09ll coordinates and a one-second scan span. Each fix reaches
 * MyLocationListenner, which stores the device coordinates as strings but draws the location
 * marker at the order's coordinates, and on the first fix only animates the map there. onDestroy
 * stops the client and releases the map.
 */
package cn.cq196.ddkg.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.register.LoginActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;

import java.util.ArrayList;

public class OrderMapActivity extends Activity implements BaiduMap.OnMapClickListener {

	// 定位相关
	LocationClient mLocClient;
	public MyLocationListenner myListener;
	LoginActivity login = new LoginActivity();
	/**
	 * Cleared on the first fix so the map is recentred once rather than on every one-second
	 * update.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	String latitude;
	String longitude;
	// 地图相关
	MapView mapView;
	BaiduMap baiduMap;
	ArrayList<Marker> marklist = new ArrayList<Marker>();

	LatLng poi;

	/**
	 * Parsed from the intent extras in onCreate; the listener uses them as the point to display.
	 */
	double orderLatitude, orderLongitude;

	ImageView return_button;
	
	/**
	 * Marker icon loaded once in the constructor and used by addMark.
	 */
	BitmapDescriptor bdA;

	public ProgressDialog dialog;

	/**
	 * 土司
	 * 
	 * @param toastMsg
	 */
	public void showToast(String toastMsg) {
		Toast.makeText(OrderMapActivity.this, toastMsg, Toast.LENGTH_SHORT)
				.show();
	}
  public OrderMapActivity() {
	  bdA = BitmapDescriptorFactory.fromResource(R.drawable.site_22);
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.map_layout);
			String lon = getIntent().getExtras().getString("lon");
			String lat = getIntent().getExtras().getString("lat");
			orderLongitude = Double.parseDouble(lon);
			orderLatitude = Double.parseDouble(lat);

			return_button = (ImageView) findViewById(R.id.return_botton);
			return_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			myListener = new MyLocationListenner();// 监听
			mapView = (MapView) findViewById(R.id.map);
			init();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} // 初始化

	private void init() {
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapClickListener(this);// 添加地图点击监听
		// The maximum comes first: 18 is the closest zoom and 14 the farthest.
		baiduMap.setMaxAndMinZoomLevel(18, 14);// 设置缩放级别范围
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms span makes the client deliver a fix about every second until it is stopped.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The client is stopped before the map is destroyed, and mapView is set to null so that
		// any fix still delivered returns early in the listener.
		mLocClient.stop();// 关闭定位
		baiduMap.setMyLocationEnabled(false);// 关闭图层
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置

			Log.d("****", "location work site = " + location.getLatitude() + ","
					+ location.getLongitude());

			// Device coordinates are recorded on every fix, before the null check.
			longitude = location.getLongitude() + "";
			latitude = location.getLatitude() + "";
			if (location == null || mapView == null)
				return;
			// The location layer is fed the order's coordinates with a fixed direction of 100, and
			// only the accuracy radius comes from the device fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(orderLatitude).longitude(orderLongitude)
					.build();
			baiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(orderLatitude,
						orderLongitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				baiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	/**
	 * Adds a draggable marker with z-index 9 at the given point and keeps it in marklist.
	 */
	private void addMark(double lat, double lng) {
		// 地址
		poi = new LatLng(lat, lng);
		OverlayOptions ooS;
		Marker mMarkerS;

		ooS = new MarkerOptions().position(poi).icon(bdA).zIndex(9)
				.draggable(true);
		mMarkerS = (Marker) baiduMap.addOverlay(ooS);
		marklist.add(mMarkerS);

	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}
}

/*
 * Shows a Baidu map centred on the device's position, with markers for nearby places of the type
 * the caller passes in, and offers to phone a place when its marker is tapped. onCreate starts
 * continuous location updates through init and schedules mapget one second later via handler2. The
 * location listener stores each fix in longitude and latitude. On the first fix it centres the map
 * and calls mapget again if the delayed query has already fired. mapget posts type and the
 * coordinates, and mapData adds one marker per returned place with phone and picture in its extra
 * Bundle for onMarkerClick.
 */
package cn.cq196.ddkg.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.MapGetBean;
import cn.cq196.ddkg.util.Util;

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
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends Activity implements  BaiduMap.OnMapClickListener,BaiduMap.OnMarkerClickListener{
    MapView mapView;
    BaiduMap baiduMap;

    /**
     * Cleared on the first fix, so centring and the follow-up query happen only once even though
     * fixes keep arriving every 5000 ms.
     */
    boolean isFirstLoc = true; // 是否首次定位
    LocationClient mLocClient;
    public MyLocationListenner myListener;
    public ProgressDialog dialog;

    /**
     * Position of the most recently added marker, overwritten by each addMark.
     */
    LatLng poi;
    String type;
    /**
     * The latest fix as strings; both are null until the first onReceiveLocation, so an early
     * mapget can run without a position.
     */
    String longitude;
    String latitude;
    /**
     * Every marker added, in order; this class never removes any.
     */
    ArrayList<Marker> marklist = new ArrayList<Marker>();
    /**
     * A single marker icon, created when the activity is constructed and shared by all markers.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.site_22);
    ImageView return_button;
    /**
     * Bundle keys shared by addMark and onMarkerClick.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ICON = "icon";
    public void showToast(String toastMsg) {
        Toast.makeText(MapActivity.this, toastMsg, Toast.LENGTH_SHORT)
                .show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.map_layout);
            // type comes from the caller (LogisticsActivity passes "3") and is sent unchanged as
            // the query's type parameter.
            type = this.getIntent().getExtras().getString("type");
            return_button = (ImageView) findViewById(R.id.return_botton);
            return_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            myListener = new MyLocationListenner();
            mapView = (MapView) findViewById(R.id.map);
            init();
            // The first query is delayed by 1000 ms to give the location client time to report;
            // the listener checks whether this message is still pending.
            Message message = handler2.obtainMessage(1);
            handler2.sendMessageDelayed(message, 1000);

            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mapget(){
        // HelperUtils.showProgressDialog returns the instance kept in dialog; each response path
        // dismisses it.
        dialog=HelperUtils.showProgressDialog(dialog, this,"获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        params.add(new BasicKeyValue("type", type));
        // The position strings go through Util.postLongitude and Util.postLatitude before sending,
        // and before the first fix they are null.
        params.add(new BasicKeyValue("longitude",Util.postLongitude(longitude)));
        params.add(new BasicKeyValue("latitude",Util.postLatitude(latitude)));

        new HttpRequest().post(this, "http://203.0.113.18:8092/api/getNearByPosition.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("xj", "response : "+response);
                    // The raw response is logged before parsing; a parse error is caught and only
                    // dismisses the dialog.
                    MapGetBean mapGetBean = new Gson().fromJson(response, MapGetBean.class);
                    int code=mapGetBean.getCode();
                    if(200==code) {
                        List<MapGetBean.DataEntity> places =mapGetBean.getData();
                        // On this path mapData dismisses the dialog.
                        mapData(places);
                    } else {
                        showToast(
                                mapGetBean.getMsg());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                showToast("网络连接失败,请检查网络");
            }
        });
    }

    /**
     * Adds one marker per place and dismisses the dialog; for null places it only dismisses the
     * dialog.
     */
    private void mapData(List<MapGetBean.DataEntity> places) {

        try {
            if(places!=null){
                for(int i=0;i<places.size();i++){
                    addMark(places.get(i));
                }
                dialog.dismiss();
            }else{
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Created during construction on the main thread, so the delayed mapget and its dialog run on
     * the UI thread.
     */
    final Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mapget();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Enables the my-location layer and routes map and marker taps to this activity before
     * starting the location client.
     */
    private void init() {
        baiduMap = mapView.getMap();

        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapClickListener(this);

        baiduMap.setOnMarkerClickListener(this);

        mLocClient = new LocationClient(this); // 声明LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(5000);// 设置扫描间隔，单位是毫秒
        mLocClient.setLocOption(option);
        // start begins asynchronous delivery to myListener; fixes then repeat at the scan
        // interval.
        mLocClient.start();
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        public MyLocationListenner() {
            super();
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix overwrites longitude and latitude, so a later mapget sends the newest
            // position.
            Log.d("****","location work site = "+location.getLatitude()+","+location.getLongitude());
            longitude = location.getLongitude()+"";
            latitude = location.getLatitude()+"";
            if (location == null || mapView == null)
                return;
            // Accuracy comes from the fix radius, and direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // If handler2 still holds message 1, that delayed query will read the coordinates just
            // stored; otherwise a second query is sent now.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);
                if (!handler2.hasMessages(1)) { // 查询已在没有位置时发出：有了位置再查一次
                    mapget();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // MapView must be given the activity's pause and resume, and MobclickAgent records the
        // session on both.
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
        // Location updates stop before the map is destroyed, and mapView is then nulled, so any
        // fix delivered afterwards returns at the null check.
        mLocClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
    @Override
    public void onMapClick(LatLng arg0) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The title and phone number come from the marker's title and the extra Bundle set in
        // addMark.
        AlertDialog.Builder builder=new AlertDialog.Builder(MapActivity.this);
        builder.setTitle(marker.getTitle());
        builder.setMessage("电话 ："+marker.getExtraInfo().getString(KEY_PHONE));
        builder.setPositiveButton("咨询", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + marker.getExtraInfo().getString(KEY_PHONE)));
                // Without the CALL_PHONE permission, the button closes the dialog without
                // dialling.
                if (ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                } else {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.show();
        // Returning true marks the marker tap as consumed.
        return true;

    }
    private void addMark(MapGetBean.DataEntity dataEntity) {
        // Coordinates pass through Util.getLatitude and Util.getLongitude before the marker is
        // built with z-index 9, the shared icon and the place name as title.
        poi = new LatLng(Util.getLatitude(dataEntity.getLatitude()),Util.getLongitude(dataEntity.getLongitude()));
        MarkerOptions ooA = new MarkerOptions().position(poi).icon(bdA).zIndex(9).draggable(false);
        ooA.title(dataEntity.getName());
        ooA.visible(true);
        final Bundle data = new Bundle();
        data.putString(KEY_PHONE, dataEntity.getPhone());
        // The picture is stored in the Bundle but never read in this class.
        data.putString(KEY_ICON, dataEntity.getPicture());
        ooA.extraInfo(data);
        // addOverlay's result is cast to Marker and kept in marklist.
        marklist.add((Marker) baiduMap.addOverlay(ooA));
    }
}

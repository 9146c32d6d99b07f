/*
 * Shows the details of one order from the worker's side and lets the worker start or end work on
 * it. onCreate binds the views, sets up two map views and a location client, and posts a request
 * for the order's details. The JSON response fills in the member profile, certification icons, bid
 * avatars, start and end markers and the two comment sections. The location listener is attached
 * only once that response arrives; it stores the device's latest coordinates in the latitude and
 * longitude fields, which startWork and endWork then post. The static MyorderActivity.TYPE_NUM
 * decides which sections are visible, and the evaluate button's current label decides which work
 * request a tap sends.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.BossRunForBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.OrderDeatWorkBean;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.AuthInfoEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.AvgInfoEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.BasicInfoEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.BidInfoEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.CommentInfoEntity;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.CommentInfoEntity.CommentInfoEntityGet;
import cn.cq196.ddkg.bean.OrderDeatWorkBean.DataEntity.GradeInfoEntity;
import cn.cq196.ddkg.dadamap.LocationService;
import cn.cq196.ddkg.util.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps on the return and complaint buttons through onClick. Both maps report clicks here,
 * but the map and POI callbacks do nothing.
 */
public class OrderDeatlWorkActivity extends Activity implements View.OnClickListener, BaiduMap.OnMapClickListener {
    MyorderActivity myorder = new MyorderActivity();
    TextView end_time;
    MapView mapView1, mapView2;
    BaiduMap baiduMap1, baiduMap2;
    LinearLayout wancheng_layout, daiyanshou_layout;
    ImageView return_button, phone, autonym, certificate, mysafeguard,
            shoushi, taidu, jishu;
    Button evaluate_button, complaint_button;
    /**
     * Hold the string form of the latest device fix, written by
     * MyLocationListenner.onReceiveLocation. They stay null until the first fix arrives, and
     * startWork and endWork read them as they are.
     */
    String latitude, longitude;
    CircleImageView name_icon2, name_icon3, master_icon1, master_icon2;
    CircleImageView work_icon1, work_icon2, work_icon3;
    TextView order_auth, lv_num, name, money_num, day_text, title, evaluate_day2, evaluate_day, name2, name3,
            grade_num2, worke_text;
    TextView bossdescribe, workdescribe2, grade_num,
            master_text;

    RelativeLayout pm_icon;
    CircleImageView name_icon;// 头像

    /**
     * Collects the markers added by addMark1 and addMark2. Both markers share the bdA icon below.
     */
    ArrayList<Marker> marklist = new ArrayList<Marker>();
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.site_22);

    LocationService location = new LocationService();
    public MyLocationListenner myListener;
    LocationClient mLocClient;
    /**
     * Ensures each map's camera is centred only on the first location callback; later fixes move
     * only the location layer.
     */
    boolean isFirstLoc = true;
    Intent intent;
    /**
     * Set from the loaded order's basic info and passed to the complaint screen. It is null until
     * the detail response has been parsed.
     */
    String orderid;

    public ProgressDialog dialog;
    String ev_button;

    private RatingBar mGradeRatingBar;

    LatLng poi;
    /**
     * The order id from the launching intent's "orderid" extra. startWork and endWork send it,
     * while the detail request uses MyorderActivity.ORDERID instead.
     */
    String intId;
    LinearLayout workevluate, bossevuatle;
    /**
     * Start and end coordinates copied from the response in oderDada, then converted through Util
     * before being placed as markers.
     */
    double start_latitude, start_longit, end_latitude, end_longit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.order_details);
            // getExtras() must be non-null here. Any exception in onCreate is caught below, so the
            // steps after the failing call are skipped silently.
            intId = getIntent().getExtras().getString("orderid");
            inView();
            // The listener is created here but registered only in oderDada, after its start and
            // end location data have been set from the response.
            myListener = new MyLocationListenner();
            mapView1 = (MapView) findViewById(R.id.map1);
            mapView2 = (MapView) findViewById(R.id.map2);
            // init calls getMap on both map views, so they must be looked up on the two lines
            // above first.
            init();
            orderdataButton();
            // Posts what=1 to handler14 with a 7000 ms delay, which pauses both maps about seven
            // seconds after creation.
            Message message = handler14.obtainMessage(1);
            handler14.sendMessageDelayed(message, 7000);

            // 放入activity 用于退出程序
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void inView() {
        try {
            return_button = (ImageView) findViewById(R.id.return_botton);
            return_button.setOnClickListener(this);
            complaint_button = (Button) findViewById(R.id.complaint_button);
            complaint_button.setOnClickListener(this);
            worke_text = (TextView) findViewById(R.id.worke_text);
            master_text = (TextView) findViewById(R.id.master_text);

            name_icon = (CircleImageView) findViewById(R.id.name_icon);
            master_icon1 = (CircleImageView) findViewById(R.id.master_icon1);
            master_icon2 = (CircleImageView) findViewById(R.id.master_icon2);
            work_icon1 = (CircleImageView) findViewById(R.id.work_icon1);
            work_icon2 = (CircleImageView) findViewById(R.id.work_icon2);
            work_icon3 = (CircleImageView) findViewById(R.id.work_icon3);

            wancheng_layout = (LinearLayout) findViewById(R.id.wancheng_layout);
            daiyanshou_layout = (LinearLayout) findViewById(R.id.daiyanshou_layout);
            evaluate_button = (Button) findViewById(R.id.evaluate_button);
            // When the list passed TYPE_NUM 2, the caller also supplies the button label in the
            // "type_num" extra; otherwise the layout's default label stays.
            if (MyorderActivity.TYPE_NUM == 2) {
                ev_button = getIntent().getExtras().getString("type_num");
                evaluate_button.setText(ev_button);
            }
            // The action is chosen by comparing the button's text, so startWork relabelling it
            // "结束工作" turns the next tap into endWork. Any other label makes the tap do nothing.
            evaluate_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (evaluate_button.getText().equals("开始工作")) {
                        startWork();// 开始工作
                    } else if (evaluate_button.getText().equals("结束工作")) {
                        endWork();// 结束工作
                    }
                }
            });

            title = (TextView) findViewById(R.id.title);
            name = (TextView) findViewById(R.id.name);
            lv_num = (TextView) findViewById(R.id.lv_num);
            grade_num = (TextView) findViewById(R.id.grade_num);
            money_num = (TextView) findViewById(R.id.money_num);
            order_auth = (TextView) findViewById(R.id.order_auth);

            day_text = (TextView) findViewById(R.id.day_text);
            pm_icon = (RelativeLayout) findViewById(R.id.pm_icon);

            end_time = (TextView) findViewById(R.id.end_time);

            name_icon2 = (CircleImageView) findViewById(R.id.name_icon2);// 老板评价头像
            name_icon3 = (CircleImageView) findViewById(R.id.name_icon3);// 工作人评价
            name2 = (TextView) findViewById(R.id.name2);// 老板名字
            name3 = (TextView) findViewById(R.id.name3);// 工作人员名字

            bossdescribe = (TextView) findViewById(R.id.bossdescribe);// 老板评论
            workdescribe2 = (TextView) findViewById(R.id.workdescribe2);// 工作人员评论
            evaluate_day = (TextView) findViewById(R.id.evaluate_day);// 评论日期
            evaluate_day2 = (TextView) findViewById(R.id.evaluate_day2);// 评论日期
            grade_num2 = (TextView) findViewById(R.id.grade_num2);
            // 专业评级
            shoushi = (ImageView) findViewById(R.id.shoushi);
            taidu = (ImageView) findViewById(R.id.taidu);
            jishu = (ImageView) findViewById(R.id.jishu);

            workevluate = (LinearLayout) findViewById(R.id.workevluate);
            bossevuatle = (LinearLayout) findViewById(R.id.bossevuatle);
            // 评论等级
            mGradeRatingBar = (RatingBar) findViewById(R.id.rating_bar_grade);
            // TYPE_NUM 2 shows the work button and hides the acceptance, completed and both
            // comment sections. TYPE_NUM 3 hides the completed section, both comment sections and
            // the button. TYPE_NUM 4 hides only the button. Any other value leaves the layout's
            // defaults.
            if (MyorderActivity.TYPE_NUM == 2) {
                title.setText("工作中订单详情");
                order_auth.setText("工作中");
                evaluate_button.setVisibility(View.VISIBLE);
                daiyanshou_layout.setVisibility(View.GONE);
                wancheng_layout.setVisibility(View.GONE);
                workevluate.setVisibility(View.GONE);
                bossevuatle.setVisibility(View.GONE);
            } else if (MyorderActivity.TYPE_NUM == 3) {
                title.setText("待验收订单详情");
                order_auth.setText("待验收");
                wancheng_layout.setVisibility(View.GONE);
                workevluate.setVisibility(View.GONE);
                bossevuatle.setVisibility(View.GONE);
                evaluate_button.setVisibility(View.GONE);
            } else if (MyorderActivity.TYPE_NUM == 4) {
                title.setText("已完成订单详情");
                order_auth.setText("已完成");
                evaluate_button.setVisibility(View.GONE);
                if (MyorderActivity.BOSSWORK_NUM == 1) {
                } else if (MyorderActivity.BOSSWORK_NUM == 2) {
                }
            }

            autonym = (ImageView) findViewById(R.id.autonym);
            phone = (ImageView) findViewById(R.id.phone);
            certificate = (ImageView) findViewById(R.id.certificate);
            mysafeguard = (ImageView) findViewById(R.id.mysafeguard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 点击监听事件
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
            // Closes only this screen; the activity stays registered with ActivityFinsh for app
            // exit.
            case R.id.return_botton:
                finish();
                break;
            case R.id.complaint_button:// 我要投诉
                // orderid comes from the loaded detail, so a tap before the response arrives
                // passes a null extra.
                intent = new Intent(OrderDeatlWorkActivity.this, ComplaintActivity.class);
                intent.putExtra("orderid", orderid);// 订单id
                startActivity(intent);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化地图
     */
    private void init() {
        // Both maps get the location layer and this activity as click listener, so fixes pushed by
        // the listener can be drawn on either map.
        baiduMap2 = mapView2.getMap();
        baiduMap1 = mapView1.getMap();
        // 打开定位图层
        baiduMap1.setMyLocationEnabled(true);
        baiduMap2.setMyLocationEnabled(true);
        baiduMap1.setOnMapClickListener(this);
        baiduMap2.setOnMapClickListener(this);
        // 定位初始化
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 3000 ms in the bd09ll coordinate type with GPS enabled. The client
        // starts now, but results reach myListener only after oderDada registers it.
        option.setScanSpan(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 获取订单后台返回数据
     */
    private void orderdataButton() {
        // The returned dialog is stored in the shared dialog field. Each path below dismisses it:
        // success, a non-200 code, a parse exception and network failure.
        dialog = HelperUtils.showProgressDialog(dialog, OrderDeatlWorkActivity.this, "获取信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of a fixed prefix followed by the user id. startWork and endWork build
        // it the same way.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_SALT" + Util.USERID)));// Md5加密
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // Uses the static MyorderActivity.ORDERID, not intId, to choose which order to fetch.
        params.add(new BasicKeyValue("orderid", MyorderActivity.ORDERID + ""));

        HttpRequest request = new HttpRequest();
        request.post(OrderDeatlWorkActivity.this, "http://203.0.113.18:8092/api/emOrderDetail.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("xj", "WORKERORDERCENTEXT : " + response);
                    Gson gson = new Gson();
                    // Gson maps the JSON onto OrderDeatWorkBean. Malformed JSON or a null bean
                    // throws into the catch, which only logs and dismisses the dialog.
                    OrderDeatWorkBean orderdeatworkbean = gson.fromJson(response, OrderDeatWorkBean.class);
                    int code = orderdeatworkbean.getCode();
                    // Only code 200 renders the order; any other code shows the server's msg as a
                    // toast.
                    if (200 == code) {
                        DataEntity orderdata = orderdeatworkbean.getData();
                        oderDada(orderdata);
                        dialog.dismiss();
                    } else {
                        showToast(orderdeatworkbean.getMsg());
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
                showToast("网络连接失败");
            }
        });
    }

    /**
     * 解析后台返回数据
     * 
     * @param orderdata
     */
    private void oderDada(DataEntity orderdata) {
        try {
            // A null data object just dismisses the dialog and leaves every view at its layout
            // default.
            if (orderdata != null) {
                BasicInfoEntity Basic = orderdata.getBasicInfo();
                AuthInfoEntity Auth = orderdata.getAuthInfo();
                GradeInfoEntity Grade = orderdata.getGradeInfo();
                AvgInfoEntity Avg = orderdata.getAvgInfo();
                BidInfoEntity Bid = orderdata.getBidInfo();
                CommentInfoEntity Comment = orderdata.getCommentInfo();

                // Start and end points are set on the listener before it is registered. Without
                // this, the first callback would give both maps null location data.
                myListener.setStartLocData(Basic.getStrtaLat(), Basic.getStartLon());
                myListener.setEndLocData(Basic.getEndLat(), Basic.getEndtLon());
                mLocClient.registerLocationListener(myListener);

                // A missing head path loads a fixed fallback image URL instead of the server path
                // prefix plus the head path.
                if (Basic.getMemberhead() != null) {
                    Picasso.with(OrderDeatlWorkActivity.this).load("http://203.0.113.18:10000/" + Basic.getMemberhead())
                            .into(name_icon);
                } else {
                    Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(name_icon);
                }
                name.setText(Basic.getMembername());
                lv_num.setText(Grade.getGradenum());
                grade_num.setText(Avg.getCountavage() + "");
                money_num.setText("￥" + Basic.getQuotedPrice());

                // Identity 1 or 2 picks one of two badge backgrounds; any other value keeps the
                // layout's background.
                if (Basic.getIdentity() == 1) {
                    pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
                } else if (Basic.getIdentity() == 2) {
                    pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
                }

                // 认证
                orderid = Basic.getOrderid();
                // authType encodes which certifications are shown lit, and the phone icon is
                // always phone2. Codes 1, 2 and 3 light one of autonym, certificate and safeguard.
                // Code 4 lights autonym and certificate, 5 lights autonym and safeguard, 6 lights
                // certificate and safeguard, and 7 lights all three. Code 0 lights none, and
                // values outside 0–7 leave the layout's backgrounds.
                int authType = Auth.getAuth();
                if (authType == 0) {
                    autonym.setBackgroundResource(R.drawable.autonym1);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate1);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                } else if (authType == 1) {
                    autonym.setBackgroundResource(R.drawable.autonym2);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate1);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                } else if (authType == 2) {
                    autonym.setBackgroundResource(R.drawable.autonym1);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate2);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                } else if (authType == 3) {
                    autonym.setBackgroundResource(R.drawable.autonym1);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate1);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                } else if (authType == 4) {
                    autonym.setBackgroundResource(R.drawable.autonym2);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate2);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                } else if (authType == 5) {
                    autonym.setBackgroundResource(R.drawable.autonym2);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate1);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                } else if (authType == 6) {
                    autonym.setBackgroundResource(R.drawable.autonym1);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate2);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                } else if (authType == 7) {
                    autonym.setBackgroundResource(R.drawable.autonym2);
                    phone.setBackgroundResource(R.drawable.phone2);
                    certificate.setBackgroundResource(R.drawable.certificate2);
                    mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                }

                // At most two master avatars are shown. With m of 2 or more, items 0 and 1 fill
                // icon1 and icon2 and any extras are ignored. With m equal to 1 only icon1 is
                // filled and icon2 is hidden, and an empty list hides both. A null list would
                // throw into the outer catch.
                if (Bid.getMasterInfo().size() > 0) {
                    int m = Bid.getMasterInfo().size();
                    if (m >= 2) {
                        if (Bid.getMasterInfo().get(1).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getMasterInfo().get(1).getMemberhead())
                                    .resize(160, 160).centerCrop().into(master_icon2);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(master_icon2);
                        }
                        if (Bid.getMasterInfo().get(0).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getMasterInfo().get(0).getMemberhead())
                                    .resize(160, 160).centerCrop().into(master_icon1);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(master_icon1);
                        }
                    } else if (m == 1) {
                        if (Bid.getMasterInfo().get(0).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getMasterInfo().get(0).getMemberhead())
                                    .resize(160, 160).centerCrop().into(master_icon1);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(master_icon1);
                        }
                        master_icon2.setVisibility(View.GONE);
                    }
                } else {
                    master_icon1.setVisibility(View.GONE);
                    master_icon2.setVisibility(View.GONE);
                }
                // The same pattern for up to three worker avatars. For example, w equal to 2 fills
                // work_icon1 from item 0 and work_icon2 from item 1, then hides work_icon3. Hidden
                // icons are never made visible again within this activity.
                if (Bid.getWorkInfo().size() > 0) {
                    int w = Bid.getWorkInfo().size();
                    if (w >= 3) {
                        if (Bid.getWorkInfo().get(2).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(2).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon3);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon3);
                        }
                        if (Bid.getWorkInfo().get(1).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(1).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon2);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon2);
                        }
                        if (Bid.getWorkInfo().get(0).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(0).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon1);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon1);
                        }
                    } else if (w == 2) {
                        if (Bid.getWorkInfo().get(1).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(1).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon2);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon2);
                        }
                        if (Bid.getWorkInfo().get(0).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(0).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon1);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon1);
                        }
                        work_icon3.setVisibility(View.GONE);
                    } else if (w == 1) {
                        if (Bid.getWorkInfo().get(0).getMemberhead() != null) {
                            Picasso.with(OrderDeatlWorkActivity.this)
                                    .load("http://203.0.113.18:10000/"
                                            + Bid.getWorkInfo().get(0).getMemberhead())
                                    .resize(160, 160).centerCrop().into(work_icon1);
                        } else {
                            Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(160, 160)
                                    .centerCrop().into(work_icon1);
                        }
                        work_icon2.setVisibility(View.GONE);
                        work_icon3.setVisibility(View.GONE);
                    }
                } else {
                    work_icon1.setVisibility(View.GONE);
                    work_icon2.setVisibility(View.GONE);
                    work_icon3.setVisibility(View.GONE);
                }
                // Start and end dates are shown as the server sends them, without formatting.
                day_text.setText(Basic.getStartDate());
                end_time.setText(Basic.getEndDate());
                end_latitude = Basic.getEndLat();
                end_longit = Basic.getEndtLon();
                start_longit = Basic.getStartLon();
                start_latitude = Basic.getStrtaLat();
                // The start marker goes on map1 and the end marker on map2. Each raw coordinate
                // passes through Util.getLatitude or Util.getLongitude first.
                addMark1(Util.getLatitude(start_latitude), Util.getLongitude(start_longit));
                addMark2(Util.getLatitude(end_latitude), Util.getLongitude(end_longit));

                // 订单评论
                if (Comment.getCommentInfo() != null) {
                    for (int i = 0; i < Comment.getCommentInfo().size(); i++) {
                        CommentInfoEntityGet item = Comment.getCommentInfo().get(i);
                        if (TextUtils.equals(item.getType(), String.valueOf(2))) {// 老板评论
                            if (item.getMembername() != null) {
                                if (item.getMembername() != null) {
                                    name2.setText(item.getMembername());// 老板名字
                                } else {
                                    name2.setText("");
                                }
                            }
                            if (item.getContent() != null) {
                                bossdescribe.setText(item.getContent());
                            } else {// 老板没有评论
                                bossdescribe.setText("  ");
                            }
                            // TODO :技能星级不全
                            if (item.getTechnologystar().equals("1")) {// 技能
                                jishu.setBackgroundResource(R.drawable.chaping_1);

                            } else if (item.getTechnologystar().equals("3")) {
                                jishu.setBackgroundResource(R.drawable.zhongping_1);
                            } else if (item.getTechnologystar().equals("5")) {
                                jishu.setBackgroundResource(R.drawable.haoping_1);
                            } else {
                                jishu.setBackgroundResource(R.drawable.haoping_1);
                            }
                            // TODO :守时星级不全
                            if (item.getPunctualitystar().equals("1")) {// 守时
                                shoushi.setBackgroundResource(R.drawable.chaping_1);
                            } else if (item.getPunctualitystar().equals("3")) {
                                shoushi.setBackgroundResource(R.drawable.zhongping_1);
                            } else if (item.getPunctualitystar().equals("5")) {
                                shoushi.setBackgroundResource(R.drawable.haoping_1);
                            } else {
                                shoushi.setBackgroundResource(R.drawable.haoping_1);
                            }
                            // TODO :态度不全
                            if (item.getAttitudestar().equals("1")) {// 态度
                                taidu.setBackgroundResource(R.drawable.chaping_1);
                            } else if (item.getAttitudestar().equals("3")) {
                                taidu.setBackgroundResource(R.drawable.zhongping_1);
                            } else if (item.getAttitudestar().equals("5")) {
                                taidu.setBackgroundResource(R.drawable.haoping_1);
                            } else {
                                taidu.setBackgroundResource(R.drawable.haoping_1);
                            }

                            // The boss avatar is loaded at 200×200 with centre crop, using the
                            // same fallback image rule as the profile avatar.
                            if (item.getMemberhead() != null) {// 老板头像
                                Picasso.with(OrderDeatlWorkActivity.this)
                                        .load("http://203.0.113.18:10000/" + item.getMemberhead()).resize(200, 200)
                                        .centerCrop().into(name_icon2);
                            } else {
                                Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(200, 200)
                                        .centerCrop().into(name_icon2);
                            }
                            // A null comment date shows a fixed placeholder date string instead of
                            // leaving the field blank.
                            if (item.getCommentdate() != null) {// 老板时间
                                evaluate_day.setText(item.getCommentdate());
                            } else {
                                evaluate_day.setText("2000-01-01");
                            }
                        } else if (TextUtils.equals(item.getType(), String.valueOf(1))) {// 工人
                            if (item.getMemberhead() != null) {
                                Picasso.with(OrderDeatlWorkActivity.this)
                                        .load("http://203.0.113.18:10000/" + item.getMemberhead()).resize(200, 200)
                                        .centerCrop().into(name_icon3);
                            } else {
                                Picasso.with(OrderDeatlWorkActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(200, 200)
                                        .centerCrop().into(name_icon3);
                            }
                            // 获取工人评论
                            name3.setText(item.getMembername());
                            workdescribe2.setText(item.getContent());
                            // 默认为5
                            int technologyStar = 5;
                            if (item.getTechnologystar() != null) {// 技能星级
                                technologyStar = Integer.parseInt(item.getTechnologystar());
                            }

                            int punctualityStar = 5;
                            if (item.getPunctualitystar() != null) {// 按时完成星级
                                punctualityStar = Integer.parseInt(item.getPunctualitystar());
                            }

                            int attitudeStar = 5;
                            if (item.getAttitudestar() != null) {// 态度星级
                                attitudeStar = Integer.parseInt(item.getAttitudestar());
                            }

                            // The sum is divided as integers before widening to float. For
                            // example, 5+4+4 = 13 and 13/3 = 4 gives 4.0, while 5+5+5 = 15 gives
                            // 5.0.
                            float stars = (technologyStar + punctualityStar + attitudeStar) / 3;

                            // The same averaged value drives both the rating bar and the numeric
                            // label beside it.
                            mGradeRatingBar.setRating(stars);
                            grade_num2.setText(String.valueOf(stars));
                            if (item.getCommentdate() != null) {// 日期评论
                                evaluate_day2.setText(item.getCommentdate());
                            } else {
                                evaluate_day2.setText("2000-01-01");
                            }
                        }
                    }
                }
                // Dismisses the dialog only if rendering reached this point; an exception inside
                // this method skips it, though orderdataButton's callback dismisses it again
                // afterwards.
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 吐司内容
     * 
     * @param toastMsg
     */
    public void showToast(String toastMsg) {
        // Shows a short toast, used for server messages and network errors.
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        // Maps are paused before super.onPause, and the Umeng analytics session is paused after
        // it.
        mapView1.onPause();
        mapView2.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Resumes both maps, which also undoes any pause made earlier by handler14, then resumes
        // the analytics session.
        mapView1.onResume();
        mapView2.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        baiduMap1.setMyLocationEnabled(false);
        baiduMap2.setMyLocationEnabled(false);
        mapView1.onDestroy();
        mapView2.onDestroy();
        // Nulling the map views lets a handler14 message that fires after destruction skip them
        // through its null checks.
        mapView1 = null;
        mapView2 = null;
        super.onDestroy();
    }

    /**
     * 开始工作提交订单
     */
    private void startWork() {
        // Posts the device's last fix as the work start position for order intId. If no fix has
        // arrived yet, latitude and longitude are still null.
        dialog = HelperUtils.showProgressDialog(dialog, OrderDeatlWorkActivity.this, "开始工作信息提交中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_SALT" + Util.USERID)));// Md5加密
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("orderid", intId));
        params.add(new BasicKeyValue("startLon", Util.postLongitude(longitude)));// 定位开始位置
                                                                                 // 经度
        params.add(new BasicKeyValue("strtaLat", Util.postLatitude(latitude)));// 定位开始位置纬度

        HttpRequest request = new HttpRequest();
        request.post(OrderDeatlWorkActivity.this, "http://203.0.113.18:8092/api/getStartWork.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    BossRunForBean bossrunfor = gson.fromJson(response, BossRunForBean.class);
                    int code = bossrunfor.getCode();
                    if (200 == code) {
                        dialog.dismiss();
                        showToast(bossrunfor.getMsg());
                        // Relabelling the button makes the next tap call endWork through the text
                        // check in inView's listener.
                        evaluate_button.setText("结束工作");
                        Intent intent = new Intent();
                        // Sends the "com.shuaxin" broadcast to any receiver registered for it.
                        // endWork sends the same broadcast on success.
                        intent.setAction("com.shuaxin"); // 定义Action
                        OrderDeatlWorkActivity.this.sendBroadcast(intent);
                    } else {
                        showToast(bossrunfor.getMsg());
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
                showToast("网络连接失败，请检查网络状态...");
            }
        });
    }

    /**
     * 结束工作
     */
    private void endWork() {
        // Mirrors startWork but sends endLon and endLat, again taken from the last fix the
        // listener stored.
        dialog = HelperUtils.showProgressDialog(dialog, OrderDeatlWorkActivity.this, "结束工作信息提交中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_SALT" + Util.USERID)));// Md5加密
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("orderid", intId));
        params.add(new BasicKeyValue("endLon", Util.postLongitude(longitude)));// 定位结束位置
                                                                               // 经度
        params.add(new BasicKeyValue("endLat", Util.postLatitude(latitude)));// 定位结束位置纬度

        HttpRequest request = new HttpRequest();
        request.post(OrderDeatlWorkActivity.this, "http://203.0.113.18:8092/api/getEndWork.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    BossRunForBean bossrunfor = gson.fromJson(response, BossRunForBean.class);
                    int code = bossrunfor.getCode();
                    if (200 == code) {
                        dialog.dismiss();
                        showToast(bossrunfor.getMsg());
                        Intent intent = new Intent();
                        intent.setAction("com.shuaxin"); // 定义Action
                        OrderDeatlWorkActivity.this.sendBroadcast(intent);
                        // On success the screen closes after broadcasting; on a non-200 code it
                        // stays open with the button unchanged.
                        finish();
                    } else {
                        showToast(bossrunfor.getMsg());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    dialog.dismiss();
                    showToast("网络错误");
                }
            }

            @Override
            public void onFailure() {
                // The failure path is wrapped so that an exception from dismiss or the toast does
                // not propagate out of the callback.
                try {
                    dialog.dismiss();
                    showToast("网络连接失败，请检查网络状态...");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 地图监听事件
     * @see com.baidu.mapapi.map.BaiduMap.OnMapClickListener#onMapClick(com.baidu.mapapi.model.LatLng)
     */
    @Override
    public void onMapClick(LatLng arg0) {
    }

    /**
     * 定位起点坐标
     * 
     * @param lat
     * @param lng
     */
    private void addMark1(double lat, double lng) {
        // Overwrites the shared poi field and adds a draggable marker at z-index 9 to map1. The
        // returned overlay is cast to Marker and kept in marklist.
        poi = new LatLng(lat, lng);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(poi).icon(bdA).zIndex(9).draggable(true);
        marklist.add((Marker) baiduMap1.addOverlay(ooA));
    }

    /**
     * 定位结束终点坐标
     * 
     * @param lat
     * @param lng
     */
    private void addMark2(double lat, double lng) {
        // Same as addMark1 but for map2, so poi ends up holding the end point after oderDada runs.
        poi = new LatLng(lat, lng);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(poi).icon(bdA).zIndex(9).draggable(true);
        marklist.add((Marker) baiduMap2.addOverlay(ooA));
    }

    /**
     * 延时暂停两个地图
     */
    private final Handler handler14 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message what=1, posted from onCreate, is acted on. It pauses whichever map
            // views are still non-null.
            switch (msg.what) {
            case 1:
                if (mapView1 != null) {
                    mapView1.onPause();
                }
                if (mapView2 != null) {
                    mapView2.onPause();
                }
                break;
            }
            super.handleMessage(msg);

        }

    };

    /**
     * 定位监听，更新起点和终点地图的定位图层
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Both stay null until the setters run from oderDada. onReceiveLocation hands whatever
         * they hold to the two maps' location layers.
         */
        MyLocationData startLocData = null;
        MyLocationData endLocData = null;

        public void setStartLocData(double latitude, double longitude) {
            // Builds location data with a fixed accuracy of 0 and direction of 100, so only the
            // coordinates vary.
            startLocData = new MyLocationData.Builder().accuracy(0).direction(100).latitude(latitude)
                    .longitude(longitude).build();

        }

        public void setEndLocData(double latitude, double longitude) {
            endLocData = new MyLocationData.Builder().accuracy(0).direction(100).latitude(latitude)
                    .longitude(longitude).build();

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("****", "location work site = " + location.getLatitude() + "," + location.getLongitude());
            // Stores the fix as strings for startWork and endWork to post, before any map update,
            // on every callback.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            // For an in-progress order, TYPE_NUM 2, the end map follows the device's live position
            // instead of the order's end point.
            if (MyorderActivity.TYPE_NUM == 2) {
                endLocData = new MyLocationData.Builder().accuracy(0).direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
            }

            baiduMap1.setMyLocationData(startLocData);
            // 固定缩放级别
            baiduMap1.setMaxAndMinZoomLevel(17, 17);
            baiduMap2.setMyLocationData(endLocData);
            baiduMap2.setMaxAndMinZoomLevel(17, 17);
            // Only the first callback moves the cameras, to the start point on map1 and the end
            // point on map2; later callbacks update only the location layers.
            if (isFirstLoc) {

                isFirstLoc = false;
                baiduMap1.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(startLocData.latitude,
                        startLocData.longitude)));
                baiduMap2.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(endLocData.latitude,
                        endLocData.longitude)));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves the POI tap unconsumed.
        return false;
    }

}

/*
 * Shows one order's details for the BOSS side: onCreate binds the views and sets the title and
 * visible sections from MyorderActivity.TYPE_NUM, posts the order-detail request, then sets up two
 * Baidu maps and a location client. A successful response is parsed with Gson and handed to
 * orderData, which fills names, price, dates, avatars, verification badges and comments. Only
 * after that does orderData register the location listener, with the order's start and end
 * coordinates. Each location fix then puts the start point on the first map and the end point on
 * the second. The accept button posts an acceptance request that broadcasts and closes the screen
 * on success, and one shared progress dialog covers both requests.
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
import cn.cq196.ddkg.bean.OrderDetailBean;
import cn.cq196.ddkg.bean.OrderDetailBean.DataEntity;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：BOSS端我的订单
 */
public class OrderDetailACtivity extends Activity implements View.OnClickListener, BaiduMap.OnMapClickListener {

    Intent intent;
    TextView title, name, lv_num, grade_num, money_num, day_text, end_time;//订单详情，昵称，等级，评分，预算，工作天数，预计完成
    TextView order_auth, master_text, worke_text; //订单身份，总包，工人
    TextView evaluate_day, evaluate_day2, grade_num2;
    ImageView return_button, autonym, phone, certificate, mysafeguard; // 返回，已实名，手机，已认证，极速确认
    ImageView jishu, shoushi, taidu;
    LinearLayout daiyanshou_layout, wancheng_layout;
    RelativeLayout pm_icon;
    CircleImageView name_icon, name_icon2, name_icon3;
    CircleImageView master_icon1, master_icon2;
    CircleImageView work_icon1, work_icon2, work_icon3;
    TextView name2, name3, bossdescribe, workdescribe2;
    LinearLayout workevluate, bossevuatle;
    Button evaluate_button, complaint_button;
    MyorderActivity myorder = new MyorderActivity();
    /**
     * Order id read from the response in orderData and passed to the complaint screen. Both
     * requests use MyorderActivity.ORDERID instead, so this stays null until a detail response has
     * been applied.
     */
    String orderid;
    private RatingBar mGradeRatingBar;
    /**
     * Shared by both requests: the current value is passed to HelperUtils.showProgressDialog and
     * its return value replaces it. Each success, failure and catch path of the callbacks then
     * dismisses it.
     */
    public ProgressDialog dialog;

    /*
 * 地图
 */
    LocationClient mLocClient;
    /**
     * Created in onCreate after the detail request is sent. orderData sets its start and end
     * points before registering it with mLocClient, so it receives fixes only once both points
     * exist.
     */
    public MyLocationListenner myListener;
    boolean isFirstLoc = true;// 是否首次定位
    MapView mapView1;
    MapView mapView2;
    BaiduMap baiduMap1;
    BaiduMap baiduMap2;
    LatLng poi;
    /**
     * Last device fix as text, overwritten by every onReceiveLocation call.
     */
    String longitude, latitude;
/*
 * 标注物
 */

    ArrayList<Marker> marklist = new ArrayList<Marker>();
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.site_22);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: inView binds the views that the response will fill and that
        // loadOrderDetail's dialog works alongside, and init needs both MapViews found first.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.order_details);
            inView();
            // Sent before myListener and mLocClient exist. orderData needs both, so the response
            // must be handled after onCreate returns; otherwise the NullPointerException lands in
            // orderData's catch and only the dialog is closed.
            loadOrderDetail();
            /*
             * 地图
             */
            myListener = new MyLocationListenner();
            mapView1 = (MapView) findViewById(R.id.map1);
            mapView2 = (MapView) findViewById(R.id.map2);
            init();
            // Queues message what = 1 on handler13, which pauses both map views 7000 ms after
            // creation. A later onResume, for example after leaving and returning, calls onResume
            // on them again.
            Message message = handler13.obtainMessage(1);
            handler13.sendMessageDelayed(message, 7000);

            ActivityFinsh.getInstance().addActivity(this);
            /*
             * 地图结束
			 */
        } catch (Exception e) {
            // Any failure during setup is only printed, so the activity stays open with whatever
            // was bound up to that point.
            e.printStackTrace();
        }
    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds every view field and wires the back, complaint and accept buttons. It must run before
     * anything that reads these fields, since all of them stay null until here.
     */
    private void inView() {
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
        //待验收完成布局
        wancheng_layout = (LinearLayout) findViewById(R.id.wancheng_layout);
        daiyanshou_layout = (LinearLayout) findViewById(R.id.daiyanshou_layout);
        evaluate_button = (Button) findViewById(R.id.evaluate_button);
        // The accept button gets its own listener instead of going through onClick, so the switch
        // there has no case for it.
        evaluate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Evablupost();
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
        name_icon2 = (CircleImageView) findViewById(R.id.name_icon2);
        name_icon3 = (CircleImageView) findViewById(R.id.name_icon3);
        name2 = (TextView) findViewById(R.id.name2);
        name3 = (TextView) findViewById(R.id.name3);
        bossdescribe = (TextView) findViewById(R.id.bossdescribe);
        workdescribe2 = (TextView) findViewById(R.id.workdescribe2);
        evaluate_day = (TextView) findViewById(R.id.evaluate_day);
        evaluate_day2 = (TextView) findViewById(R.id.evaluate_day2);
        grade_num2 = (TextView) findViewById(R.id.grade_num2);
        shoushi = (ImageView) findViewById(R.id.shoushi);
        taidu = (ImageView) findViewById(R.id.taidu);
        jishu = (ImageView) findViewById(R.id.jishu);
        workevluate = (LinearLayout) findViewById(R.id.workevluate);
        bossevuatle = (LinearLayout) findViewById(R.id.bossevuatle);
        mGradeRatingBar = (RatingBar) findViewById(R.id.rating_bar_grade);
        // Status from MyorderActivity.TYPE_NUM. Status 2 hides the acceptance, completion and both
        // comment sections plus the button. Status 3 hides the completion and comment sections but
        // shows the button with the confirm-and-accept label. Status 4 hides only the button, and
        // any other value keeps the layout defaults.
        if (MyorderActivity.TYPE_NUM == 2) {
            title.setText("工作中订单详情");
            order_auth.setText("工作中");
            daiyanshou_layout.setVisibility(View.GONE);
            wancheng_layout.setVisibility(View.GONE);
            workevluate.setVisibility(View.GONE);
            bossevuatle.setVisibility(View.GONE);
            evaluate_button.setVisibility(View.GONE);
        } else if (MyorderActivity.TYPE_NUM == 3) {
            title.setText("待验收订单详情");
            order_auth.setText("待验收");
            wancheng_layout.setVisibility(View.GONE);
            workevluate.setVisibility(View.GONE);
            bossevuatle.setVisibility(View.GONE);
            evaluate_button.setVisibility(View.VISIBLE);
            evaluate_button.setText("确认并验收");
        } else if (MyorderActivity.TYPE_NUM == 4) {
            title.setText("已完成订单详情");
            order_auth.setText("已完成");
            if (MyorderActivity.BOSSWORK_NUM == 1) {

            } else if (MyorderActivity.BOSSWORK_NUM == 2) {

            }
            evaluate_button.setVisibility(View.GONE);
        }
        autonym = (ImageView) findViewById(R.id.autonym);
        phone = (ImageView) findViewById(R.id.phone);
        certificate = (ImageView) findViewById(R.id.certificate);
        mysafeguard = (ImageView) findViewById(R.id.mysafeguard);
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the back and complaint buttons are routed here. The complaint screen receives
            // orderid from the loaded detail, which is null if no response has been applied yet.
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
                case R.id.complaint_button:
                    Intent intent = new Intent(this, ComplaintActivity.class);
                    intent.putExtra("orderid", orderid);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订单详情
    private void loadOrderDetail() {
        // The returned dialog is stored back in the field so that the callbacks below dismiss the
        // same instance.
        dialog = HelperUtils.showProgressDialog(dialog, OrderDetailACtivity.this, "获取订单详情中...");
        String requestUrl = "http://203.0.113.18:8092/api/orderDetail.htm";
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of a fixed prefix followed by the user id, so it changes only when
        // Util.USERID does. Evablupost sends the same four parameters.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("<API_SALT>" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // The order id comes from the static MyorderActivity.ORDERID rather than an Intent extra.
        // Appending "" turns it into text.
        params.add(new BasicKeyValue("orderid", MyorderActivity.ORDERID + ""));
        new HttpRequest().post(OrderDetailACtivity.this, requestUrl, params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("OrderDetail", "BOSSODRERAUTHCENTEXT : " + result);
                            // A malformed body makes Gson throw. The catch below then closes the
                            // dialog without showing any message.
                            OrderDetailBean orderbean = new Gson().fromJson(result, OrderDetailBean.class);
                            int code = orderbean.getCode();
                            // Only code 200 fills the page; any other code shows the server's msg
                            // text as a toast.
                            if (200 == code) {
                                DataEntity orderdetail = orderbean.getData();
                                orderData(orderdetail);
                                dialog.dismiss();
                            } else {
                                showToast(orderbean.getMsg());
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Transport failure: close the dialog and show a fixed connection-failure
                        // toast. No retry is made.
                        dialog.dismiss();
                        showToast("网络连接失败,请检查网络！！！");
                    }
                });
    }

    /*
     * 订单详情数据填充
     */

    private void orderData(DataEntity orderdetail) {
        // Every view update sits inside one try. The first exception, such as a missing section in
        // the response, stops all later fields from being filled, and only the dialog is then
        // closed.
        try {
            DataEntity.BasicInfoEntity orderbasic = orderdetail.getBasicInfo();
            DataEntity.GradeInfoEntity ordergrade = orderdetail.getGradeInfo();
            DataEntity.AuthInfoEntity orderauth = orderdetail.getAuthInfo();
            DataEntity.AvgInfoEntity orderavg = orderdetail.getAvgInfo();
            DataEntity.BidInfoEntity orderbid = orderdetail.getBidInfo();
            // Bid info supplies the avatars below: at most two masters and three workers are
            // shown, and any entries beyond those are ignored.
            List<DataEntity.BidInfoEntity.MasterInfo> oredermaster = orderbid.getMasterInfo();
            List<DataEntity.BidInfoEntity.WorkInfo> orederworkster = orderbid.getWorkInfo();
                /*
                 * 地图
		     */
            DataEntity.CommentInfoEntity Comment = orderdetail.getCommentInfo();
            // Both points are set before the listener is registered, so the very first fix already
            // has data for both maps.
            myListener.setEndLocData(orderbasic.getEndLat(), orderbasic.getEndtLon());
            myListener.setStartLocData(orderbasic.getStrtaLat(), orderbasic.getStartLon());
            // Registration happens here rather than in init, so onReceiveLocation never runs
            // before the order's coordinates are known.
            mLocClient.registerLocationListener(myListener);
			/*
			 * 地图结束
			 */
            name.setText(orderbasic.getMembername());
            lv_num.setText(ordergrade.getGradenum());
            // Concatenating with "" hands setText a string. A bare int would be taken as a string
            // resource id.
            grade_num.setText(orderavg.getCountavage() + "");
            // Price shown with a yuan sign in front, e.g. a quoted price of 1500 becomes ￥1500.
            money_num.setText("￥" + orderbasic.getQuotedPrice());
            day_text.setText(orderbasic.getStartDate());
            end_time.setText(orderbasic.getEndDate());
            name3.setText(orderbasic.getMembername());
            // Avatar paths are relative and are joined to the image server's base address. A null
            // path falls back to one fixed default picture, and every avatar below repeats this
            // rule.
            if (orderbasic.getMemberhead() != null) {
                Picasso.with(this)
                        .load("http://203.0.113.18:10000/" + orderbasic.getMemberhead())
                        .into(name_icon3);
            } else {
                Picasso.with(this)
                        .load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg")
                        .into(name_icon3);
            }
            String name_url;
            if (orderbasic.getMemberhead() != null) {
                name_url = "http://203.0.113.18:10000/" + orderbasic.getMemberhead();
            } else {
                name_url = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
            }
            // The header avatar is resized to 200x200 and center-cropped, whereas name_icon3 above
            // is loaded at its original size.
            Picasso.with(this).load(name_url).resize(200, 200).centerCrop().into(name_icon);
            // Identity 1 and 2 each pick a contractor-head background; any other value keeps the
            // layout's background.
            int Idauth = orderbasic.getIdentity();
            if (Idauth == 1) {
                pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
            } else if (Idauth == 2) {
                pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
            }
            //认证
            int auth = orderauth.getAuth();
            // Saved for the complaint button. Because it is set midway, a failure earlier in this
            // method leaves it null.
            orderid = orderbasic.getOrderid();
            if (auth == 0) {
                autonym.setBackgroundResource(R.drawable.autonym1);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate1);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (auth == 1) {
                autonym.setBackgroundResource(R.drawable.autonym2);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate1);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (auth == 2) {
                autonym.setBackgroundResource(R.drawable.autonym1);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate2);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (auth == 3) {
                autonym.setBackgroundResource(R.drawable.autonym1);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate1);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (auth == 4) {
                autonym.setBackgroundResource(R.drawable.autonym2);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate2);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (auth == 5) {
                autonym.setBackgroundResource(R.drawable.autonym2);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate1);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (auth == 6) {
                autonym.setBackgroundResource(R.drawable.autonym1);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate2);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (auth == 7) {
                autonym.setBackgroundResource(R.drawable.autonym2);
                phone.setBackgroundResource(R.drawable.phone2);
                certificate.setBackgroundResource(R.drawable.certificate2);
                mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }
            //总包头像
            if (oredermaster.size() <= 0) {
                master_icon1.setVisibility(View.GONE);
                master_icon2.setVisibility(View.GONE);
                master_text.setVisibility(View.GONE);
            } else if (oredermaster.size() == 1) {
                master_icon2.setVisibility(View.GONE);
                String masterurl1;
                if (oredermaster.get(0).getMemberhead() != null) {
                    masterurl1 = "http://203.0.113.18:10000/" + oredermaster.get(0).getMemberhead();
                } else {
                    masterurl1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                Picasso.with(this).load(masterurl1).resize(200, 200).centerCrop().into(master_icon1);
            } else {
                String masterurl1;
                if (oredermaster.get(0).getMemberhead() != null) {
                    masterurl1 = "http://203.0.113.18:10000/" + oredermaster.get(0).getMemberhead();
                } else {
                    masterurl1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                String masterurl2;
                if (oredermaster.get(1).getMemberhead() != null) {
                    masterurl2 = "http://203.0.113.18:10000/" + oredermaster.get(1).getMemberhead();
                } else {
                    masterurl2 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                Picasso.with(this).load(masterurl1).resize(200, 200).centerCrop().into(master_icon1);
                Picasso.with(this).load(masterurl2).resize(200, 200).centerCrop().into(master_icon2);
            }
            //工人头像
            if (orederworkster.size() <= 0) {
                work_icon1.setVisibility(View.GONE);
                work_icon2.setVisibility(View.GONE);
                work_icon3.setVisibility(View.GONE);
                worke_text.setVisibility(View.GONE);
            } else if (orederworkster.size() == 1) {
                work_icon2.setVisibility(View.GONE);
                work_icon3.setVisibility(View.GONE);
                String workurl1;
                if (orederworkster.get(0).getMemberhead() != null) {
                    workurl1 = "http://203.0.113.18:10000/" + orederworkster.get(0).getMemberhead();
                } else {
                    workurl1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                Picasso.with(this).load(workurl1).resize(200, 200).centerCrop().into(work_icon1);
            } else if (orederworkster.size() == 2) {
                work_icon3.setVisibility(View.GONE);
                String workurl1;
                if (orederworkster.get(0).getMemberhead() != null) {
                    workurl1 = "http://203.0.113.18:10000/" + orederworkster.get(0).getMemberhead();
                } else {
                    workurl1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                String workurl2;
                if (orederworkster.get(1).getMemberhead() != null) {
                    workurl2 = "http://203.0.113.18:10000/" + orederworkster.get(1).getMemberhead();
                } else {
                    workurl2 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                Picasso.with(this).load(workurl1).resize(200, 200).centerCrop().into(work_icon1);
                Picasso.with(this).load(workurl2).resize(200, 200).centerCrop().into(work_icon2);
            } else {
                String workurl1;
                if (orederworkster.get(0).getMemberhead() != null) {
                    workurl1 = "http://203.0.113.18:10000/" + orederworkster.get(0).getMemberhead();
                } else {
                    workurl1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                String workurl2;
                if (orederworkster.get(1).getMemberhead() != null) {
                    workurl2 = "http://203.0.113.18:10000/" + orederworkster.get(1).getMemberhead();
                } else {
                    workurl2 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                String workurl3;
                if (orederworkster.get(2).getMemberhead() != null) {
                    workurl3 = "http://203.0.113.18:10000/" + orederworkster.get(2).getMemberhead();
                } else {
                    workurl3 = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                Picasso.with(this).load(workurl1).resize(200, 200).centerCrop().into(work_icon1);
                Picasso.with(this).load(workurl2).resize(200, 200).centerCrop().into(work_icon2);
                Picasso.with(this).load(workurl3).resize(200, 200).centerCrop().into(work_icon3);
            }
            // Comments are matched by type: "2" fills the master's comment block and "1" the
            // worker's, and other types are skipped. If several comments share a type, the last
            // one in the list wins, since each overwrites the same views.
            if (Comment.getCommentInfo()!=null){
                for (int  i =0; i <Comment.getCommentInfo().size();i++){
                    DataEntity.CommentInfoEntity.CommentInfoEntityData item = Comment.getCommentInfo().get(i);
                    if (TextUtils.equals(item.getType(), String.valueOf(2))){
                        //获取总包评价
                        if (item.getMembername()!=null) {
                            if (item.getMembername()!=null){
                                name2.setText(item.getMembername());
                            }else {
                                name2.setText("");
                            }
                        }
                        if (item.getContent()!=null){
                            bossdescribe.setText(item.getContent());
                        }else{
                            bossdescribe.setText("  ");
                        }
                        // Star text picks an icon: "1" gives chaping_1, "3" gives zhongping_1, and
                        // "5" or any other value gives haoping_1. The same mapping repeats for
                        // punctuality and attitude.
                        if (item.getTechnologystar().equals("1")) {
                            jishu.setBackgroundResource(R.drawable.chaping_1);
                        } else if (item.getTechnologystar().equals("3")) {
                            jishu.setBackgroundResource(R.drawable.zhongping_1);
                        }else  if (item.getTechnologystar().equals("5")) {
                            jishu.setBackgroundResource(R.drawable.haoping_1);
                        } else {
                            jishu.setBackgroundResource(R.drawable.haoping_1);
                        }
                        if (item.getPunctualitystar().equals("1")) {
                            shoushi.setBackgroundResource(R.drawable.chaping_1);
                        } else if (item.getPunctualitystar().equals("3")) {
                            shoushi.setBackgroundResource(R.drawable.zhongping_1);
                        }else if (item.getPunctualitystar().equals("5")) {
                            shoushi.setBackgroundResource(R.drawable.haoping_1);
                        } else {
                            shoushi.setBackgroundResource(R.drawable.haoping_1);
                        }
                        if (item.getAttitudestar().equals("1")) {
                            taidu.setBackgroundResource(R.drawable.chaping_1);
                        } else if (item.getAttitudestar().equals("3")) {
                            taidu.setBackgroundResource(R.drawable.zhongping_1);
                        } else if (item.getAttitudestar().equals("5")) {
                            taidu.setBackgroundResource(R.drawable.haoping_1);
                        } else {
                            taidu.setBackgroundResource(R.drawable.haoping_1);
                        }
                        if (item.getMemberhead() != null) {
                            Picasso.with(this)
                                    .load("http://203.0.113.18:10000/" + item.getMemberhead())
                                    .resize(200, 200).centerCrop()
                                    .into(name_icon2);
                        } else {
                            Picasso.with(this)
                                    .load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg")
                                    .resize(200, 200).centerCrop().into(name_icon2);
                        }
                        // A missing comment date shows a fixed placeholder date; the same rule
                        // applies to the worker block.
                        if (item.getCommentdate() != null) {
                            evaluate_day.setText(item.getCommentdate());
                        } else {
                            evaluate_day.setText("2000-01-01");
                        }
                    }else if (TextUtils.equals(item.getType(), String.valueOf(1))) {
                        //工人评价
                        if (item.getMemberhead() != null) {
                            Picasso.with(this).load("http://203.0.113.18:10000/" + item.getMemberhead())
                                    .resize(200, 200).centerCrop()
                                    .into(name_icon3);
                        } else {
                            Picasso.with(this)
                                    .load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg")
                                    .resize(200, 200).centerCrop().into(name_icon3);
                        }
                        name3.setText(item.getMembername());
                        workdescribe2.setText(item.getContent());
                        int technologyScore;
                        // A missing star value counts as 5. A non-numeric value makes parseInt
                        // throw into the catch, which stops the rest of the fill.
                        if(item.getTechnologystar() != null) {
                            technologyScore = Integer.parseInt(item.getTechnologystar());
                        }else{
                            technologyScore = 5;
                        }
                        int punctualityScore;
                        if(item.getPunctualitystar() != null) {
                            punctualityScore = Integer.parseInt(item.getPunctualitystar());
                        }else{
                            punctualityScore = 5;
                        }
                        int attitudeScore;
                        if(item.getAttitudestar() != null) {
                            attitudeScore = Integer.parseInt(item.getAttitudestar());
                        }else{
                            attitudeScore = 5;
                        }
                        // The three scores are summed and divided as ints, then widened to float.
                        // For example, 5, 3 and 1 give 9 / 3 = 3, shown as 3.0 and three stars.
                        float averageScore = (technologyScore + punctualityScore + attitudeScore)/3;
                        mGradeRatingBar.setRating(averageScore);
                        grade_num2.setText(String.valueOf(averageScore));
                        if(item.getCommentdate() != null) {
                            evaluate_day2.setText(item.getCommentdate());
                        } else {
                            evaluate_day2.setText("2000-01-01");
                        }
                    }
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    //提交验收确认完成
    private void Evablupost() {
        // Posts the same credentials and order id as loadOrderDetail to the acceptance endpoint.
        // The reply is parsed as OrderDetailBean only to read its code and msg.
        dialog = HelperUtils.showProgressDialog(dialog, OrderDetailACtivity.this, "提交验收信息中...");
        String requestUrl = "http://203.0.113.18:8092/api/getAcceptance.htm";
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("<API_SALT>" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("orderid", MyorderActivity.ORDERID + ""));
        new HttpRequest().post(OrderDetailACtivity.this, requestUrl, params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            OrderDetailBean orderbean = new Gson().fromJson(result, OrderDetailBean.class);
                            int code = orderbean.getCode();
                            // On 200 the server's message is shown, a broadcast with the action
                            // set below is sent, and the activity finishes. Any other code leaves
                            // the screen open with the message.
                            if (200 == code) {
                                dialog.dismiss();
                                showToast(orderbean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("com.shuaxin");
                                sendBroadcast(intent);
                                finish();
                            } else {
                                showToast(orderbean.getMsg());
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Parse or UI errors close the dialog and show a generic network-error
                            // toast.
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Wrapped in its own try so that a failure in dismiss or the toast is only
                        // printed.
                        try {
                            dialog.dismiss();
                            showToast("网络连接失败,请检查网络！！！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 百度地图与定位初始化
     */
    private void init() {
        // Turns on the my-location layer of both maps; onReceiveLocation later feeds each map one
        // point through this layer.
        baiduMap2 = mapView2.getMap();
        baiduMap1 = mapView1.getMap();
        baiduMap1.setMyLocationEnabled(true);
        baiduMap2.setMyLocationEnabled(true);

        baiduMap1.setOnMapClickListener(this);
        baiduMap2.setOnMapClickListener(this);

        // The location client is created and started here, but myListener is attached only in
        // orderData, so fixes arriving before then reach no listener from this class.
        mLocClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms asks for repeated fixes about once per second, so
        // onReceiveLocation keeps running until onDestroy stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Registered on both maps but empty, so map taps have no effect.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled.
        return false;
    }

    /**
     * 地图定位监听器
     */

    public class MyLocationListenner implements BDLocationListener {

        /**
         * Both points start null. In the shown flow orderData sets them before registering this
         * listener, so onReceiveLocation reads them already filled.
         */
        MyLocationData startLocData = null;
        MyLocationData endLocData = null;

        public void setStartLocData(double strataLocationLat, double startLocationLon) {
            // Builds a location record with zero accuracy and direction 100 at the given point,
            // for the first map's location layer. setEndLocData builds the same kind of record for
            // the second map.
            startLocData = new MyLocationData.Builder().accuracy(0.0f)
                    .direction(100).latitude(strataLocationLat)
                    .longitude(startLocationLon).build();
        }

        public void setEndLocData(double endLocationLat, double endLocationLon) {
            endLocData = new MyLocationData.Builder().accuracy(0.0f)
                    .direction(100).latitude(endLocationLat)
                    .longitude(endLocationLon).build();
        }

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Logs each raw device fix before the stored order points are applied to the maps.
            Log.d("****", "location work site = " + location.getLatitude()
                    + "," + location.getLongitude());

            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            // While TYPE_NUM is 2, the second map follows the device's current fix instead of the
            // order's end point, replacing it on every fix.
            if (MyorderActivity.TYPE_NUM == 2) {
                endLocData = new MyLocationData.Builder().accuracy(0.0f)
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
            }

            // Each map shows one point, and equal max and min levels pin its zoom at 17 so the
            // user cannot zoom.
            baiduMap1.setMyLocationData(startLocData);
            baiduMap1.setMaxAndMinZoomLevel(17f, 17f);
            baiduMap2.setMyLocationData(endLocData);
            baiduMap2.setMaxAndMinZoomLevel(17f, 17f);

            if (isFirstLoc) {
                isFirstLoc = true;
                // Pans the first map to the order's start point and the second to its end point,
                // or to the device for status 2, using the records set above.
                baiduMap1.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(startLocData.latitude, startLocData.longitude)));
                baiduMap2.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(endLocData.latitude, endLocData.longitude)));
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView1.onPause();
        mapView2.onPause();

        super.onPause();
        // Reports the pause to Umeng analytics after the framework's onPause; onResume mirrors
        // this order.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView1.onResume();
        mapView2.onResume();

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        baiduMap1.setMyLocationEnabled(false);
        baiduMap2.setMyLocationEnabled(false);
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
        mapView1.onDestroy();
        mapView2.onDestroy();
        // The fields are nulled so that a still-pending handler13 message finds null and skips its
        // pause calls.
        mapView1 = null;
        mapView2 = null;
        super.onDestroy();
    }

    /*
     * 延时暂停地图
     */
    private final Handler handler13 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
}

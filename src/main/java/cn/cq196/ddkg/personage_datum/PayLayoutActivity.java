/*
 * Shows a checkout screen for an order passed in through intent extras, lets the user pick Alipay,
 * UnionPay or WeChat, and starts the chosen payment. On creation it reads the extras, binds the
 * views and posts the order to the server: type "3" goes through one request and every other type
 * through another, whose successful reply replaces the order number and amount. A tap on a payment
 * row stores a code in pay_auth and highlights that row, and the pay button acts on that code. A
 * broadcast receiver closes the screen; it is registered in onCreate and unregistered in
 * onDestroy.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.Wx.WxPayManager;
import cn.cq196.ddkg.alipay.sdk.pay.demo.PayDemoActivity;
import cn.cq196.ddkg.bean.GutaBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.pay.WechatPay;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class PayLayoutActivity extends Activity implements View.OnClickListener {
    //订单名称
    TextView order_name;
    //订单金额
    TextView order_money;
    //订单号
    TextView order_num;
    //确认支付
    Button order_pay_Button;
    //返回按钮
    ImageView return_button;
    //支付宝布局
    LinearLayout zhifubao_layout;
    //银联布局
    LinearLayout back_layout;
    //微信布局
    LinearLayout weixin_layout;
    //支付方式
    int pay_auth = 0;
    //传入的订单号（会员、保障订单取服务器返回的）
    String ordernum;
    //传入的订单名称
    String ordername;
    //传入的订单金额（会员、保障订单取服务器返回的）
    String ordermoney;
    //订单描述
    String orderdescribe;
    //支付金额
    String money;

    //订单信息
    GutaBean.DataEntity orderdata;
    //进度条
    public ProgressDialog dialog;
    //订单类型
    String Auth;

    /**
     * Membership extras, sent to the server only when Auth is "2".
     */
    String idauth,memberStartDate,memberEndDate,pmdata;

    //微信开放平台 微信支付
    IWXAPI msgApi;
    /**
     * Kept as a field so onDestroy can unregister it; stays null if onCreate throws before it is
     * assigned.
     */
    private BroadcastReceiver newpoat1;

    /**
     * Sent only in the request used when Auth is "3".
     */
    String requid,myid,emid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup is inside one try, so if the intent has no extras or no "Auth" string, the
        // exception is printed and every later step is skipped, including the server request and
        // the receiver registration.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pay_layout);
            ordernum = getIntent().getExtras().getString("ordernum");
            ordername = getIntent().getExtras().getString("ordername");
            // The same "ordermoey" key is used again when the amount is forwarded to the Alipay
            // screen.
            ordermoney = getIntent().getExtras().getString("ordermoey");
            orderdescribe = getIntent().getExtras().getString("orderdescribe");
            Auth = getIntent().getExtras().getString("Auth");
            idauth = getIntent().getExtras().getString("status");
            memberStartDate = getIntent().getExtras().getString("memberSatrtDate");
            memberEndDate = getIntent().getExtras().getString("memberEndDate");
            pmdata = getIntent().getExtras().getString("memberWhenlong");
            requid = getIntent().getExtras().getString("requid");
            myid = getIntent().getExtras().getString("myid");
            emid = getIntent().getExtras().getString("emid");
            inView();


            // Type "3" sends the chosen party and quoted price; any other type sends the order
            // type, plus membership dates for type "2".
            if(Auth.equals("3")){
                OrderDelet();
            }else {
                OrderDelet1();
            }

            //微信支付
                msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

            //注册广播
            newpoat1 = new newsPost();
            IntentFilter intfliter = new IntentFilter();
            // Any broadcast with this action finishes the screen through newsPost.
            intfliter.addAction("com.zhifu");
            registerReceiver(newpoat1, intfliter);

            ActivityFinsh.getInstance().addActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so onReceive can reach the enclosing activity and finish it.
     */
    public class newsPost extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后关闭页面
            newPost();
        }

    }

    private void newPost(){
        finish();
    }

    /**
     * 初始化控件并填充数据
     */
    private void inView() {
        order_num = (TextView) findViewById(R.id.order_num);
        order_name = (TextView) findViewById(R.id.order_name);
        order_money = (TextView) findViewById(R.id.order_money);
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        zhifubao_layout = (LinearLayout) findViewById(R.id.zhifubao_layout);
        zhifubao_layout.setOnClickListener(this);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        back_layout.setOnClickListener(this);
        weixin_layout = (LinearLayout) findViewById(R.id.weixin_layout);
        weixin_layout.setOnClickListener(this);
        order_pay_Button = (Button) findViewById(R.id.order_pay_Button);
        order_pay_Button.setOnClickListener(this);
        // These are the passed-in values; for any type other than "3" they are overwritten once
        // the server replies.
        order_num.setText(ordernum);
        order_name.setText(ordername);
        order_money.setText(ordermoney);
    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.return_botton:
                // Back goes to MainRootActivity with CODE "3" rather than just popping this
                // screen; onBackPressed does the same.
                Intent intent1=new Intent(this, MainRootActivity.class);
                intent1.putExtra("CODE","3");
                startActivity(intent1);
                finish();
                break;
            //支付宝支付
            case R.id.zhifubao_layout:
                // pay_auth codes are 1 for Alipay, 2 for UnionPay and 3 for WeChat; the chosen row
                // gets the grey background and the other two are reset to white.
                pay_auth = 1;
                zhifubao_layout.setBackgroundResource(R.drawable.huise_icon);
                back_layout.setBackgroundResource(R.drawable.baise);
                weixin_layout.setBackgroundResource(R.drawable.baise);
                break;
            //银联支付~~未开通~~
            case R.id.back_layout:
                pay_auth = 2;
                zhifubao_layout.setBackgroundResource(R.drawable.baise);
                back_layout.setBackgroundResource(R.drawable.huise_icon);
                weixin_layout.setBackgroundResource(R.drawable.baise);
                break;
            //微信支付
            case R.id.weixin_layout:
                pay_auth = 3;
                zhifubao_layout.setBackgroundResource(R.drawable.baise);
                back_layout.setBackgroundResource(R.drawable.baise);
                weixin_layout.setBackgroundResource(R.drawable.huise_icon);
                break;
            //确认支付
            case R.id.order_pay_Button:
                // pay_auth stays 0 until a row is tapped, and in that case the final branch only
                // asks the user to choose a method.
                if (pay_auth == 1) {
                        Intent intent = new Intent(this, PayDemoActivity.class);
                    // The Alipay screen gets the amount under both "ordermoey" and "money", along
                    // with the name, description and order number.
                    money = ordermoney;
                    intent.putExtra("ordermoey", ordermoney);
                    intent.putExtra("ordername", ordername);
                    intent.putExtra("orderdescribe", orderdescribe);
                    intent.putExtra("ordernum", ordernum);
                    intent.putExtra("money", money);
                    startActivity(intent);
                } else if (pay_auth == 2) {
                    showToast("暂未开通该功能....");
                } else if (pay_auth == 3) {
                    // Converts the amount in yuan to whole fen, for example "12.34" gives 1234.0
                    // and then 1234; rounding keeps values like 0.29*100 = 28.999999999999996 at
                    // 29 instead of truncating to 28. ordermoney must parse as a decimal number
                    // here.
                    double money1 = Double.parseDouble(ordermoney)*100;
                    int money = (int)Math.round(money1);
                    WxPayManager wxPayManager= new WxPayManager(PayLayoutActivity.this, msgApi);
                    // The amount is passed as a string of fen, with the description and order
                    // number.
                    wxPayManager.setParams(orderdescribe,(money+""),ordernum);
                    wxPayManager.startPayExecute();
                }else{
                    showToast("请选择一种方式进行支付");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same navigation as the back button, so the system back key also opens MainRootActivity
        // with CODE "3".
        Intent intent1=new Intent(this, MainRootActivity.class);
        intent1.putExtra("CODE","3");
        startActivity(intent1);
        finish();
    }

    /**
     * 发起微信支付
     */
    private void startPay(GutaBean.DataEntity orderInfo) {
        // Does nothing when no order info was received.
        if (orderInfo != null) {
            WechatPay wechatPay = new WechatPay(this);
            wechatPay.toPay(orderInfo);
        }
    }

    /**
     * 微信支付订单信息请求
     */
    private void OrderDelet() {
        // The existing dialog is passed in and the result stored back in the same field, which
        // each response branch dismisses.
        dialog = HelperUtils.showProgressDialog(dialog, this, "微信支付订单信息请求中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        //会员ID
        params.add(new BasicKeyValue("user",Util.USERID));
        // apikey is the MD5 hash of the literal prefix followed by the user id; the other request
        // builds it the same way.
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+Util.USERID)));
        params.add(new BasicKeyValue("memberid",Util.USERID));
        params.add(new BasicKeyValue("requid",requid));
        params.add(new BasicKeyValue("id",myid+""));
        params.add(new BasicKeyValue("emid",emid));
        params.add(new BasicKeyValue("quotedPrice",ordermoney));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/getChoiceEm.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Code 200 stores the order data, any other code shows the server's message, and a
                // parse failure shows a network error.
                if (response != null) {
                    try {
                        GutaBean contbean = new Gson().fromJson(response, GutaBean.class);
                        int code = contbean.getCode();
                        if (200==code){
                            dialog.dismiss();
                            // In this path only orderdata is updated; the order number and amount
                            // on screen keep their passed-in values.
                            orderdata = contbean.getData();
                        }else {
                            dialog.dismiss();
                            showToast(contbean.getMsg());
                        }
                    }catch (Exception e){
                        dialog.dismiss();
                        e.printStackTrace();
                        showToast("网络错误");
                    }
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
     * 微信支付订单信息请求
     *
     */
    private void OrderDelet1() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "微信支付订单信息请求中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        //会员ID
        params.add(new BasicKeyValue("user",Util.USERID));
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+Util.USERID)));
        params.add(new BasicKeyValue("memberid",Util.USERID));
        // The order type string from the intent is sent as is.
        params.add(new BasicKeyValue("type",Auth));
        // Only membership orders carry the status, start and end dates and duration.
        if (Auth.equals("2")){
            params.add(new BasicKeyValue("status",idauth));
            params.add(new BasicKeyValue("memberSatrtDate",memberStartDate));
            params.add(new BasicKeyValue("memberEndDate",memberEndDate));
            params.add(new BasicKeyValue("memberWhenlong",pmdata));
        }
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/becomeContractor.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Unlike the request for type "3", the response is parsed without a null
                    // check, so a null or malformed body lands in the catch and shows the network
                    // error toast.
                    GutaBean contbean = new Gson().fromJson(response, GutaBean.class);
                    int code = contbean.getCode();
                    if (200==code){
                        dialog.dismiss();
                        orderdata = contbean.getData();
                        // The server's order number and amount replace the passed-in ones, so a
                        // later press of the pay button uses these values for Alipay or WeChat.
                        ordernum = orderdata.getMemberOrderNum();
                        ordermoney = orderdata.getMoney()+"";
                        order_num.setText(ordernum);
                        order_money.setText(ordermoney);
                    }else {
                        dialog.dismiss();
                        showToast(contbean.getMsg());
                    }
                }catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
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

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The null check covers an onCreate that failed before the receiver was created.
        if (newpoat1 != null) {
            unregisterReceiver(newpoat1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must be called in pairs, which these two
        // overrides do.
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
    protected void onStop(){
        super.onStop();
    }
}

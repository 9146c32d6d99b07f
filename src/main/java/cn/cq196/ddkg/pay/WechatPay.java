/*
 * toPay builds a WxPayManager around a WeChat API object for the activity, gives it the amount and
 * the order number, and starts the payment.
 */
package cn.cq196.ddkg.pay;

import android.app.Activity;

import cn.cq196.ddkg.Wx.WxPayManager;
import cn.cq196.ddkg.bean.GutaBean;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付一笔待支付订单
 */
public class WechatPay {
    Activity activity;

    public WechatPay(Activity activity) {
        this.activity = activity;
    }

    public void toPay(GutaBean.DataEntity order) {
        WxPayManager manager = new WxPayManager(activity, WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID"));
        // Money is sent in hundredths as text: 12.34 times 100 can come out just below 1234 in
        // floating point, and Math.round still gives "1234" where a cast would give 1233.
        manager.setParams("", Math.round(order.getMoney() * 100) + "", order.getMemberOrderNum());
        manager.startPayExecute();
    }
}

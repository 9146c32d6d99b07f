/*
 * Fills a WeChat PayReq from the order given to setParams and sends it through the IWXAPI passed
 * in. setParams must run before startPayExecute, because the request reads body, totalFee and
 * outTradeNo from the fields. When sendReq returns true, a toast is shown and "com.zhifu" is
 * broadcast; otherwise only a toast is shown.
 */
package cn.cq196.ddkg.Wx;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信支付: builds the payment request of an order and hands it to WeChat; when WeChat takes it,
 * tells the pay screen ("com.zhifu").
 */
public class WxPayManager {
    Activity activity;
    IWXAPI msgApi;
    String body, totalFee, outTradeNo;

    public WxPayManager(Activity activity, IWXAPI msgApi) {
        this.activity = activity;
        this.msgApi = msgApi;
    }

    /** 商品描述, 金额（分）, 订单号 */
    public void setParams(String body, String totalFee, String outTradeNo) {
        this.body = body;
        this.totalFee = totalFee;
        this.outTradeNo = outTradeNo;
    }

    public void startPayExecute() {
        PayReq req = new PayReq();
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        // Joins the order number with the nanosecond clock, so repeated calls for one order give
        // different nonces.
        req.nonceStr = Md5.getMD5String(outTradeNo + System.nanoTime());
        // Whole seconds from milliseconds by integer division, e.g. 12345678 ms gives "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Pairs are joined in alphabetical key order (body, nonceStr, prepayId, timeStamp,
        // totalFee), so changing any value or the order changes the sign.
        req.sign = Md5.getMD5String("body=" + body + "&nonceStr=" + req.nonceStr + "&prepayId=" + req.prepayId
                + "&timeStamp=" + req.timeStamp + "&totalFee=" + totalFee);
        if (msgApi.sendReq(req)) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent("com.zhifu"));
        } else {
            Toast.makeText(activity, "微信支付未完成", Toast.LENGTH_SHORT).show();
        }
    }
}

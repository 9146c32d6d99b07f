/*
 * Takes an order's number, name, description and amount from the starting intent, and pays through
 * the Alipay PayTask when the pay button is tapped. pay builds the order string and runs the
 * blocking PayTask call on a new thread. It then posts the raw result to the main thread, where
 * payResult reads its resultStatus. Status 9000 shows a toast, broadcasts "com.zhifu" and closes
 * the screen. Status 8000 only says the result is being confirmed. Any other status reports the
 * payment as not completed.
 */
package cn.cq196.ddkg.alipay.sdk.pay.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.cq196.ddkg.R;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付: shows the order (ExternalFragment) and pays it through Alipay; when it is paid, tells
 * the pay screen ("com.zhifu").
 */
public class PayDemoActivity extends FragmentActivity {
    /**
     * Read once in onCreate from the intent extras of the same names.
     */
    String ordernum, ordername, orderdescribe, money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_demo);
        ordernum = getIntent().getStringExtra("ordernum");
        ordername = getIntent().getStringExtra("ordername");
        orderdescribe = getIntent().getStringExtra("orderdescribe");
        money = getIntent().getStringExtra("money");
        findViewById(R.id.pay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /** 调用支付宝支付（耗时操作，在子线程中进行） */
    private void pay() {
        // Each value is wrapped in double quotes and the pairs are joined with &, e.g. order 12
        // for 0.01 gives out_trade_no="12"&subject=...&total_fee="0.01".
        final String orderInfo = "out_trade_no=\"" + ordernum + "\"&subject=\"" + ordername + "\"&body=\""
                + orderdescribe + "\"&total_fee=\"" + money + "\"";
        // Bound to the main looper so that payResult can show toasts and call finish on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns, which is why it runs off the main
                // thread.
                final String result = new PayTask(PayDemoActivity.this).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResult(result);
                    }
                });
            }
        }).start();
    }

    private void payResult(String result) {
        // 9000 is the only status that broadcasts and finishes the screen.
        if (TextUtils.equals(status(result), "9000")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            sendBroadcast(new Intent("com.zhifu"));
            finish();
        } else if (TextUtils.equals(status(result), "8000")) {
            Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    /** resultStatus of "resultStatus={9000};memo={...};result={...}" */
    private static String status(String result) {
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                // The prefix length includes the opening brace and the last character is dropped,
                // so "resultStatus={9000}" gives "9000". With no such part the result is "", which
                // matches neither status in payResult.
                return part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
        return "";
    }
}

/*
 * Reuses the bossevaluate layout and hides its four picture-add views. The "orderid" extra is sent
 * back to the server, while the "code" extra is only shown. Any click other than back calls send.
 * send turns each of three radio groups into a star string and posts them with the comment text.
 * On code 200 it broadcasts "com.shuaxin" and closes.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.BossRunForBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工人评价老板: the worker's side of BossEvaluateActivity (stars and text, no pictures).
 */
public class WorkEvaluteActivity extends Activity implements View.OnClickListener {
    public ProgressDialog dialog;
    /**
     * Each group feeds one parameter: shoushi_group punctualitystar, taidu_group attitudestar,
     * jishu_group technologystar.
     */
    RadioGroup shoushi_group, taidu_group, jishu_group;
    EditText body_text;
    String OrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bossevaluate);
        OrderId = getIntent().getStringExtra("orderid");
        ((TextView) findViewById(R.id.order_num)).setText(getIntent().getStringExtra("code"));
        shoushi_group = (RadioGroup) findViewById(R.id.shoushi_group);
        taidu_group = (RadioGroup) findViewById(R.id.taidu_group);
        jishu_group = (RadioGroup) findViewById(R.id.jishu_group);
        body_text = (EditText) findViewById(R.id.body_text);
        // Hidden with GONE, not INVISIBLE, so the shared layout closes up the space the picture
        // slots would take.
        findViewById(R.id.icon_add1).setVisibility(View.GONE);
        findViewById(R.id.icon_add2).setVisibility(View.GONE);
        findViewById(R.id.icon_add3).setVisibility(View.GONE);
        findViewById(R.id.icon_add4).setVisibility(View.GONE);
        findViewById(R.id.return_botton).setOnClickListener(this);
        // onClick treats every id other than return_botton as submit, so any further view given
        // this listener would also send the evaluation.
        findViewById(R.id.guzhu_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_botton) {
            finish();
        } else {
            send();
        }
    }

    /** 好评 5, 中评 3, 差评 1 */
    private static String star(RadioGroup group, int good, int middle) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches neither id, so
        // an untouched group is sent as "1", the same as the third choice.
        int id = group.getCheckedRadioButtonId();
        return id == good ? "5" : id == middle ? "3" : "1";
    }

    private void send() {
        // Stored back into dialog so the callbacks dismiss the one showing.
        dialog = HelperUtils.showProgressDialog(dialog, this, "提交评价中");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("orderid", OrderId));
        params.add(new BasicKeyValue("punctualitystar", star(shoushi_group, R.id.shoushi_button1, R.id.shoushi_button2)));
        params.add(new BasicKeyValue("attitudestar", star(taidu_group, R.id.taidu_ubtton1, R.id.taidu_ubtton2)));
        params.add(new BasicKeyValue("technologystar", star(jishu_group, R.id.jishu_button1, R.id.jishu_button2)));
        // An empty comment is sent as an empty string; nothing here requires text.
        params.add(new BasicKeyValue("content", body_text.getText().toString().trim()));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/emComment.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Dismissed first, so the dialog closes before the reply is read.
                dialog.dismiss();
                // BossRunForBean is used only for its code and msg.
                BossRunForBean reply = new Gson().fromJson(response, BossRunForBean.class);
                Toast.makeText(WorkEvaluteActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                if (reply.getCode() == 200) {
                    // Sent only on success, so listeners refresh only after the server accepted
                    // the evaluation.
                    sendBroadcast(new Intent("com.shuaxin"));
                    finish();
                }
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                Toast.makeText(WorkEvaluteActivity.this, "网络链接失败，请检查网络！！！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Lets the user request a cash withdrawal to a bank card, or sends them to identity verification
 * when no verified name was passed in. The available balance is read and cut to whole units when
 * the activity object is built. That value is shown as the amount field's hint and used as the
 * upper limit in checkInput. A tap on the main button runs checkInput, which on valid input calls
 * embodData1 to post the request. On a 200 reply the entered amount and card number are stored in
 * two static fields before EmbodyActivity_succeed is started, because that screen reads them while
 * it is being constructed.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.EmbodyBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class EmbodyACtivity extends Activity implements View.OnClickListener {
    Button embody_button;
    EditText money_num, bank_num;

    RelativeLayout layoutactivity;
    ImageView return_button;
    TextView name_view;
    String Name, Auth;
    MyMoneyACtivity moneyact = new MyMoneyACtivity();
    /**
     * Field initializers run when the activity object is built, before onCreate, so the balance is
     * read from MONEY at that moment and is not refreshed later in this screen's life.
     */
    double money1 = Double.parseDouble(moneyact.MONEY);
    /**
     * The cast drops the fraction, so a balance of 12.75 gives a limit of 12. checkInput compares
     * the whole-number entry against this value.
     */
    int money = (int) money1;
    PersonageFragment per = new PersonageFragment();
    /**
     * 1 means a verified name was supplied and the button submits the withdrawal; 2 means the name
     * was missing and the button opens verification. inView sets it and onClick reads it.
     */
    int Nameauth = 1;
    /**
     * Static so that EmbodyActivity_succeed can read the card number and amount after this
     * activity has finished; it is written only on a 200 reply.
     */
    public static String Back_succeed;
    public static String Money_succeed;

    public ProgressDialog dialog;

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.embody);
            // Both values come from the starting intent's extras. A null name is what switches the
            // screen into verification mode in inView.
            Auth = getIntent().getExtras().getString("auth");
            Name = getIntent().getExtras().getString("name");
            // inView reads Name, so the extras must be loaded before it runs.
            inView();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inView() {

        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow starts a new MyMoneyACtivity instead of relying on the back
                // stack, then closes this screen.
                Intent intent = new Intent(EmbodyACtivity.this,
                        MyMoneyACtivity.class);
                startActivity(intent);
                EmbodyACtivity.this.finish();
            }
        });
        money_num = (EditText) findViewById(R.id.money_num);
        // The hint shows the truncated whole-unit limit, for example 可提现金额：12元 for a balance of
        // 12.75.
        money_num.setHint("可提现金额：" + money + "元");
        bank_num = (EditText) findViewById(R.id.bank_num);

        embody_button = (Button) findViewById(R.id.embody_button);
        embody_button.setOnClickListener(this);
        name_view = (TextView) findViewById(R.id.name_text);
        if (Name != null) {
            name_view.setText(Name);
            embody_button.setText("提交申请");
            Nameauth = 1;
        } else {
            name_view.setText("你尚未通过实名认证");
            name_view.setTextColor(Color.rgb(236, 62, 64));
            embody_button.setText("实名认证");
            Nameauth = 2;
        }
        layoutactivity = (RelativeLayout) findViewById(R.id.layoutactivity);
        // Tapping the background hides the soft keyboard opened by either input field.
        layoutactivity.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                InputMethodManager imm6 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm6.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

    }

    /**
     * Posts the withdrawal with the user id as both user and memberid, the typed amount and card
     * number, and the name from PersonageFragment's NAME. A progress dialog stays up until a reply
     * or a failure arrives.
     */
    public void embodData1() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "提现申请中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of the salt followed by the user id
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // Sent as the trimmed text exactly as typed; checkInput has already checked that it parses
        // as an integer no larger than the limit.
        params.add(new BasicKeyValue("amounmoney", money_num.getText().toString().trim()));
        params.add(new BasicKeyValue("username", per.NAME));
        params.add(new BasicKeyValue("banknum", bank_num.getText().toString().trim()));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this,
                "http://203.0.113.10:8092/api/memberWithdrawals.htm", params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        if (response != null) {
                            try {
                                EmbodyBean embodybean = new Gson().fromJson(
                                        response, EmbodyBean.class);

                                int code = embodybean.getCode();
                                // Only code 200 counts as success. Any other code closes the
                                // dialog and shows the server's msg text instead.
                                if (code == 200) {
                                    // These must be set before startActivity, because
                                    // EmbodyActivity_succeed copies them into its own fields when
                                    // it is constructed.
                                    Money_succeed = money_num.getText()
                                            .toString().trim();
                                    Back_succeed = bank_num.getText().toString()
                                            .trim();

                                    Intent intent = new Intent(
                                            EmbodyACtivity.this,
                                            EmbodyActivity_succeed.class);
                                    EmbodyACtivity.this.startActivity(intent);
                                    dialog.dismiss();
                                    EmbodyACtivity.this.finish();

                                } else {
                                    Log.d("222", "无返回数据，或者异常");
                                    dialog.dismiss();
                                    showToast(embodybean.getMsg());
                                }
                            } catch (Exception e) {
                                // Reached when Gson cannot parse the reply, among other errors;
                                // the dialog is closed and the problem is reported as a network
                                // error.
                                dialog.dismiss();
                                e.printStackTrace();
                                showToast("网络错误");

                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        showToast("网络连接失败，请检查网络");

                    }
                });
    }

    /**
     * The checks run in order and stop at the first failure: amount present, amount not above the
     * limit, card number present, and card number 16 to 19 characters long. embodData1 is called
     * only when all of them pass. With a limit of 12, entering 13 shows the limit toast. A
     * 15-character card number is rejected and a 16-character one is accepted.
     */
    private void checkInput() {
        String amount = money_num.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {

            showToast("请输人提现金额");
        } else {
            int mo = Integer.parseInt(money_num.getText().toString().trim());
            if (mo > money) {
                showToast("不能超过提现的最大额度");

            } else {
                String bankNum = bank_num.getText().toString().trim();

                if (TextUtils.isEmpty(bankNum)) {

                    showToast("输入银行卡号");

                } else {
                    int length = bankNum.length();

                    if (length >= 16 && length <= 19) {

                        embodData1();

                    } else {

                        showToast("输入正确的银行卡号");
                    }

                }
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.embody_button:
                // The action depends on Nameauth, set in inView. When the name is verified the
                // input is checked and submitted; otherwise Authencaticon_Activity is opened on
                // top, and this screen stays open underneath.
                if (Nameauth == 1) {
                    checkInput();

                } else if (Nameauth == 2) {
                    Intent intent = new Intent(this, Authencaticon_Activity.class);
                    startActivity(intent);

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The back key goes to a fresh MyMoneyACtivity and finishes this screen, the same as the
        // back arrow.
        Intent intent = new Intent(this, MyMoneyACtivity.class);
        startActivity(intent);
        finish();
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is told on each resume and pause so it can time how long this page is on
        // screen.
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

/*
 * Shows the user's cash account: it fetches the balance, auth details and a paged list of
 * transaction records from a server, shows the records in a pull-to-refresh list, and opens a
 * withdrawal screen when the balance is above zero. onCreate binds the list to its adapter and
 * sends the first request. Refresh resets page to 1 and clears the shown rows, while load-more
 * moves page forward. Each successful response goes through monList, which stores the balance and
 * auth fields on the activity and appends that page's rows to lisbean1, the list the adapter
 * displays.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.MyMoneyAdapter;
import cn.cq196.ddkg.adapter.MyMoneyAdapterBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.MOneyBean;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户
 */
public class MyMoneyACtivity extends Activity implements View.OnClickListener {
    XListView money_listview;
    ImageView return_button;
    Button extract_money_button;
    /**
     * Page number sent with each request, starting at 1; each page holds 9 items.
     */
    int page = 1;
    /**
     * Scratch list rebuilt from each response page before it is appended to lisbean1.
     */
    List<MyMoneyAdapterBean> lisbean = new ArrayList<MyMoneyAdapterBean>();
    /**
     * Rows from every page loaded so far; the adapter shows this list, so refresh must clear it
     * first.
     */
    List<MyMoneyAdapterBean> lisbean1 = new ArrayList<MyMoneyAdapterBean>();
    MyMoneyAdapter adapter;
    /**
     * Static, so the last loaded balance stays readable from other classes after this activity has
     * finished.
     */
    public static String MONEY;
    TextView money_text;

    List<Integer> type;
    List<String> date;
    List<String> amounmoney;
    /**
     * Record count from the last successful response, used by onLoadMore to decide when to stop;
     * it is 0 until the first response arrives.
     */
    int total = 0;
    /**
     * Balance as text for the withdrawal check; it stays null until monList fills it.
     */
    String moneynum = null;
    String Auth;
    String name_text;

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mymoney);
            inView();
            // The adapter is bound to lisbean1 before the first request, so rows appended later
            // appear in the list.
            adapter = new MyMoneyAdapter(this, lisbean1);
            money_listview.setAdapter(adapter);
            myMoneydata();
            money_listview.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts again from page 1 and empties the accumulated rows, so
                    // nothing is shown twice.
                    page = 1;
                    lisbean1.clear();
                    myMoneydata();
                }

                @Override
                public void onLoadMore() {
                    page++;
                    // Together the two branches load whenever (page-1)*9 < total. With total=20,
                    // page 2 loads (18<20), page 3 loads (20-27=-7 > -9), and page 4 is rejected
                    // (20-36=-16) and rolls back to 3.
                    if (page * 9 < total) {
                        myMoneydata();
                    } else if (total - page * 9 > -9) {
                        myMoneydata();
                    } else {
                        // Undoes the increment, so the next load-more asks for the same page
                        // again.
                        page--;
                        showToast("已是最后一条消息了");
                        money_listview.stopLoadMore();
                        money_listview.stopRefresh();
                    }
                }
            });
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inView() {
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        extract_money_button = (Button) findViewById(R.id.extract_money_button);
        extract_money_button.setOnClickListener(this);
        money_text = (TextView) findViewById(R.id.money_text);
        money_listview = (XListView) findViewById(R.id.money_listview);

    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent;
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
                case R.id.extract_money_button:

                    // Withdrawal is offered only for a balance above zero; the auth count and name
                    // from the server go with the intent.
                    if (Double.parseDouble(moneynum) <= 0) {
                        showToast("金额为0，不能申请提现");
                    } else {
                        intent = new Intent(MyMoneyACtivity.this, EmbodyACtivity.class);
                        intent.putExtra("auth", Auth);
                        intent.putExtra("name", name_text);
                        startActivity(intent);
                        // Finishing here means leaving the withdrawal screen does not return to
                        // this one.
                        finish();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发包
    public void myMoneydata() {
        // Shows the progress dialog; the failure and error paths below and monList each dismiss
        // it.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取中现金信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of a fixed prefix joined with the user id; user and memberid both
        // carry that same id.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_KEY_SALT" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", page + ""));
        // This page size of 9 must match the 9 used in the load-more check.
        params.add(new BasicKeyValue("itemsPerPage", 9 + ""));

        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.1:8092/api/cashAccount.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        MOneyBean moneybean = gson.fromJson(response, MOneyBean.class);
                        // Only code 200 counts as success; any other code shows the server's
                        // message.
                        if (moneybean.getCode() == 200) {
                            money_listview.stopRefresh();
                            money_listview.stopLoadMore();
                            MOneyBean.DataEntity monlist = moneybean.getData();
                            monList(monlist);
                            // total is updated on each successful page, so the next load-more
                            // check uses the latest count.
                            total = moneybean.getTotal();
                        } else {
                            money_listview.stopRefresh();
                            money_listview.stopLoadMore();
                            dialog.dismiss();
                            showToast(moneybean.getMsg());
                        }
                    } catch (Exception e) {
                        money_listview.stopRefresh();
                        money_listview.stopLoadMore();
                        dialog.dismiss();
                        e.printStackTrace();
                        showToast("网络错误");
                    }
                }

            }

            @Override
            public void onFailure() {
                money_listview.stopRefresh();
                money_listview.stopLoadMore();
                dialog.dismiss();
                showToast("网络连接失败，请检查网络");
            }
        });
    }

    private void monList(MOneyBean.DataEntity monlist) {
        if (monlist != null) {
            // The balance is displayed, kept in moneynum for the withdrawal check, and published
            // in MONEY.
            money_text.setText(monlist.getAmounmoney().getAmounmoney() + "");
            moneynum = monlist.getAmounmoney().getAmounmoney() + "";
            MONEY = monlist.getAmounmoney().getAmounmoney() + "";
            // Only the first auth entry is read; its count and name are later passed to the
            // withdrawal screen.
            Auth = monlist.getAuth().get(0).getCount() + "";
            name_text = monlist.getAuth().get(0).getName();

            List<MOneyBean.DataEntity.DataOrderEntity> data = monlist.getDataOrder();
            type = new ArrayList<Integer>();
            date = new ArrayList<String>();
            amounmoney = new ArrayList<String>();
            // Copies each record's type, date and amount into three lists that share the same
            // index i.
            for (int i = 0; i < data.size(); i++) {
                type.add(data.get(i).getType());
                date.add(data.get(i).getDate());
                amounmoney.add(data.get(i).getAmounmoney() + "");
            }
            // only this page's items are appended to the displayed list
            lisbean.clear();
            for (int i = 0; i < type.size(); i++) {
                MyMoneyAdapterBean bean = new MyMoneyAdapterBean();
                bean.icon = type.get(i).intValue();
                // Type 1 is labelled as job income and 2 as a withdrawal; any other type leaves
                // the label unset, though icon still carries the type.
                if (type.get(i).intValue() == 1) {
                    bean.money_text = "完工收入";
                } else if (type.get(i).intValue() == 2) {
                    bean.money_text = "提现";
                }
                bean.day_text = date.get(i);
                bean.money_num = amounmoney.get(i);
                lisbean.add(bean);
            }
            // Appends instead of replacing, so each load-more page extends the earlier ones, and
            // then hands the whole list to the adapter.
            lisbean1.addAll(lisbean);
            adapter.setData(lisbean1);
            dialog.dismiss();

        }
        // This dismiss also runs when monlist is null, so the dialog closes either way.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts MobclickAgent session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * @see MobclickAgent#onPause
     */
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

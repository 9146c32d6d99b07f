/*
 * Lets the current user pick partner masters and helper workers for an order and submit a grab
 * request to the server. onCreate lays out the page and starts two chained POSTs to the same
 * endpoint, role 1 and then role 2. Each response is parsed with Gson into masterlist or worklist;
 * on code 200, showMasters or showWorkers turns the list into parallel name, phone and avatar
 * lists behind a NameIcon_Adapter grid. On submit, onClick reads each adapter's checked flags by
 * index, builds comma-joined id strings, checks the counts against the order's required numbers
 * and the publisher id, and then orderdataButton posts them. All three requests share the single
 * dialog field.
 */
package cn.cq196.ddkg.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.MainRootActivity;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.NameIcon_Adapter;
import cn.cq196.ddkg.adapter.SelectAdapterBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.OrderCentextBean;
import cn.cq196.ddkg.bean.SelectMasterBean;
import cn.cq196.ddkg.bean.SelectWorkBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.MyGridView;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择搭档
 * <p>
 * 需要请求2次数据
 */
public class Select_PartnerACtivity extends Activity implements View.OnClickListener {
    ImageView return_button;
    TextView order_master; // 需要的师傅
    TextView order_work;// 需要的工人
    MyGridView master_gridview,
            work_gridview;
    Button order_button; // 提交订单
    List<String> master_name, master_phone;
    List<String> worker_name, worker_phone;
    List<String> master_url; // 师傅头像地址
    List<String> worker_url; // 小工头像地址
    /**
     * Set to 2 only after a successful submit. It is public and static, so it keeps that value
     * beyond this instance.
     */
    public static int CODE = 0;// 提交成功后的状态值

    public ProgressDialog dialog;
    OrderCentextACtivity ordercentext = new OrderCentextACtivity();
    List<SelectMasterBean.DataEntity> masterlist; // 师傅列表
    List<SelectWorkBean.DataEntity> worklist; // 小工列表
    /**
     * Created once with the activity and only appended to by showMasters, in masterlist order.
     * Entry i therefore matches masterlist entry i and the adapter's checked flag i.
     */
    List<SelectAdapterBean> masterbean = new ArrayList<SelectAdapterBean>(); // 绑定师傅信息
    List<SelectAdapterBean> workBean = new ArrayList<SelectAdapterBean>(); // 绑定小工信息
    /**
     * Source of masterNum and workNum, the required counts shown by inView and checked in onClick
     * and orderdataButton.
     */
    OrderCentextACtivity order = new OrderCentextACtivity();
    /**
     * Rebuilt on every submit tap as comma-separated member ids, such as 5,8,9; orderdataButton
     * reads them afterwards.
     */
    StringBuilder MasterId, WorkId;
    NameIcon_Adapter masterAdapter; //师傅适配器
    NameIcon_Adapter workAdapter;
    List<String> selectedMasterIds, selectedWorkIds;//选中的id值
    String requid; //订单编号
    String money;//报价
    int memid;
    int selectedMasterCount = 0;
    int  selectedWorkCount = 0;

    public Select_PartnerACtivity() {
        // Read once at construction, so a later change to OrderCentextACtivity.Memnumid does not
        // reach this instance. onClick compares it with the parsed Util.USERID.
        memid = OrderCentextACtivity.Memnumid; // 获取订单发布者的ID  如果发布者和当前用户的ID相同则不能接单
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.select_partner);
            inView();   // 页面初始化
            // Starts the asynchronous master request, which then chains requestWorkers. masterlist
            // and worklist stay null until the responses arrive, so a submit tap before then
            // throws inside onClick and only shows the generic error toast.
            requestMasters(); //获取搭档基本信息

            initEvent();
            // requid and money are read after the requests have started. If the intent has no
            // extras, getExtras returns null and the exception is caught below, which also skips
            // the addActivity call.
            Bundle buddle = getIntent().getExtras();
            requid = buddle.getString("requid");
            money = buddle.getString("money");

            ActivityFinsh.getInstance().addActivity(this);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void inView() {


        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        order_master = (TextView) findViewById(R.id.order_master);

        // Labels show the required counts read through the order field.
        order_master.setText("订单需要师傅" + order.masterNum);
        order_work = (TextView) findViewById(R.id.order_work);
        order_work.setText("订单需要小工" + order.workNum);
        master_gridview = (MyGridView) findViewById(R.id.master_gridview);
        work_gridview = (MyGridView) findViewById(R.id.work_gridview);
        order_button = (Button) findViewById(R.id.order_button);
        order_button.setOnClickListener(this);

    }

    private void initEvent() {
        // Both listeners have empty bodies, so a tap runs no code in this class. onClick reads the
        // selection only from each adapter's getIsChecked() array.
        master_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
        work_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

    }


    public void showToast(String toastMsg) {
        Toast.makeText(Select_PartnerACtivity.this, toastMsg,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.return_botton: //返回按扭
                    finish();
                    break;
                case R.id.order_button: //提交订单
                    MasterId = new StringBuilder();
                    WorkId = new StringBuilder();
                    selectedMasterIds = new ArrayList<String>();
                    selectedWorkIds = new ArrayList<String>();
                    // The size guard keeps an empty list, as set for code 201 or on errors, from
                    // touching masterAdapter, which only showMasters creates.
                    if (masterlist.size() > 0) {
                        int count = masterlist.size();
                        for (int i = 0; i < count; i++) {

                            // Assumes the checked array holds at least masterlist.size() flags in
                            // the same order, since showMasters builds the adapter from masterlist
                            // index by index.
                            if (masterAdapter.getIsChecked()[i]) {//判断被选中
                                selectedMasterIds.add(masterlist.get(i).getMemberid() + "");
                            }
                        }
                        count = selectedMasterIds.size();
                    }

                    // Counts down so a comma follows every id but the last. For ids 5, 8, 9, i
                    // drops to 2, 1, 0 after each append, and MasterId becomes 5,8,9.
                    int i = selectedMasterIds.size();
                    for (String con : selectedMasterIds) {
                        MasterId.append(con);
                        i--;
                        if (i > 0) {
                            MasterId.append(",");
                        }
                    }

                    // Stays 0 when worklist is empty; selectedWorkIds is then empty too, so the
                    // loop below appends nothing.
                    i = 0;
                    if (worklist.size() > 0) {
                        int count = worklist.size();
                        for (int k = 0; k < count; k++) {

                            if (workAdapter.getIsChecked()[k]) {//判断被选中
                                selectedWorkIds.add(worklist.get(k).getMemberid() + "");
                            }
                        }
                        i = selectedWorkIds.size();
                    }
                    for (String con : selectedWorkIds) {
                        WorkId.append(con);
                        i--;
                        if (i > 0) {
                            WorkId.append(",");
                        }
                    }


                    // Example: an order needing 3 masters and 2 workers passes only with 2 masters
                    // and exactly 2 workers selected. For a 1-master order, no master may be
                    // selected.
                    selectedMasterCount = selectedMasterIds.size();
                    selectedWorkCount = selectedWorkIds.size();
                    // 当前用户自己算作一名师傅，所以选择的师傅人数应比订单需求少一人
                    if (selectedMasterCount != order.masterNum-1){
                        showToast("选择师傅" + selectedMasterCount + "人与需求人数不符合，师傅为1人时可以不选择");
                        return;
                    }
                    if (selectedWorkCount!= order.workNum){
                        showToast("选择小工" +  selectedWorkCount + "人与需求人数不符合");
                        return;
                    }
                    // 检查发布者id是否和自己相同
                    int testmemid = Integer.parseInt(Util.USERID);
                    // Util.USERID is parsed just above with Integer.parseInt. A non-numeric value
                    // throws and ends in the generic error toast below.
                    if (memid == testmemid) {
                        showToast("自己发布的订单不能抢");
                        return;
                    } else {
                        // 发送订单
                        orderdataButton();
                    }


                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            // Any exception on the submit path lands here, such as lists that are still null
            // before the requests return.
            e.printStackTrace();
            showToast("错误");
        }


    }

    /**
     * Posts the grab request built from requid, money and the id strings that onClick just filled.
     * The response decides between returning to MainRootActivity and staying with the server's
     * message.
     */
    private void orderdataButton() {

        dialog = HelperUtils.showProgressDialog(dialog, this, "信息提交中...");
        // 发送网络请求
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // The key is the MD5 of a fixed prefix joined to the user id, computed the same way in all
        // three requests.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER"
                + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("requid", requid));
        params.add(new BasicKeyValue("quotedprice", money));
        // Picks memberids by the required master count. For 1 master and 2 workers, only the
        // worker ids are sent.
        if (order.masterNum - 1 == 0 && order.workNum > 0) {
            params.add(new BasicKeyValue("memberids", WorkId.toString()));
        } else if (worklist.size() == 0 && order.masterNum - 1 > 0) {
            params.add(new BasicKeyValue("memberids", MasterId.toString() + "," + Util.USERID));
        } else if (worklist.size() > 0 && order.masterNum - 1 > 0) {
            params.add(new BasicKeyValue("memberids", MasterId.toString() + "," + WorkId.toString()));
        } else {
            params.add(new BasicKeyValue("memberids", ""));
        }


        HttpRequest hr = new HttpRequest();
        hr.post(Select_PartnerACtivity.this,
                "http://203.0.113.10:8092/api/memberGrabaSingle.htm", params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            OrderCentextBean oderdata = gson.fromJson(response,
                                    OrderCentextBean.class);
                            int code = oderdata.getCode();

                            // On code 200, the static CODE and the intent extra both carry 2; the
                            // extra travels as the String "2". finish() removes this page after
                            // MainRootActivity starts.
                            if (200 == code) {
                                // 成功
                                CODE = 2;
                                showToast(oderdata.getMsg());
                                dialog.dismiss();
                                Intent intent = new Intent(Select_PartnerACtivity.this, MainRootActivity.class);
                                intent.putExtra("CODE", "2");
                                startActivity(intent);
                                finish();
                            } else {
                                dialog.dismiss();
                                showToast(oderdata.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a body that is not JSON, dismiss the dialog
                            // and show a network error instead of the server message.
                            dialog.dismiss();
                            e.printStackTrace();
                            showToast("网络错误");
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
     * 请求网络数据
     * 第一个请求
     */
    public void requestMasters() {

        // The returned dialog is stored in the shared field, which requestWorkers and
        // orderdataButton later reassign.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取搭档信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER"
                + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // Role 1 asks for masters; requestWorkers posts the same endpoint with role 2.
        params.add(new BasicKeyValue("role", "1"));//1为师傅

        HttpRequest hr = new HttpRequest();
        hr.post(Select_PartnerACtivity.this,
                "http://203.0.113.10:8092/api/masterOrWorker.htm", params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // A null response skips all handling, so the dialog is not dismissed and
                        // requestWorkers is not called.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                SelectMasterBean masterbean = gson.fromJson(
                                        response, SelectMasterBean.class);
                                int code = masterbean.getCode();
                                if (code == 200) {
                                    // 成功 有师傅

                                    masterlist = masterbean.getData();
                                    // showMasters does not dismiss the dialog. requestWorkers then
                                    // reassigns the dialog field with its own progress message,
                                    // and showWorkers dismisses it.
                                    showMasters(masterlist);
                                    requestWorkers();

                                } else if (code == 201) {
                                    // 无师傅
                                    masterlist = new ArrayList<SelectMasterBean.DataEntity>();
                                    // Code 201 means no masters: the empty list keeps onClick's
                                    // size guard away from the adapter, which is never created on
                                    // this path.
                                    dialog.dismiss();
                                    requestWorkers();

                                } else {
                                    masterlist = new ArrayList<SelectMasterBean.DataEntity>();
                                    dialog.dismiss();
                                    showToast(masterbean.getMsg());
                                    requestWorkers();
                                }

                            } catch (Exception e) {
                                // Every outcome except a null response goes on to requestWorkers,
                                // so a failed master request still loads workers.
                                dialog.dismiss();
                                requestWorkers();
                                e.printStackTrace();
                                showToast("网络错误");
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        showToast("网络连接失败，请检查网络");
                        requestWorkers();
                    }
                });
    }

    /**
     * 请求网络工人数据
     */
    public void requestWorkers() {


        // Runs only when chained from requestMasters, after masterlist has been set, except when
        // the master parse threw.
        dialog = HelperUtils.showProgressDialog(dialog, this, "小工信息获取中.....");

        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER"
                + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("role", "2"));

        HttpRequest hr = new HttpRequest();
        hr.post(Select_PartnerACtivity.this,
                "http://203.0.113.10:8092/api/masterOrWorker.htm", params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                SelectWorkBean workBean = gson.fromJson(
                                        response, SelectWorkBean.class);
                                int code = workBean.getCode();
                                if (code == 200) {
                                    // 成功

                                    worklist = workBean.getData();
                                    // On code 200, showWorkers dismisses the dialog once the grid
                                    // is bound.
                                    showWorkers(worklist);

                                } else if (code == 201) {
                                    dialog.dismiss();
                                    // An empty list makes onClick skip the worker adapter and lets
                                    // orderdataButton pick the branch without workers.
                                    worklist = new ArrayList<SelectWorkBean.DataEntity>();
                                } else {
                                    worklist = new ArrayList<SelectWorkBean.DataEntity>();
                                    dialog.dismiss();
                                    showToast(workBean.getMsg());
                                }

                            } catch (Exception e) {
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
     * 处理师傅网络信息
     */
    private void showMasters(List<SelectMasterBean.DataEntity> masterlist) {
        // With a null list, nothing is built and masterAdapter stays null.
        if (masterlist != null) {
            try {
                master_url = new ArrayList<String>();

                master_name = new ArrayList<String>();
                master_phone = new ArrayList<String>();


                // 头像
                for (int i = 0; i < masterlist.size(); i++) {
                    // A missing avatar path falls back to a fixed default image URL. Otherwise the
                    // path is appended to the image server base.
                    if (masterlist.get(i).getMemberhead() != null) {

                        master_url.add("http://203.0.113.10:10000/" + masterlist.get(i).getMemberhead());

                    } else {
                        String defaultHeadUrl = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                        master_url.add(defaultHeadUrl);
                    }
                }

                // 昵称
                for (int i = 0; i < masterlist.size(); i++) {
                    // Null names become a placeholder so that every list keeps one entry per
                    // master.
                    if (masterlist.get(i).getMembername() != null) {
                        master_name.add(masterlist.get(i).getMembername());
                    } else {
                        master_name.add("未知");
                    }
                }

                //手机号码
                for (int i = 0; i < masterlist.size(); i++) {
                    // Null phones also get a placeholder, keeping master_url, master_name and
                    // master_phone the same length as masterlist.
                    if (masterlist.get(i).getMemberphone() != null) {
                        master_phone.add(masterlist.get(i).getMemberphone());
                    } else {
                        master_phone.add("暂无号码");
                    }
                }


                // Pairs name and phone by index into beans that are appended to the masterbean
                // field. Calling this again would add to the existing entries, not replace them.
                for (int i = 0; i < master_name.size(); i++) {
                    SelectAdapterBean bean = new SelectAdapterBean();
                    bean.name = master_name.get(i);
                    bean.phone = master_phone.get(i); //将名字和电话存进一个bean里面，方便适配器的使用
                    masterbean.add(bean);

                }
                // The adapter gets the avatar list and the bean list side by side, so entry i in
                // both refers to masterlist entry i.
                masterAdapter = new NameIcon_Adapter(this, master_url,
                        masterbean);
                master_gridview.setAdapter(masterAdapter);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Mirrors showMasters for workers with different placeholder texts. Unlike showMasters, it
     * also dismisses the dialog.
     */
    private void showWorkers(List<SelectWorkBean.DataEntity> worklist) {
        try {
            if (worklist != null) {
                worker_url = new ArrayList<String>();
                worker_name = new ArrayList<String>();
                worker_phone = new ArrayList<String>();


                //头像
                for (int i = 0; i < worklist.size(); i++) {
                    if (worklist.get(i).getMemberhead() != null) {
                        worker_url.add("http://203.0.113.10:10000/"
                                + worklist.get(i).getMemberhead());

                    } else {
                        String defaultHeadUrl = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                        worker_url.add(defaultHeadUrl);
                    }
                }


                //昵称
                for (int i = 0; i < worklist.size(); i++) {
                    if (worklist.get(i).getMembername() != null) {
                        worker_name.add(worklist.get(i).getMembername());
                    } else {

                        // The worker placeholders differ from the master ones but serve the same
                        // purpose of keeping all three lists aligned with worklist.
                        worker_name.add("无法获取昵称");
                    }
                }

                //手机号码
                for (int i = 0; i < worklist.size(); i++) {
                    if (worklist.get(i).getMemberphone() != null) {
                        worker_phone.add(worklist.get(i).getMemberphone());
                    } else {
                        worker_phone.add("无法获取手机号码");
                    }
                }

                for (int i = 0; i < worker_name.size(); i++) {
                    SelectAdapterBean bean = new SelectAdapterBean();
                    bean.name = worker_name.get(i);
                    bean.phone = worker_phone.get(i);
                    // Appended to the workBean field created with the activity, in worklist order,
                    // which workAdapter's checked flags follow.
                    workBean.add(bean);


                }

                workAdapter = new NameIcon_Adapter(this, worker_url,
                        workBean);
                work_gridview.setAdapter(workAdapter);



            }
            // The dialog is dismissed even for a null list, but not when an exception is thrown
            // above, since the catch block only prints.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library sees each visible
        // period of this page.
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

/*
 * Shows the comments left for a member, whose id arrives as the memid extra. onCreate sets up the
 * views and immediately requests the first page of up to nine comments. The reply is parsed with
 * Gson and handed to evaluateList. evaluateList splits each entry into parallel per-field lists,
 * then recombines them index by index into adapter beans. It passes the avatar address list and
 * the bean list to PersonageEvaluate_Adapter. A progress dialog is shown for the request and
 * closed on the reply and failure paths.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.PersonageEvaluate_Adapter;
import cn.cq196.ddkg.adapter.PersonageEvaluate_AdapterBean;
import cn.cq196.ddkg.bean.EvaulateBean;
import cn.cq196.ddkg.bean.HelperUtils;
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

public class EvaluateActivity extends Activity {
    ImageView return_button;
    XListView listview1;
    /**
     * Id of the member whose comments are fetched. It is sent as memberid, separately from the
     * logged-in user in Util.USERID.
     */
    String memid;
    /**
     * Created once with the activity and appended to by evaluateList, so it holds every bean added
     * since the activity was created.
     */
    List<PersonageEvaluate_AdapterBean> personageBean = new ArrayList<PersonageEvaluate_AdapterBean>();
    //解析数据的集合
    List<String> urls_list;
    /**
     * These lists hold one entry per comment, all at the same index, and are recreated on each
     * evaluateList call.
     */
    List<String> name_list;
    List<String> day_list;
    List<String> describe_list;
    List<Integer> shoushi_list;
    List<Integer> taidu_list;
    List<Integer> jishu_list;
    public ProgressDialog dialog;
    /**
     * Page number sent with each request; it starts at 1.
     */
    int page = 1;

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.evaulte_list);
            // Must be read before evaluatedata runs, because that method sends it.
            memid = getIntent().getExtras().getString("memid");
            inView();
            evaluatedata();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    private void inView() {
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EvaluateActivity.this.finish();
            }
        });
        listview1 = (XListView) findViewById(R.id.evaulte_listview);


    }

    private void evaluatedata() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of the salt followed by the user id
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", memid));
        // Paging parameters: page 1 with 9 items per page requests the first nine comments.
        params.add(new BasicKeyValue("page", page + ""));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this, "http://203.0.113.10:8092/api/personalInfoComment.htm",
                params, new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            EvaulateBean evaulatebean = new Gson().fromJson(
                                    response, EvaulateBean.class);

                            int code = evaulatebean.getCode();
                            // A non-200 code is shown as a fixed no-comments toast rather than the
                            // server's message.
                            if (200 == code) {
                                List<EvaulateBean.DataEntity> evaulateData = evaulatebean
                                        .getData();
                                // evaluateList also closes the dialog when data is present.
                                // Closing it again here covers the case where the data is null.
                                evaluateList(evaulateData);
                                dialog.dismiss();

                            } else {
                                dialog.dismiss();
                                showToast("暂无评论内容");

                            }
                        } catch (Exception e) {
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
     * Builds the list rows from the parsed entries. Null data leaves the list view and the fields
     * untouched.
     */
    private void evaluateList(List<EvaulateBean.DataEntity> evaulateData) {

        if (evaulateData != null) {
            name_list = new ArrayList<String>();
            urls_list = new ArrayList<String>();
            describe_list = new ArrayList<String>();
            day_list = new ArrayList<String>();
            shoushi_list = new ArrayList<Integer>();
            taidu_list = new ArrayList<Integer>();
            jishu_list = new ArrayList<Integer>();
            for (int f = 0; f < evaulateData.size(); f++) {
                name_list.add(evaulateData.get(f).getMembername());
                // A stored avatar path is prefixed with the image server base, and a missing one
                // falls back to a fixed default image address. This keeps urls_list at one entry
                // per comment.
                if (evaulateData.get(f).getMemberhead() != null) {
                    urls_list.add("http://203.0.113.10:10000/" + evaulateData.get(f).getMemberhead());
                } else {
                    urls_list.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");

                }
                describe_list.add(evaulateData.get(f).getContent());
                day_list.add(evaulateData.get(f).getCreatetime());
                shoushi_list.add(evaulateData.get(f).getPunctualitystar());
                taidu_list.add(evaulateData.get(f).getAttitudestar());
                jishu_list.add(evaulateData.get(f).getTechnologystar());

            }
            // urls_list has the same length as the other lists, so index k picks the fields of the
            // k-th comment. For three entries, three beans are built, each with the matching name,
            // text, date and three star scores.
            for (int k = 0; k < urls_list.size(); k++) {

                PersonageEvaluate_AdapterBean bean = new PersonageEvaluate_AdapterBean();
                bean.name = name_list.get(k);
                bean.describe = describe_list.get(k);
                bean.evaluate_day = day_list.get(k);
                bean.taidu = taidu_list.get(k);
                bean.jishu = jishu_list.get(k);
                bean.shoushi = shoushi_list.get(k);

                personageBean.add(bean);

            }

            // The adapter takes the avatar addresses separately from the beans; both lists are in
            // the same order.
            PersonageEvaluate_Adapter adapter = new PersonageEvaluate_Adapter(
                    this, urls_list, personageBean);
            listview1.setAdapter(adapter);

            dialog.dismiss();
        }
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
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

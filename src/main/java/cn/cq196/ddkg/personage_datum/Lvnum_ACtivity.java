/*
 * Shows the member's level and points screen: a level card, a WebView with server HTML, and a list
 * of every level with its point range. onCreate starts two requests, one for the level table and
 * one for the member's own level. Both are keyed by per.id and an MD5 key of "ddkg" plus that id.
 * Each reply updates only its own views, so neither depends on the other. The table reply is split
 * into three parallel string lists, merged into LvAdapterBean rows and passed to the inner
 * GirlAdapter for the ListView. Missing level, points or title values fall back to fixed defaults.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.LvAdapterBean;
import cn.cq196.ddkg.bean.LvDataBean;
import cn.cq196.ddkg.bean.LvDataEntity;
import cn.cq196.ddkg.bean.LvGetData;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级积分页面
 */
public class Lvnum_ACtivity extends Activity {

    ImageView return_button;
    ListView listview;
    WebView Lv_Text;
    /**
     * Level card views for the member name, level label, title and points value.
     */
    TextView  lv_name,lv_num,lv_title,integral,integral_num;
    /**
     * Parallel lists built from the level table, where index i in each one describes the same
     * level; they stay null until a non-empty table arrives.
     */
    List<String> lv;
    List<String> designation;
    List<String> num_text;
    /**
     * Rows shown by the adapter; Lvlist appends to this list.
     */
    List<LvAdapterBean> list=new ArrayList<>();
    /**
     * Its id field is sent as user and memberid, and is part of the apikey input, in both
     * requests.
     */
    PersonageFragment per = new PersonageFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup errors are printed and swallowed, so the screen can open partly filled.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lv_layout);
            inView();
            // The two requests are independent; each callback updates only its own views.
            lvListBean();
            lvBean();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showToast(String toastMsg){
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    private void inView(){
        return_button = (ImageView) findViewById(R.id.return_botton);
        lv_name = (TextView) findViewById(R.id.name);
        // The name comes from the static PersonageFragment.NAME, not from either request.
        lv_name.setText(PersonageFragment.NAME);
        lv_num = (TextView) findViewById(R.id.lv);
        lv_title = (TextView) findViewById(R.id.chenghao);
        integral = (TextView) findViewById(R.id.integral);
        integral_num = (TextView) findViewById(R.id.integral_num);
        listview = (ListView) findViewById(R.id.lv_listView);
        Lv_Text = (WebView) findViewById(R.id.lv_webView);
        // Enables JavaScript for the level description HTML loaded in lvData.
        Lv_Text.getSettings().setJavaScriptEnabled(true);
        return_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**获取当前等级**/
    private void lvBean(){
        // apikey is the MD5 of "ddkg" plus per.id, so id "42" sends the digest of "ddkg42".
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user", per.id));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+per.id)));
        paramPairs.add(new BasicKeyValue("memberid", per.id));
        HttpRequest http = new HttpRequest();
        http.post(this, "http://203.0.113.10:8092/api/memberIntegralGrade.htm", paramPairs, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                // A null response is dropped silently here, whereas lvListBean shows a toast.
                if (response!=null){
                    try {
                        // No code check is made: data is used whatever the reply code, and a null
                        // data object fails inside lvData and is caught below.
                        LvGetData lvget = new Gson().fromJson(response, LvGetData.class);
                        LvDataEntity data = lvget.getData();

                        lvData(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络连接错误");
                    }
                }
            }
            @Override
            public void onFailure() {
                showToast("网络连接失败，请检查网络");
            }
        });
    }

    /**显示等级UI**/
    private void lvData(LvDataEntity data){
        // Loads the server HTML as standalone UTF-8 content with no base URL.
        String html = data.getContent();
            Lv_Text.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // Each null field falls back to a fixed default: "Lv1" for the level, "0000" for the
        // points and 默默无闻 for the title.
        if (data.getGradenum()!=null){
            lv_num.setText(data.getGradenum());
        }else{
            lv_num.setText("Lv1");
        }
        if (data.getIntegralnum()!=null){
            integral_num.setText(data.getIntegralnum());
        }else{
            integral_num.setText("0000");
        }
        if (data.getGradename()!=null){
            lv_title.setText(data.getGradename());
        }else{
            lv_title.setText("默默无闻");
        }
    }
    /**获取等级表**/
    private void lvListBean(){
        // Sends the same parameters as lvBean, but to the endpoint that returns the full level
        // table.
        List<BasicKeyValue> paramPairs = new ArrayList<BasicKeyValue>();
        paramPairs.add(new BasicKeyValue("user", per.id));
        paramPairs.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+per.id)));
        paramPairs.add(new BasicKeyValue("memberid", per.id));
        HttpRequest http = new HttpRequest();
        http.post(this, "http://203.0.113.10:8092/api/memberIntegralGradeList.htm", paramPairs, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response!=null){
                    try {
                        LvDataBean lvdata = new Gson().fromJson(response,LvDataBean.class);
                        // Only code 200 fills the list; any other code toasts the server's msg.
                        if (lvdata.getCode()==200){
                            List<LvDataBean.DataEntity > lvlist = lvdata.getData();
                            Lvlist(lvlist);
                        }else{
                            showToast(lvdata.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络错误");
                    }
                }else{
                    // Unlike lvBean, a null response is reported to the user.
                    showToast("网络连接错误");
                }
            }
            @Override
            public void onFailure() {
                showToast("网络连接失败，请检查网络");
            }
        });
    }
    /**显示等级表**/
    public void Lvlist(List<LvDataBean.DataEntity> lvdata) {
        if (lvdata.size()>0){
            lv = new ArrayList<>();
            designation = new ArrayList<>();
            num_text = new ArrayList<>();
            for (int i = 0; i < lvdata.size(); i++) {
                lv.add(lvdata.get(i).getGradennum());
                designation.add(lvdata.get(i).getGradename());
                num_text.add(lvdata.get(i).getIntegralstart() + "—" + lvdata.get(i).getIntegralend());
            }
        }
        // Covers the empty-table case, where the parallel lists were never created.
        if (lv != null) {
            for (int i = 0; i < lv.size(); i++) {
                LvAdapterBean bean = new LvAdapterBean();
                bean.lv_text = lv.get(i);
                bean.designation = designation.get(i);
                bean.num_text = num_text.get(i);
                list.add(bean);
            }
        }
        // A new adapter is built over the shared list each time the table arrives.
        GirlAdapter adapter = new GirlAdapter(this, list);
        listview.setAdapter(adapter);
    }
    /**
     * Adapter that renders each LvAdapterBean as one lv_item row and caches the row's views in a
     * Holder.
     */
    class GirlAdapter extends BaseAdapter {
        List<LvAdapterBean> list;
        private LayoutInflater inflater;
        public GirlAdapter(Context context, List<LvAdapterBean> list) {
            super();
            this.list = list;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list != null ? list.size() : 0;
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates and looks up child views only for new rows; recycled rows reuse the Holder
            // stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lv_item, parent, false);
                holder = new Holder();

                holder.lv = (TextView) convertView.findViewById(R.id.lv);
                holder.designation = (TextView) convertView.findViewById(R.id.designation);
                holder.num_text = (TextView) convertView.findViewById(R.id.num_text);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            if (position < list.size()) {
                holder.lv.setText(list.get(position).lv_text);
                holder.designation.setText(list.get(position).designation);
                holder.num_text.setText(list.get(position).num_text);
            }
            return convertView;
        }
        /**
         * Holds the three TextViews of one row so getView avoids repeated findViewById calls.
         */
        class Holder {
            TextView lv,designation,num_text;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**友盟计时**/
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this page.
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

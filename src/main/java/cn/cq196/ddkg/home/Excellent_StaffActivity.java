/*
 * Shows a paged list of team members from a server and lets the user narrow it by a two-level
 * skill tree or by one of two worker types. onCreate wires the views, requests the skill tree once
 * through skill(), then loads page one through synthesizePost(). Each successful page goes through
 * excellentData(), which appends rows to urls1 and excellentbean1, the lists the adapter reads. A
 * filter change, refresh or reset sets page to 1, clears both lists and requests again, while
 * load-more raises page and appends.
 */
package cn.cq196.ddkg.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.ExcellentAdapter_Bean;
import cn.cq196.ddkg.adapter.Excellent_Adapter;
import cn.cq196.ddkg.bean.ExcellentBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.SkillDataTemp;
import cn.cq196.ddkg.issue.MyAddpter1;
import cn.cq196.ddkg.issue.TemporBean;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.MyListView;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： //精英团队
 */
public class Excellent_StaffActivity extends FragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Indicator images under the three filter buttons; each handler that touches them makes one
     * visible and the other two invisible, marking which button was used last.
     */
    ImageView excellent1,excellent2,excellent3;
    LinearLayout skill_layout;
    XListView personagelistView;
    Excellent_Adapter adapter;
    /**
     * Per-page lists rebuilt on each excellentData call; index i in each refers to the same
     * member.
     */
    List<String> name,urls;
    List<TemporBean> skillRows1 = new ArrayList<TemporBean>();
    List<TemporBean> skillRows2 = new ArrayList<TemporBean>();
    List<TemporBean> skillRows3 = new ArrayList<TemporBean>();
    List<TemporBean> typebean = new ArrayList<TemporBean>();
    /**
     * excellentbean holds only the beans built from the latest page; excellentbean1 and urls1
     * collect every loaded page for the adapter and are always cleared together and appended
     * together, so they stay index-aligned.
     */
    List<ExcellentAdapter_Bean> excellentbean = new ArrayList<ExcellentAdapter_Bean>();
    List<ExcellentAdapter_Bean> excellentbean1 = new ArrayList<ExcellentAdapter_Bean>();
    List<String> urls1 = new ArrayList<String>();
    /**
     * Parallel per-page lists like name and urls, zipped into ExcellentAdapter_Bean objects by
     * excellentData.
     */
    List<Integer> auth_list,pm_icon;
    List<String> memid;
    List<Double> grade_num;
    List<String> skill_names1, skill_names2;
    MyListView skill_list1,skill_list2,skill_list3,type_list;
    ImageView return_button;
    CheckBox maximum_button,synthesize_button,height_button;
    /**
     * skill_item1/skill_item2 are the last clicked positions in the first and second skill lists;
     * filterid 0 sends no filter, 1 sends industryid=skill_id, 2 sends type=typeid; total is the
     * server's item count from the last successful page.
     */
    int skill_item1,skill_item2,skill_id = 1,filterid = 0,typeid = 0,total = 0;
    List<SkillDataTemp.DataEntity> skillDataList;
    /**
     * Labels for type_list; position 0 selects typeid 1 and position 1 selects typeid 2 in
     * onItemClick.
     */
    String[] type_item={"快工","包工头"};
    /**
     * Shared progress dialog: created by synthesizePost and dismissed by excellentData, skillList
     * or the error branches.
     */
    public ProgressDialog dialog;
    /**
     * One-based page number; each request asks for 9 items per page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.excellent_staff);
            // inView must run first because the skill() callback fills skill_list1 and type_list,
            // and the list listeners below touch views it looks up.
            inView();
            skill();
            personagelistView = (XListView) findViewById(R.id.excellen_staff_listview);
            // The adapter must exist before synthesizePost runs, because excellentData appends to
            // urls1 and excellentbean1 and then calls notifyDataSetChanged on it.
            adapter = new Excellent_Adapter(Excellent_StaffActivity.this, urls1, excellentbean1);
            personagelistView.setAdapter(adapter);
            synthesizePost();
            personagelistView.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts from page 1 with empty lists so the response replaces
                    // rather than appends.
                    page = 1;
                    urls1.clear();
                    excellentbean1.clear();
                    synthesizePost();
                }

                @Override
                public void onLoadMore() {
                    page++;
                    // Loads while the new page starts inside total: with total 20, page 2 (18<20)
                    // and page 3 (20-27=-7 > -9) request, page 4 (20-36=-16) does not.
                    if (page*9<total) {
                        synthesizePost();

                    } else {
                        if (total - page * 9 > -9) {
                            synthesizePost();
                        } else {
                            // Undoes the increment so the next load-more asks for the same page
                            // again.
                            page--;
                            showToast("已是最后一条消息了");
                            personagelistView.stopLoadMore();
                            personagelistView.stopRefresh();
                        }
                    }
                }
            });
            personagelistView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any change of scroll state collapses both dropdown panels and shows the
                    // third indicator.
                    type_list.setVisibility(View.GONE);
                    skill_layout.setVisibility(View.GONE);
                    excellent1.setVisibility(View.INVISIBLE);
                    excellent2.setVisibility(View.INVISIBLE);
                    excellent3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showToast(String toastMsg) {
        Toast.makeText(Excellent_StaffActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
    }
    private void inView(){
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        synthesize_button = (CheckBox) findViewById(R.id.synthesize_button);
        // Toggles the skill panel and hides the type panel, so only one dropdown is open at a
        // time; isChecked is not used.
        synthesize_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (skill_layout.getVisibility()==View.VISIBLE){
                    skill_layout.setVisibility(View.GONE);
                }else{
                    skill_layout.setVisibility(View.VISIBLE);
                }
                type_list.setVisibility(View.GONE);
                excellent1.setVisibility(View.VISIBLE);
                excellent2.setVisibility(View.INVISIBLE);
                excellent3.setVisibility(View.INVISIBLE);
                type_list.setVisibility(View.GONE);
            }
        });
        height_button = (CheckBox) findViewById(R.id.height_button);
        // Toggles the type panel and hides the skill panel, mirroring the skill button's handler.
        height_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (type_list.getVisibility()==View.VISIBLE){
                    type_list.setVisibility(View.GONE);
                }else{
                    type_list.setVisibility(View.VISIBLE);
                }
                skill_layout.setVisibility(View.GONE);
                excellent1.setVisibility(View.INVISIBLE);
                excellent2.setVisibility(View.VISIBLE);
                excellent3.setVisibility(View.INVISIBLE);
                skill_layout.setVisibility(View.GONE);
            }
        });
        maximum_button = (CheckBox) findViewById(R.id.maximum_button);
        maximum_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears every filter: page 1, empty lists, filterid 0, default grey button
                // labels, then reloads the unfiltered list.
                page = 1;
                urls1.clear();
                excellentbean1.clear();
                filterid = 0;
                excellent1.setVisibility(View.INVISIBLE);
                excellent2.setVisibility(View.INVISIBLE);
                excellent3.setVisibility(View.VISIBLE);
                skill_layout.setVisibility(View.GONE);
                type_list.setVisibility(View.GONE);
                synthesize_button.setText("分类筛选");
                height_button.setText("智能筛选");
                synthesize_button.setTextColor(Color.rgb(102,102,102));
                height_button.setTextColor(Color.rgb(102,102,102));
                synthesizePost();
            }
        });
        // These views are assigned after the listeners above are registered; those listeners read
        // them only when a check change happens, after this method has returned.
        excellent1 = (ImageView) findViewById(R.id.excellent1);
        excellent2 = (ImageView) findViewById(R.id.excellent2);
        excellent3 = (ImageView) findViewById(R.id.excellent3);
        skill_list1 = (MyListView) findViewById(R.id.skill_list1);
        skill_list2 = (MyListView) findViewById(R.id.skill_list2);
        skill_list3 = (MyListView) findViewById(R.id.skill_list3);
        type_list = (MyListView) findViewById(R.id.type_list);
        skill_layout = (LinearLayout) findViewById(R.id.skill_layout);
        excellent2.setVisibility(View.INVISIBLE);
        excellent1.setVisibility(View.INVISIBLE);
        type_list.setVisibility(View.GONE);
        skill_layout.setVisibility(View.GONE);
        // All four lists share onItemClick, which tells them apart by the parent view's id.
        skill_list1.setOnItemClickListener(this);
        skill_list2.setOnItemClickListener(this);
        skill_list3.setOnItemClickListener(this);
        type_list.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void synthesizePost(){
        // Shows the shared dialog before the request; every response path below dismisses it.
        dialog = HelperUtils.showProgressDialog(dialog, Excellent_StaffActivity.this, "获取信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of a fixed prefix joined to the user id; the same params are built in
        // skill().
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        // Page size 9 must match the 9 used by onLoadMore to decide whether another page exists.
        params.add(new BasicKeyValue("itemsPerPage", "" + 9));
        // Only the active filter adds a parameter; filterid 0 sends neither industryid nor type.
        if(filterid==1) {
            params.add(new BasicKeyValue("industryid", "" + skill_id));
        }
        if(filterid==2){
            params.add(new BasicKeyValue("type","" + typeid));
        }
        new HttpRequest().post(Excellent_StaffActivity.this,"http://203.0.113.10:8092/api/excellentEmp.htm",params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    ExcellentBean excellentBean = gson.fromJson(response, ExcellentBean.class);
                    int code = excellentBean.getCode();
                    if (200 == code) {
                        personagelistView.stopLoadMore();
                        personagelistView.stopRefresh();
                        staffData = excellentBean.getData();
                        excellentData(staffData);
                        // total is only updated on code 200, so after a 301 the previous value is
                        // kept for onLoadMore.
                        total = excellentBean.getTotal();
                    } else if(code == 301){//无数据
                        personagelistView.stopLoadMore();
                        personagelistView.stopRefresh();
                        staffData = new ArrayList<ExcellentBean.DataEntity>();
                        excellentData(staffData);
                    }else{
                        personagelistView.stopLoadMore();
                        personagelistView.stopRefresh();
                        staffData = new ArrayList<ExcellentBean.DataEntity>();
                        dialog.dismiss();
                        showToast(excellentBean.getMsg());
                    }
                } catch (Exception e) {
                    personagelistView.stopLoadMore();
                    personagelistView.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }
            }
            @Override
            public void onFailure() {
                personagelistView.stopLoadMore();
                personagelistView.stopRefresh();
                dialog.dismiss();
                showToast("网络连接失败");
            }
        });
    }
    List<ExcellentBean.DataEntity> staffData;
    /**
     * Requests the skill tree once without its own progress dialog; on code 200 the data is kept
     * in skillDataList for onItemClick and passed to skillList.
     */
    private void skill(){
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        new HttpRequest().post(this,"http://203.0.113.10:8092/api/getIndustry.htm",params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) { //获取技能成功
                try {
                    Gson gson = new Gson();
                    SkillDataTemp skillDataTemp = gson.fromJson(response, SkillDataTemp.class);
                    int code = skillDataTemp.getCode();
                    if (200 == code) {
                        skillDataList = skillDataTemp.getData();
                        skillList(skillDataList);
                    } else {
                        // A non-200 code is only logged; the skill and type lists stay empty.
                        Log.d("22", skillDataTemp.getMsg());
                    }
                } catch (Exception e) {
                    showToast("网络错误");
                }
            }
            @Override
            public void onFailure() {
                showToast("网络连接错误，请检查网络！！！");
            }
        });
    }
    /**
     * Turns one page of server entries into adapter rows: missing names become a placeholder,
     * missing head paths use a fixed fallback image, and other head paths are prefixed with the
     * server base URL.
     */
    private void excellentData(List<ExcellentBean.DataEntity> excellentList) {
        try {
            if (excellentList.size() > 0) {
                name = new ArrayList<String>();
                urls = new ArrayList<String>();
                grade_num = new ArrayList<Double>();
                pm_icon = new ArrayList<Integer>();
                auth_list = new ArrayList<Integer>();
                memid = new ArrayList<String>();
                urls.clear();
                for (int i = 0; i < excellentList.size(); i++) {
                    if (excellentList.get(i).getBasicInfo().getMembername() != null) {
                        name.add(excellentList.get(i).getBasicInfo().getMembername());
                    } else {
                        name.add("未知");
                    }
                    if (excellentList.get(i).getBasicInfo().getMemberhead() != null) {
                        urls.add("http://203.0.113.10:10000/" + excellentList.get(i).getBasicInfo().getMemberhead());
                    } else {
                        urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/" +
                                "sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb8" +
                                "0e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                    grade_num.add(excellentList.get(i).getCommentInfo().getCountavage());
                    pm_icon.add(excellentList.get(i).getBasicInfo().getIdentity());
                    auth_list.add(excellentList.get(i).getAuInfo().getAuth());
                    memid.add(""+excellentList.get(i).getBasicInfo().getMemberid());
                }
                // Cleared so excellentbean holds only this page before it is appended to the
                // accumulated list.
                excellentbean.clear();
                for (int i = 0;i<urls.size();i++){
                    ExcellentAdapter_Bean bean = new ExcellentAdapter_Bean();
                    bean.name = name.get(i);
                    bean.auth = auth_list.get(i);
                    bean.pm_icon = pm_icon.get(i);
                    bean.grade_num = grade_num.get(i);
                    bean.memid = memid.get(i);
                    excellentbean.add(bean);
                }
                // Appends rather than replaces: page 1 with 9 rows then page 2 with 5 rows leaves
                // 14 rows, unless a reset cleared the lists before the request.
                excellentbean1.addAll(excellentbean);
                urls1.addAll(urls);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }else{
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the first-level skill list from the tree's top names and fills the type list from
     * type_item; second-level rows are built later on click.
     */
    private void skillList(List<SkillDataTemp.DataEntity> skillDataList){
        try {
            skill_names1 = new ArrayList<String>();
            for (int i = 0;i<skillDataList.size();i++){
                skill_names1.add(skillDataList.get(i).getName());
            }

            skillRows1.clear();
            for (int i = 0;i<skill_names1.size();i++){
                TemporBean bean = new TemporBean();
                bean.name = skill_names1.get(i);
                skillRows1.add(bean);
            }
            skill_list1.setAdapter(new MyAddpter1(this, skillRows1));
            // Closes the dialog that synthesizePost opened in onCreate.
            dialog.dismiss();



            // The type list gets its adapter here, so it stays empty until the skill tree request
            // succeeds.
            typebean.clear();
            for (int i = 0;i<type_item.length;i++){
                TemporBean bean = new TemporBean();
                bean.name = type_item[i];
                typebean.add(bean);
            }
            type_list.setAdapter(new MyAddpter1(this, typebean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()){
                // Each type choice resets paging, sets filterid 2 with typeid 1 or 2, reloads, and
                // labels the type button in the highlight colour.
                case R.id.type_list:
                    switch (position){
                        case 0:
                            page = 1;
                            urls1.clear();
                            excellentbean1.clear();
                            typeid = 1;
                            filterid = 2;
                            // The request is sent before the labels change; it reads only page,
                            // filterid and typeid.
                            synthesizePost();
                            height_button.setText(type_item[0]);
                            synthesize_button.setText("分类筛选");
                            synthesize_button.setTextColor(Color.rgb(102,102,102));
                            height_button.setTextColor(Color.rgb(85,201,156));
                            type_list.setVisibility(View.GONE);
                            break;
                        case 1:
                            page = 1;
                            urls1.clear();
                            excellentbean1.clear();
                            typeid = 2;
                            filterid = 2;
                            synthesizePost();
                            height_button.setText(type_item[1]);
                            synthesize_button.setText("分类筛选");
                            synthesize_button.setTextColor(Color.rgb(102,102,102));
                            height_button.setTextColor(Color.rgb(85,201,156));
                            type_list.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // A top-level skill with children opens its second level without a request; one
                // without children becomes the active filter at once.
                case R.id.skill_list1: //第一级的技能
                    skill_item1 = position;
                    skillRows2.clear();
                    List<SkillDataTemp.DataEntity.ChildrenEntity> skile2 = skillDataList.get(position).getChildren();
                    if(skile2.size()>0) {
                        skill_names2 = new ArrayList<String>();
                        for (int i = 0; i < skile2.size(); i++) {
                            skill_names2.add(skile2.get(i).getName());
                        }
                        for (int i = 0; i < skill_names2.size(); i++) {
                            TemporBean bean = new TemporBean();
                            bean.name = skill_names2.get(i);
                            skillRows2.add(bean);
                        }
                        MyAddpter1 adapter2 = new MyAddpter1(this, skillRows2);
                        skill_list2.setAdapter(adapter2);
                        MyAddpter1 adapter_item_click = (MyAddpter1) skill_list1.getAdapter();
                        // Marks the clicked top-level row through the adapter's selection call.
                        adapter_item_click.setItemSelceted(position);
                    }else{ //第一级技能没有第二级的技能
                        // No children: filter by this top-level skill's id and show its name on
                        // the skill button in the highlight colour.
                        String skill_1名称 = skillDataList.get(skill_item1).getName();
                        skill_id = skillDataList.get(skill_item1).getId();
                        filterid = 1;
                        synthesize_button.setText(skill_1名称);
                        synthesize_button.setTextColor(Color.rgb(85,201,156));
                        height_button.setTextColor(Color.rgb(102,102,102));
                        height_button.setText("智能筛选");
                        page = 1;
                        urls1.clear();
                        excellentbean1.clear();
                        synthesizePost();

                        /*----------技能列表消失后  置空    -----------*/
                        skillRows2.clear();
                        skillRows3.clear();
                        skill_layout.setVisibility(View.GONE);
                    }
                    break;
                // A second-level click always becomes the active filter, using skill_item1 from
                // the last top-level click to find the children list.
                case R.id.skill_list2: //第二级的技能
                    skill_item2 = position;
                    MyAddpter1 adapter_item_click2 = (MyAddpter1) skill_list2.getAdapter();
                    adapter_item_click2.setItemSelceted(position);
                    skillRows3.clear();
                    List<SkillDataTemp.DataEntity.ChildrenEntity> skil_2 = skillDataList.get(skill_item1).getChildren();
                    skil_2.get(position).getChildren();
                    String skill_1名称1 = skillDataList.get(skill_item1).getName();
                    String skill_2名称1 = skil_2.get(skill_item2).getName();
                    skill_id = skil_2.get(skill_item2).getId();
                    filterid = 1;
                    // The skill button shows both levels joined by ">" while the type button
                    // returns to its grey default.
                    synthesize_button.setText(skill_1名称1+">"+skill_2名称1);
                    synthesize_button.setTextColor(Color.rgb(85, 201, 156));
                    height_button.setTextColor(Color.rgb(102,102,102));
                    height_button.setText("智能筛选");
                    page = 1;
                    urls1.clear();
                    excellentbean1.clear();
                    synthesizePost();

                    /*----------技能列表消失后  置空    -----------*/
                    skillRows2.clear();
                    skillRows3.clear();
                    skill_layout.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report this screen's session to Umeng analytics through
        // MobclickAgent.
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

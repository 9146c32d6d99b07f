/*
 * Shows another member's profile page along with the first three comments left about that member.
 * onCreate reads the target member id and a call-permission flag from the intent, binds the views,
 * then sends two independent POST requests: one for the profile and one for the comments. The
 * profile callback hands the data to persoageList, which fills the texts and certification badges,
 * wires the phone and follow buttons, and closes the shared progress dialog. The follow and
 * unfollow actions post to the server and, on success, run the profile load again, so the button
 * label always comes from the server's answer.
 */
package cn.cq196.ddkg.personage_datum;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.PersonageEvaluate_Adapter;
import cn.cq196.ddkg.adapter.PersonageEvaluate_AdapterBean;
import cn.cq196.ddkg.bean.AddattenionBean;
import cn.cq196.ddkg.bean.EvaulateBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.Personage_centxtBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.MyListView;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the return button and the evaluate row. The phone and follow
 * buttons are given their own anonymous listeners only after profile data arrives.
 */
public class PersonageActivity extends Activity implements View.OnClickListener {

    ImageView return_button;// 返回按钮
    CircleImageView name_icon;// 头像
    TextView name, alltext, lv_num, designation_text, identity_text, skill_text, money_text, grader_text, signature_edtext;// 名字，统计，第几级，称号，身份，技能，金钱，性别，签名，
    ImageView personage_datum_autonym_icon, personage_datum_phone_icon, personage_datum_certificate_icon, personage_datum_safeguard_icon; // 认证
    MyListView persoage_list;// 评价
    Button phone_buton, attention_button;// 联系
    RelativeLayout evaluate_button;// 按钮
    /**
     * Read from the intent extra keyed by Intent.EXTRA_KEY_EVENT and defaults to true. When false,
     * the "yes" phone branch never matches, and the "no" branch shows the dispatch-needed message
     * instead of the member one.
     */
    private boolean isPhoneCanCall;

    /**
     * One of several parallel lists filled in evaluateList; index i in every list belongs to the
     * same comment.
     */
    List<String> urls_list;
    List<String> name_list;
    List<String> describe_list;
    List<String> day_list;
    List<Integer> shoushi_list, taidu_list, jishu_list;
    /**
     * Created once with the activity and only ever appended to; evaluateList adds beans without
     * clearing it first.
     */
    List<PersonageEvaluate_AdapterBean> personageBean = new ArrayList<>();
    /**
     * Id of the member being viewed. It is sent as memberid2 in the profile and follow requests,
     * but as memberid in the comment request.
     */
    String memid = null;
    /**
     * Holds the latest profile payload and is replaced each time the profile request returns code
     * 200.
     */
    Personage_centxtBean.DataEntity personageData;// 其他人基本数据
    /**
     * Opened by personagedata and stored here so the profile callbacks and persoageList can
     * dismiss it later.
     */
    public ProgressDialog dialog;
    ScrollView mScrollView;
    /**
     * Kept in a field so the call listener reads the number from the most recent profile load at
     * click time.
     */
    String phone_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits inside one try block, so a step that throws stops every step after
        // it, and the exception is only printed.
        try {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personage_centxt);
        // memid must be read before the requests below, because both of them send it.
        memid = getIntent().getExtras().getString("memid");
        isPhoneCanCall=getIntent().getExtras().getBoolean(Intent.EXTRA_KEY_EVENT,true);
        // Views must be bound before the requests start, since their callbacks write into these
        // fields.
        inView();
        // The profile and comment requests do not wait on each other, so their results may arrive
        // in either order.
        personagedata();
        evaluatedata();
            // Runs only if every earlier step in onCreate completed without throwing.
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field. phone_buton gets no listener here, because its click behaviour
     * depends on the server's isphone value.
     */
    private void inView() { // 初始化
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        name_icon = (CircleImageView) findViewById(R.id.name_icon);
        name = (TextView) findViewById(R.id.name);
        alltext = (TextView) findViewById(R.id.alltext);
        lv_num = (TextView) findViewById(R.id.lv_num);
        designation_text = (TextView) findViewById(R.id.designation_text);
        identity_text = (TextView) findViewById(R.id.identity_text);
        skill_text = (TextView) findViewById(R.id.skill_text);
        money_text = (TextView) findViewById(R.id.money_text);
        grader_text = (TextView) findViewById(R.id.grader_text);
        signature_edtext = (TextView) findViewById(R.id.signature_edtext);
        personage_datum_autonym_icon = (ImageView) findViewById(R.id.personage_datum_autonym_icon);
        personage_datum_phone_icon = (ImageView) findViewById(R.id.personage_datum_phone_icon);
        personage_datum_certificate_icon = (ImageView) findViewById(R.id.personage_datum_certificate_icon);
        personage_datum_safeguard_icon = (ImageView) findViewById(R.id.personage_datum_safeguard_icon);
        persoage_list = (MyListView) findViewById(R.id.persoage_list);
        evaluate_button = (RelativeLayout) findViewById(R.id.evaluate_button);
        evaluate_button.setOnClickListener(this);
        attention_button = (Button) findViewById(R.id.attention_button);
        // The activity is set as listener here, but onClick has no case for this id, so clicks do
        // nothing until persoageList replaces the listener.
        attention_button.setOnClickListener(this);
        phone_buton = (Button) findViewById(R.id.phone_buton);
        // Used to scroll the page back to the top after profile or comment content has been filled
        // in.
        mScrollView = (ScrollView) findViewById(R.id.scroll);
    }

    /**
     * Short toast helper shared by every request callback in this class.
     */
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the return and evaluate ids are handled; clicks on any other view that uses this
     * listener fall through the switch with no effect.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
                case R.id.evaluate_button:
                    // Opens the evaluation screen for the same member by forwarding memid under
                    // the key "memid".
                    Intent intent = new Intent(PersonageActivity.this, EvaluateActivity.class);
                    intent.putExtra("memid", memid);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then posts the viewer's id and the viewed member's id. On code
     * 200 the data goes to persoageList, which closes the dialog.
     */
    private void personagedata() { // 加载信息
        // The helper receives the current dialog and returns the one to use; the result is written
        // back so later callbacks dismiss that instance.
        dialog = HelperUtils.showProgressDialog(dialog, PersonageActivity.this, "获取信息中...");//加载进度
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 hash of "ddkg" followed by the user id; for example, user id 42 hashes
        // the string "ddkg42".
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        // memberid carries the current user's id, and memberid2 carries the id of the member being
        // viewed.
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("memberid2", memid));
        new HttpRequest().post(PersonageActivity.this, "http://203.0.113.18:8092/api/memberinfo.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Personage_centxtBean centxtbean = new Gson().fromJson(response, Personage_centxtBean.class);
                    // Code 200 fills the page, 201 closes the dialog without a message, and any
                    // other code shows the server's msg and then closes the dialog.
                    int code = centxtbean.getCode();
                    if (200 == code) {
                        personageData = centxtbean.getData();
                        persoageList(personageData);
                    } else if (code == 201) {
                        dialog.dismiss();
                    } else {
                        showToast(centxtbean.getMsg());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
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
     * Requests page 1 of the comments at 3 items per page. No progress dialog is shown, so these
     * callbacks never touch the dialog.
     */
    private void evaluatedata() {
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", memid));
        params.add(new BasicKeyValue("page", "1"));
        params.add(new BasicKeyValue("itemsPerPage", "3"));
        new HttpRequest().post(PersonageActivity.this, "http://203.0.113.18:8092/api/personalInfoComment.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    EvaulateBean evaulatebean = new Gson().fromJson(response, EvaulateBean.class);
                    int code = evaulatebean.getCode();
                    // Code 201 is ignored without a message, while other non-200 codes show the
                    // server's msg.
                    if (200 == code) {
                        List<EvaulateBean.DataEntity> evaulateData = evaulatebean.getData();
                        evaluateList(evaulateData);
                    } else if (code == 201) {
                    } else {
                        showToast(evaulatebean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误");
                }
            }

            @Override
            public void onFailure() {
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Copies each comment's fields into parallel lists, then combines them into adapter beans by
     * index. Avatar URLs stay in their own list and are passed to the adapter beside the beans.
     */
    private void evaluateList(List<EvaulateBean.DataEntity> evaulateData) {
        try {
            // A null data list leaves the comment list empty and the scroll position unchanged.
            if (evaulateData != null) {
                name_list = new ArrayList<>();
                urls_list = new ArrayList<>();
                describe_list = new ArrayList<>();
                day_list = new ArrayList<>();
                shoushi_list = new ArrayList<>();
                taidu_list = new ArrayList<>();
                jishu_list = new ArrayList<>();
                for (int i = 0; i < evaulateData.size(); i++) {
                    name_list.add(evaulateData.get(i).getMembername());
                    // A null avatar path falls back to a fixed default image URL; any other path
                    // is appended to the image server's base URL.
                    if (evaulateData.get(i).getMemberhead() != null) {
                        urls_list.add("http://203.0.113.18:10000/" + evaulateData.get(i).getMemberhead());
                    } else {
                        urls_list.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                    describe_list.add(evaulateData.get(i).getContent());
                    day_list.add(evaulateData.get(i).getCreatetime());
                    shoushi_list.add(evaulateData.get(i).getPunctualitystar());
                    taidu_list.add(evaulateData.get(i).getAttitudestar());
                    jishu_list.add(evaulateData.get(i).getTechnologystar());
                }
                // The loop uses urls_list's size as its bound; this works because each pass of the
                // first loop adds exactly one item to every list.
                for (int i = 0; i < urls_list.size(); i++) {
                    PersonageEvaluate_AdapterBean bean = new PersonageEvaluate_AdapterBean();
                    bean.name = name_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.evaluate_day = day_list.get(i);
                    bean.taidu = taidu_list.get(i);
                    bean.jishu = jishu_list.get(i);
                    bean.shoushi = shoushi_list.get(i);
                    // Appended to the field list, so calling this method a second time would place
                    // new beans after the earlier ones.
                    personageBean.add(bean);
                }
                // The adapter receives the URL list and the bean list in the same order, so
                // position i in each refers to the same comment.
                PersonageEvaluate_Adapter adapter = new PersonageEvaluate_Adapter(this, urls_list, personageBean);
                persoage_list.setAdapter(adapter);
                // Returns the page to the top after the list has grown inside the scroll view.
                mScrollView.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the profile payload. Most fields fall back to a fixed text when the
     * server value is null; a null payload only closes the dialog.
     */
    private void persoageList(Personage_centxtBean.DataEntity personageData) {// 填补基本信息
        try {
            if (personageData != null) {
                if (personageData.getMemberhead() != null) {
                    // Picasso loads the avatar, resizes it to 200 by 200 and center-crops it into
                    // the circular view.
                    Picasso.with(this).load("http://203.0.113.18:10000/" + personageData.getMemberhead()).resize(200, 200).centerCrop().into(name_icon);
                } else {
                    Picasso.with(this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").resize(200, 200).centerCrop().into(name_icon);
                }
                if (personageData.getMembername() != null) {
                    name.setText(personageData.getMembername());
                } else {
                    name.setText("未知");
                }
                // For example, ordercount 5 and countcomment 2 give "成功派单5次,累计收到2条评论".
                alltext.setText("成功派单" + personageData.getOrdercount() + "次,累计收到" + personageData.getCountcomment() + "条评论");

                if (personageData.getGradenum() != null) {
                    lv_num.setText(personageData.getGradenum());
                } else {
                    lv_num.setText("Lv1");
                }
                if (personageData.getGradename() != null) {
                    designation_text.setText(personageData.getGradename());
                } else {
                    designation_text.setText("默默无闻");
                }
                // Only roles 1 and 2 have labels; every other value shows "暂无".
                if (personageData.getRole() == 1) {
                    identity_text.setText("师傅");
                } else if (personageData.getRole() == 2) {
                    identity_text.setText("小工");
                } else {
                    identity_text.setText("暂无");
                }
                if (personageData.getSkill() != null) {
                    skill_text.setText(personageData.getSkill());
                } else {
                    skill_text.setText("暂无技能");
                }
                // The salary string is parsed as a double and cast to int, which truncates toward
                // zero; for example, "150.8" shows 150. A null salary shows 0.
                int salary = 0;
                if (personageData.getSalary() != null) {
                    // If the string is not numeric, parsing throws; the catch at the end of this
                    // method then skips every remaining step, including the dialog dismiss.
                    salary = (int) Double.parseDouble(personageData.getSalary());
                }
                // Unit 2 shows a per-hour rate; unit 1 and any other value show a per-day rate.
                if (personageData.getSalaryunit() == 1) {// 1日
                    money_text.setText(salary + "  元/天");
                } else if (personageData.getSalaryunit() == 2) {// 1小时
                    money_text.setText(salary + "  元/小时");
                } else {
                    money_text.setText(salary + "  元/天");
                }
                // Sex values other than 0 and 1 leave the field with whatever text it had before.
                if (personageData.getMembersex() == 0) {
                    grader_text.setText("女");
                } else if (personageData.getMembersex() == 1) {
                    grader_text.setText("男");
                }
                if (personageData.getSignature() != null) {
                    signature_edtext.setText(personageData.getSignature());
                } else {
                    signature_edtext.setText("  ");
                }
                // 0为手机
                // 1三证
                // 2微信
                // 3保险+手机
                // 4三证 + 微信
                // 5手机+保险+三证
                // 6手机 + 保险 + 微信
                // 7三证 + 保险 + 微信
                int auth = 0;
                // A negative auth value is treated as 0.
                if (personageData.getAuth() >= 0) {
                    auth = personageData.getAuth();
                }
                // Each code from 0 to 7 sets all four badges, and the phone badge gets
                // personage_datum_phon2 in every branch. A value above 7 matches no branch and
                // leaves the badges as they were.
                if (auth == 0) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard1);
                } else if (auth == 1) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard1);
                } else if (auth == 2) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard1);
                } else if (auth == 3) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
                } else if (auth == 4) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard1);
                } else if (auth == 5) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
                } else if (auth == 6) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
                } else if (auth == 7) {
                    personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                    personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                    personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                    personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
                }
                // yes：可以拨打电话
                // no:不可以需要成功派单之后拨打
                phone_num = personageData.getMemberphone();
                // The call button is wired only when the server says "yes" and the intent flag
                // allows calling. A "yes" with the flag false matches neither branch, so the
                // button gets no listener.
                if (personageData.getIsphone().equals("yes") && isPhoneCanCall) {
                    phone_buton.setClickable(true);// 按钮可否点击
                    phone_buton.setBackgroundResource(R.drawable.isphone1);
                    phone_buton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // ACTION_CALL dials the number directly. The intent starts only if
                            // CALL_PHONE is already granted; otherwise the click does nothing,
                            // because no permission request is made here.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_num));
                            if (ActivityCompat.checkSelfPermission(PersonageActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }
                        }
                    });

                } else if (personageData.getIsphone().equals("no")) {
                    phone_buton.setClickable(true);// 按钮可否点击
                    phone_buton.setBackgroundResource(R.drawable.isphone2);
                    phone_buton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The message depends on the intent flag, not on anything in the
                            // server data.
                            if(isPhoneCanCall){
                                showToast("你不是会员不可以联系他");
                            } else{
                                showToast("你需要成功派单才可以联系他");
                            }
                        }
                    });
                }
                // ispayattention
                // yes 我关注了他
                // no 我没有关注他
                if (personageData.getIspayattention().equals("no")) {
                    attention_button.setClickable(true);// 按钮可否点击
                    attention_button.setBackgroundResource(R.drawable.isphone1);
                    attention_button.setText("关注他");
                    attention_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            addattention();
                        }
                    });
                } else if (personageData.getIspayattention().equals("yes")) {
                    attention_button.setClickable(true);// 按钮可否点击
                    attention_button.setBackgroundResource(R.drawable.isphone1);
                    attention_button.setText("取消关注");
                    attention_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            delteattention();
                        }
                    });
                }
                // The dialog is closed only after every field and button has been set, then the
                // page scrolls back to the top.
                dialog.dismiss();
                mScrollView.smoothScrollTo(0, 0);
            } else {
                // A null payload still closes the dialog that personagedata opened.
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same four parameters as the profile request, this time to the follow endpoint.
     */
    private void addattention() {//添加关注
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("memberid2", memid));
        new HttpRequest().post(PersonageActivity.this, "http://203.0.113.18:8092/api/addattention.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    AddattenionBean attentionbean = new Gson().fromJson(response, AddattenionBean.class);
                    int code = attentionbean.getCode();
                    if (200 == code) {
                        // The profile is reloaded because the follow button's label and listener
                        // come only from the server's ispayattention value. The reload opens the
                        // progress dialog again.
                        personagedata();
                        showToast("已成功关注了他");
                    } else {
                        showToast(attentionbean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误");
                }
            }

            @Override
            public void onFailure() {
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Mirrors addattention but posts to the cancel endpoint, then reloads the profile so the
     * button switches back to "关注他".
     */
    private void delteattention() {
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("memberid2", memid));
        new HttpRequest().post(PersonageActivity.this, "http://203.0.113.18:8092/api/cancelattention.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    AddattenionBean attentionbean = new Gson().fromJson(response, AddattenionBean.class);
                    int code = attentionbean.getCode();
                    if (200 == code) {
                        // The same profile reload as in addattention is what rewires the button
                        // after the change.
                        personagedata();
                        showToast("已取消了关注他");
                    } else {
                        showToast(attentionbean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误");
                }
            }

            @Override
            public void onFailure() {
                showToast("网络连接失败");
            }
        });
    }

    /**
     * No extra cleanup is done beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs with onPause so that MobclickAgent receives matching resume and pause events for each
     * period the screen is in the foreground.
     */
    public void onResume() {//友盟
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Must stay paired with the onResume call above; removing only one of the two leaves the
     * agent's events unmatched.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * onStart, onStop and onRestart only pass through to the superclass.
     */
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

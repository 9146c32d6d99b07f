/*
 * An Android screen where a member picks and removes skills from an industry tree and sees each
 * skill's certification status. onCreate starts two requests in parallel. The industry request
 * builds the three-level tree in the ListView. The personal-data request fills the grid of chosen
 * skills and then loads the certification records that each child row reads when it draws. All
 * network replies are parsed with Gson and handed to one Handler by message code, and that Handler
 * also dismisses the shared progress dialog. Adding or cancelling a skill posts to one endpoint
 * with a type flag, and confirming the result dialog reloads the personal data, which refreshes
 * the grid and the records again.
 */
package cn.cq196.ddkg.skill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.SkillAdapter1;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.PersonageData;
import cn.cq196.ddkg.bean.SkillAuthBean;
import cn.cq196.ddkg.bean.SkillDataTemp;
import cn.cq196.ddkg.issue.TemporBean;
import cn.cq196.ddkg.personage_datum.Certificate_Activity;
import cn.cq196.ddkg.personage_datum.Personage_datumActivity;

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
 * Activity holding the skill tree, the chosen-skill grid and the certification state, all as
 * fields shared by the row views and the network callbacks.
 */
public class Skill_Activty extends Activity {

    ListView listView;

    TextView skikll_num;

    LinearLayout skill_icon1;

    CheckedTextView childText;

    CheckedTextView parentText;

    /**
     * A fresh PersonageFragment whose id field supplies the user, memberid and apikey values for
     * every request in this screen.
     */
    PersonageFragment per = new PersonageFragment();

    PersonageData.DataEntity personageData;

    /**
     * Comma-separated skill names from the personal data, or the placeholder "暂无" when the server
     * sends no value; skilldata() always sets it before skillset() reads it.
     */
    String skillsetText;

    ImageView return_button;

    List<String> skillset;

    int idMatched = 0;

    List<String> skill_list = new ArrayList<>();

    List<Integer> skill_id = new ArrayList<>();

    MyGridView gridview1;

    int skillid;

    String skillname;

    /**
     * Backing list for mSkillAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    List<TemporBean> skillbean = new ArrayList<>();

    /**
     * Certification records for the member, replaced wholesale by Handler codes 199 and 198; child
     * rows read it on every getView to set the checkbox and status badge.
     */
    List<SkillAuthBean.DataEntity> skillauth = new ArrayList<>();

    private SkillDataTemp skillDataTemp;

    /**
     * Set to 1 when a drawn child row finds a matching certification record; the default "not
     * certified" look is applied only while it is not 1.
     */
    int skillAuthMatched = 0;

    private boolean toggled = false;

    public ProgressDialog dialog;

    /**
     * Flat list of tree nodes in depth-first order (each industry, then each of its categories
     * followed by their skills), handed to NLevelAdapter.
     */
    List<NLevelItem> list;

    int authskill = 0;

    int authSkillId = 0;

    /**
     * Adapter for the chosen-skill grid, created in onCreate before any reply can arrive, because
     * skillset() and Handler code 300 use it.
     */
    private SkillAdapter1 mSkillAdapter = null;

    /**
     * Wires the layout and grid adapter, then starts the industry and personal-data requests. Any
     * exception during setup is only printed, so the screen may stay partly built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.skillset_layout);
            listView = (ListView) findViewById(R.id.tree_view);
            gridview1 = (MyGridView) findViewById(R.id.gridview);
            mSkillAdapter = new SkillAdapter1(Skill_Activty.this, skillbean);
            gridview1.setAdapter(mSkillAdapter);

            // The two requests are independent; the tree can be built before or after the
            // certification records arrive, because code 199 redraws the list.
            requestIndustry();
            requsetHomeData();
            list = new ArrayList<NLevelItem>();
            ActivityFinsh.getInstance().addActivity(this);
            return_button = (ImageView) findViewById(R.id.return_botton);
            skikll_num = (TextView) findViewById(R.id.skikll_num);
            // The back arrow and the system back key both open Personage_datumActivity explicitly
            // and finish this screen, rather than just popping it.
            return_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Skill_Activty.this, Personage_datumActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            ActivityFinsh.getInstance().addActivity(this);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Personage_datumActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Turns skillsetText into grid entries, then always asks for certification records in the
     * finally block, even after an exception or when there are no skills. Example: "A,B" gives two
     * TemporBean items with names "A" and "B", and the label shows 5 - 2 = 3.
     */
    private void skillset() {
        try {
            // With the placeholder, the grid is emptied directly and message 300 is not sent, so
            // the remaining-count label keeps its previous text.
            if (skillsetText.equals("暂无")) {
                skillbean.clear();
                mSkillAdapter.notifyDataSetChanged();
            } else {
                String[] sourceStrArray = skillsetText.split(",");
                skillset = new ArrayList<>();
                for (int i = 0; i < sourceStrArray.length; i++) {
                    skillset.add(sourceStrArray[i]);
                }
                skillbean.clear();
                for (int i = 0; i < skillset.size(); i++) {
                    TemporBean bean = new TemporBean();
                    bean.name = skillset.get(i);
                    skillbean.add(bean);
                }
                // The refresh goes through the Handler so the grid and the count label are updated
                // together in code 300.
                mHandler.sendMessage(mHandler.obtainMessage(300));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            requestSkillAuth();
        }
    }

    /**
     * Fetches the industry hierarchy. Only a 200 code leads to tree building; other codes, parse
     * errors and failures are ignored without feedback. This request does not open the progress
     * dialog.
     */
    private void requestIndustry() {

        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        // apikey is the MD5 of a fixed prefix joined with the member id, so it changes with the
        // logged-in member.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/getIndustry.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    skillDataTemp = gson.fromJson(response, SkillDataTemp.class);
                    int code = skillDataTemp.getCode();
                    if (200 == code) {
                        mHandler.sendMessage(mHandler.obtainMessage(197, skillDataTemp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Builds three node levels: each industry becomes a top node with no parent, each of its
     * categories a node linked to it, and each skill a node linked to its category. Each node
     * carries an NLevelView that inflates a fresh row on every call, so rows always reflect the
     * current fields.
     */
    private void buildSkillTree(List<SkillDataTemp.DataEntity> dataEntities) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < dataEntities.size(); i++) {

                // Top-level rows only show the industry name and have no click handling of their
                // own.
                final NLevelItem grandParent = new NLevelItem(new SomeObject(
                        dataEntities.get(i).getName()), null, new NLevelView() {
                    @Override
                    public View getView(NLevelItem item) {
                        View view = inflater.inflate(R.layout.skillset_adapter, null);
                        TextView tv = (TextView) view
                                .findViewById(R.id.skillset_adapter_text1);
                        tv.setText(((SomeObject) item.getWrappedObject()).getName());

                        return view;
                    }
                });

                list.add(grandParent);
                List<SkillDataTemp.DataEntity.ChildrenEntity> childer1 = dataEntities.get(
                        i).getChildren();
                for (int j = 0; j < childer1.size(); j++) {
                    childer1.get(j).getChildren();
                    List<SkillDataTemp.DataEntity.ChildrenEntity.ChildrenEntity1> childer2 = childer1
                            .get(j).getChildren();
                    // childer2 is captured by the anonymous view, so the category row can tell
                    // whether it has skills under it.
                    final NLevelItem parent = new NLevelItem(new SomeObject(childer1.get(j)
                            .getName()),
                            grandParent,
                            new NLevelView() {
                        @Override
                        public View getView(final NLevelItem item) {

                            View view = inflater.inflate(R.layout.skillset_adapter2, null);
                            parentText = (CheckedTextView) view
                                    .findViewById(R.id.skillset_adapter_text2);
                            String name = ((SomeObject) item.getWrappedObject()).getName();
                            skill_icon1 = (LinearLayout) view.findViewById(R.id.skill_icon);
                            parentText.setText(name);
                            // A category with no skills opens Certificate_Activity directly when
                            // tapped, without any extras.
                            if (childer2.size() == 0) {
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Skill_Activty.this,
                                                Certificate_Activity.class);
                                        startActivity(intent);
                                    }
                                });
                            }

                            return view;
                        }
                    });
                    // The category is added before its skills so the flat list keeps each parent
                    // directly ahead of its children.
                    list.add(parent);
                    for (int k = 0; k < childer2.size(); k++) {

                        // index is copied into a final local so the row view and its listeners
                        // look up this same skill in childer2 later.
                        final int index = k;
                        final NLevelItem child = new NLevelItem(new SomeObject(childer2.get(k)
                                .getName()),
                                parent,
                                new NLevelView() {
                            @Override
                            public View getView(NLevelItem item) {

                                // Skill row: a checkbox shows whether the member has the skill, a
                                // badge shows its certification state, tapping the text adds or
                                // cancels it, and tapping the badge opens the certificate screen.
                                View view = inflater.inflate(R.layout.skillset_adapter3, null);
                                childText = (CheckedTextView) view
                                        .findViewById(R.id.skillset_adapter_text2);
                                final String name = ((SomeObject) item.getWrappedObject())
                                        .getName();
                                ImageView icone = (ImageView) view.findViewById(R.id.icone);
                                final LinearLayout skill_icon = (LinearLayout) view
                                        .findViewById(R.id.skill_icon);
                                final TextView skill_verify2 = (TextView) view
                                        .findViewById(R.id.skill_verify2);
                                final CheckBox skill_check = (CheckBox) view
                                        .findViewById(R.id.skill_check);
                                childText.setText(name);
                                // The skill's id is matched against each record's industryid; the
                                // record's own skillid is a separate value sent later to the
                                // certificate screen.
                                int industryId = childer2.get(index).getId();
                                int authCount = skillauth.size();
                                // The checkbox is ticked only when the member has some skills and
                                // a record with the same industry id exists; otherwise it keeps
                                // its unchecked state from the fresh layout.
                                if (skillsetText != null && !skillsetText.equals("暂无")) {

                                    for (int i = 0; i < authCount; i++) {
                                        if (skillauth.get(i).getIndustryid() == childer2
                                                .get(index).getId()) {
                                            authskill = 1;
                                            skill_check.setChecked(true);
                                        } else {
                                            authskill = 0;
                                        }
                                    }
                                }

                                // For a matching record the status picks the badge: 0 and 3 use
                                // skill_verify3 with green text, 1 uses skill_verify2 with green
                                // text, and 2 uses skill_verify1 with white text. Other status
                                // values leave the badge as inflated.
                                if (skillauth.size() > 0) {
                                    for (int authIndex = 0; authIndex < skillauth.size(); authIndex++) {
                                        int authIndustryId = skillauth.get(authIndex)
                                                .getIndustryid();
                                        if (industryId == authIndustryId) {
                                            authSkillId = skillauth.get(authIndex).getSkillid();
                                            skillAuthMatched = 1;
                                            if (skillauth.get(authIndex).getStatus() == 0) {
                                                skill_icon
                                                        .setBackgroundResource(R.drawable.skill_verify3);
                                                skill_verify2.setText("未认证");
                                                skill_verify2.setTextColor(Color.rgb(85, 201, 156));
                                            } else if (skillauth.get(authIndex).getStatus() == 1) {
                                                skill_icon
                                                        .setBackgroundResource(R.drawable.skill_verify2);
                                                skill_verify2.setText("审核中");
                                                skill_verify2.setTextColor(Color.rgb(85, 201, 156));
                                            } else if (skillauth.get(authIndex).getStatus() == 2) {
                                                skill_icon
                                                        .setBackgroundResource(R.drawable.skill_verify1);
                                                skill_verify2.setText("已认证");
                                                skill_verify2.setTextColor(Color.rgb(255, 255, 255));
                                            } else if (skillauth.get(authIndex).getStatus() == 3) {
                                                skill_icon
                                                        .setBackgroundResource(R.drawable.skill_verify3);
                                                skill_verify2.setText("未通过");
                                                skill_verify2.setTextColor(Color.rgb(85, 201, 156));
                                            }
                                        }
                                    }
                                }

                                // Skills without a matching record get the same look as status 0.
                                if (skillAuthMatched != 1) {
                                    skill_icon.setBackgroundResource(R.drawable.skill_verify3);
                                    skill_verify2.setText("未认证");
                                    skill_verify2.setTextColor(Color.rgb(85, 201, 156));
                                }

                                // Tapping the name records skillname and skillid in fields,
                                // because addSkill() reads skillid from the field, not from a
                                // parameter.
                                childText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        skillname = name;
                                        skillid = childer2.get(index).getId();
                                        // A ticked skill is unticked and cancelled by id. An
                                        // unticked one is added, unless the member already has 5
                                        // or more certification records; in that case a toast is
                                        // shown and the checkbox is left as is.
                                        if (skill_check.isChecked()) {
                                            skill_check.setChecked(false);
                                            toggled = !toggled;
                                            cancelSkill("" + childer2.get(index).getId());
                                        } else {
                                            // The limit counts certification records, not grid
                                            // entries. With 5 records in skillauth, any further
                                            // add is refused before the request is sent.
                                            selectedCount = skillauth.size();
                                            if (selectedCount >= 5) {
                                                showToast("设置的技能已经到达上限！！！！");
                                                return;
                                            }
                                            skill_check.setChecked(true);
                                            toggled = !toggled;
                                            addSkill();
                                        }


                                        for (int i = 0; i < skill_id.size(); i++) {
                                            if (skillid == skill_id.get(i)) {
                                                idMatched = 1;
                                            } else {
                                                idMatched = 0;
                                            }
                                        }

                                    }

                                });

                                // The badge only works for ticked skills; otherwise it shows a
                                // toast asking the user to choose the skill first.
                                skill_icon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (skill_check.isChecked()) {
                                            if (skill_check.isChecked()) {
                                                Intent intent = new Intent(Skill_Activty.this,
                                                        Certificate_Activity.class);
                                                // The extras are the industry id, the skillid of the
                                                // last record whose industryid matches (or the
                                                // previous authSkillId if none matches), and the
                                                // displayed name, all as strings.
                                                String industry = "" + childer2.get(index).getId();
                                                for (int i = 0; i < skillauth.size(); i++) {
                                                    String authIndustry = "" + skillauth.get(i).getIndustryid();
                                                    if (industry.equals(authIndustry)) {
                                                        authSkillId = skillauth.get(i).getSkillid();
                                                    }
                                                }
                                                Log.d("11111", "得到下标" + index);
                                                Log.d("2222", "" + authSkillId);
                                                intent.putExtra("industry", industry);
                                                intent.putExtra("skillid", "" + authSkillId);
                                                intent.putExtra("skillname", name);
                                                startActivity(intent);
                                                // This screen finishes when it opens the certificate
                                                // screen, so returning means recreating it and
                                                // reloading all data.
                                                finish();

                                            }
                                        } else {
                                            showToast("请先选择技能");
                                        }


                                    }
                                });

                                return view;
                            }
                        });
                        list.add(child);
                    }

                }

            }
            // The adapter is created only once the whole flat list is built, so nodes must be
            // added in order before this point.
            final NLevelAdapter adapter = new NLevelAdapter(list);
            listView.setAdapter(adapter);
            // Each tap toggles the tapped position through the adapter currently set on the
            // ListView, then re-runs that adapter's filter to refresh which rows are visible.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    ((NLevelAdapter) listView.getAdapter()).toggle(position);
                    ((NLevelAdapter) listView.getAdapter()).getFilter().filter();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Set from skillauth.size() just before the 5-skill limit check.
     */
    int selectedCount = 0;

    /**
     * Created with the no-argument constructor during Activity construction, so messages are
     * handled on the main thread and can touch views. Codes: 197 tree data, 199/198 records
     * ok/failed, 300 grid refresh, 196/195 add ok/failed, 193/194 cancel ok/failed, 200/201
     * personal data ok/failed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // invalidateViews makes every visible skill row call getView again, so checkboxes
                // and badges pick up the new records.
                case 199:
                    skillauth = ((SkillAuthBean) msg.obj).getData();
                    listView.invalidateViews();
                    break;
                case 198:
                    // On a server error the records become an empty list, so every skill row draws
                    // unchecked with the default badge.
                    skillauth = new ArrayList<SkillAuthBean.DataEntity>();
                    showToast(((SkillAuthBean) msg.obj).getMsg());
                    break;
                case 197:
                    buildSkillTree(((SkillDataTemp) msg.obj).getData());
                    break;
                // The label shows how many of the 5 slots are left; for example, 4 chosen skills
                // gives "1个". A count above 5 gives a negative number.
                case 300:
                    gridview1.setAdapter(mSkillAdapter);
                    mSkillAdapter.notifyDataSetChanged();
                    skikll_num.setText((5 - mSkillAdapter.getCount()) + "个");
                    break;
                case 193:
                    showCancelledDialog();
                    break;
                case 195:
                    showToast(((SkillAuthBean) msg.obj).getMsg());
                    break;
                case 196:
                    showAddedDialog();
                    break;
                case 194:
                    showToast(((SkillAuthBean) msg.obj).getMsg());
                    break;
                // Success hands the data to skilldata(), which leads to skillset() and then
                // requestSkillAuth(), so one reply starts the next request.
                case 200:
                    personageData = ((PersonageData) msg.obj).getData();
                    skilldata(personageData);
                    break;
                case 201:
                    personageData = null;
                    showToast(((PersonageData) msg.obj).getMsg());
                    break;
            }
            // Runs after every code, so whichever request opened the dialog last has it closed by
            // the next reply, even when that reply opens a new one (skillset() re-shows it inside
            // code 200).
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Loads the member's certification records behind a progress dialog. A 200 code stores them;
     * any other code clears them and shows the server's message.
     */
    private void requestSkillAuth() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "列表获取中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberSkillsCertification.htm", params, new OnResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    SkillAuthBean skillAuthBean = gson.fromJson(response, SkillAuthBean.class);
                    int code = skillAuthBean.getCode();
                    if (200 == code) {
                        mHandler.sendMessage(mHandler.obtainMessage(199, skillAuthBean));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(198, skillAuthBean));
                    }
                } catch (Exception e) {
                    // A parse error closes the dialog here, because no Handler message is sent on
                    // this path.
                    dialog.dismiss();
                    showToast("网络异常");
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
     * Adds the skill in the skillid field (type "1") to the member. Success shows a confirmation
     * dialog; a non-200 code shows the server message.
     */
    private void addSkill() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "技能添加中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        // skillid must be set before the call; the text-tap listener sets it just before calling
        // addSkill().
        params.add(new BasicKeyValue("industryid", "" + skillid));
        params.add(new BasicKeyValue("type", "1"));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberSSkillSet.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    SkillAuthBean skillAuthBean = gson.fromJson(response, SkillAuthBean.class);
                    int code = skillAuthBean.getCode();
                    if (200 == code) {
                        mHandler.sendMessage(mHandler.obtainMessage(196, skillAuthBean));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(195, skillAuthBean));
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    showToast("网络异常");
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
     * Removes the given industry id from the member by posting type "2" to the same endpoint that
     * addSkill() uses.
     */
    private void cancelSkill(String skillid) {
        dialog = HelperUtils.showProgressDialog(dialog, this, "技能取消中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        params.add(new BasicKeyValue("industryid", "" + skillid));
        params.add(new BasicKeyValue("type", "2"));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberSSkillSet.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    SkillAuthBean skillAuthBean = gson.fromJson(response, SkillAuthBean.class);
                    int code = skillAuthBean.getCode();
                    if (200 == code) {
                        mHandler.sendMessage(mHandler.obtainMessage(193, skillAuthBean));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(194, skillAuthBean));
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    showToast("网络异常");
                }
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                showToast("网路连接失败");
            }
        });
    }

    /**
     * Loads the member's personal data, which carries the comma-separated skill names. It is
     * called at start-up and again after each add or cancel is confirmed.
     */
    private void requsetHomeData() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "技能获取中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));

        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberPersonalData.htm", params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A null result sends no message, so the progress dialog stays open.
                            if (result != null) {

                                Gson gson = new Gson();
                                PersonageData personageBean = gson.fromJson(result,
                                        PersonageData.class);
                                int code = personageBean.getCode();
                                if (code == 200) {
                                    Message msg = mHandler.obtainMessage(200, personageBean);
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = mHandler.obtainMessage(201, personageBean);
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Stores the skill names, or the placeholder when the server gives none, and then rebuilds the
     * grid.
     */
    private void skilldata(PersonageData.DataEntity skilldata) {

        if (skilldata.getInduname() != null) {
            skillsetText = skilldata.getInduname();
        } else {
            skillsetText = "暂无";
        }

        skillset();
    }

    /**
     * Not cancellable, so the user must press the button; that press reloads the personal data and
     * records so the grid and badges match the server.
     */
    public void showAddedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Skill_Activty.this);
        builder.setTitle("你已成功添加该技能");
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requsetHomeData();
            }
        });

        builder.setCancelable(false);
        builder.create().show();

    }

    public void showCancelledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Skill_Activty.this);
        builder.setTitle("你已取消该技能");
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requsetHomeData();
            }
        });

        builder.setCancelable(false);
        builder.create().show();

    }

    /**
     * Wrapper stored in each NLevelItem. The tree only uses the name constructor, so getName() is
     * what the row views read.
     */
    class SomeObject {

        public int id;

        public String name;

        public SomeObject(int id) {
            super();
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public SomeObject(String name) {
            super();
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Paired with onPause so the Umeng analytics library can track time spent on this screen.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Must mirror the onResume call, so the analytics session for this screen is closed.
     */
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
}

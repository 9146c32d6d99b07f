/*
 * Shows the member's partners in a list and lets the user search other members, call an existing
 * partner or add a found member as a partner. On creation the activity wires its views and posts a
 * request for the partner list. Each server reply is turned into SearchPartnerBean.DataEntity
 * items, so the partner list and search results both render through the inner GirlAdapter. Search
 * chooses a phone or name query from the typed text. A tap on a row's action area either dials or
 * posts an add-partner request, which closes the activity on success. Each of the three requests
 * shows the shared progress dialog field first and dismisses it from its response callbacks.
 */
package cn.cq196.ddkg.personage_datum;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.PartnerBean;
import cn.cq196.ddkg.bean.AddPartnerBean;
import cn.cq196.ddkg.bean.MyPartnerBean;
import cn.cq196.ddkg.bean.SearchPartnerBean;
import cn.cq196.ddkg.util.Util;
import cn.cq196.ddkg.zxing.CaptureActivity;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for the partner screen; it is also the click listener for the scan and search buttons.
 */
public class MyPartner extends AppCompatActivity implements android.view.View.OnClickListener {
    ImageView return_botton;// 返回图标
    EditText seek_edtext;// 搜索框
    ListView listView;
    Button seek_button;//搜索按键
    TextView title;//标题

    /**
     * Shared by every request: each one assigns the dialog returned by
     * HelperUtils.showProgressDialog, so the callbacks dismiss whichever dialog was shown last.
     */
    public ProgressDialog dialog;// 进度条
    /**
     * Sent as the page number of the partner list request; nothing here changes it from 1, and 9
     * items per page are requested.
     */
    private int page = 1;
    /**
     * Supplies the id field used as user, memberid and apikey input for the partner list request.
     */
    PersonageFragment per = new PersonageFragment();
    List<PartnerBean> list = new ArrayList<>();
    /**
     * Trimmed search text captured when the search button is tapped; orderseek reads it to choose
     * between a phone search and a name search.
     */
    String sousuo;
    ImageView erweima_button;
    LinearLayout seek_auth;
    List<Integer>  seekauth;
    /**
     * Changed only in the code 200 branches of the two list requests, before the new adapter is
     * built.
     */
    int SEEKAUTH = 0;// 1: 我的拍档列表, 2: 搜索结果
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try, so an exception from the layout, a view lookup or
        // the first request is printed and the activity stays open with whatever was set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mypartner);
            seek_auth = (LinearLayout) findViewById(R.id.seek_auth);
            inView();
            // Loads the partner list at once; the reply replaces the adapter of listView.
            partnerList();
            // Registers this activity with the ActivityFinsh singleton.
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 初始控件
    private void inView() {
        return_botton = (ImageView) findViewById(R.id.return_botton);
        return_botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before finish so it is not left open when this screen
                // goes away.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        0); // 强制隐藏键盘
                finish();
            }
        });
        seek_edtext = (EditText) findViewById(R.id.seek_edtext);
        listView = (ListView) findViewById(R.id.mypartner_listview);
        title = (TextView) findViewById(R.id.title);
        erweima_button = (ImageView) findViewById(R.id.erweima_button);
        erweima_button.setOnClickListener(this);
        seek_button = (Button) findViewById(R.id.seek_button);
        seek_button.setOnClickListener(this);
        title.setText("我的拍档");
        // Every row, whether it comes from the partner list or a search, holds a
        // SearchPartnerBean.DataEntity, so the cast below holds for both sources.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the search button before leaving, as a started search also does.
                seek_button.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parent.getWindowToken(),
                        0); // 强制隐藏键盘
                Intent intent = new Intent(MyPartner.this, PersonageActivity.class);
                // memberid is an int in the bean; it is passed on as a string extra named memid.
                intent.putExtra("memid", String.valueOf
                        (((SearchPartnerBean.DataEntity)parent.getItemAtPosition(position)).getBasicInfoEntity().getMemberid()));
                startActivity(intent);
            }
        });
        seek_edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-null text, including a field emptied by deletion, makes the search
                // button visible again.
                if (s == null) {
                    seek_button.setVisibility(View.INVISIBLE);
                } else {
                    seek_button.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the starting visibility: a field that is empty or only whitespace hides the search
        // button. For example, "  " trims to "" and hides it.
        if (seek_edtext.getText().toString().trim().equals("")
                || seek_edtext.getText().length() == 0) {
            seek_button.setVisibility(View.INVISIBLE);
        } else {
            seek_button.setVisibility(View.VISIBLE);
        }
    }
    // 窗口点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erweima_button:
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        0); // 强制隐藏键盘
                // Opens CaptureActivity after hiding the keyboard; no result from it is read here.
                Intent intent = new Intent(MyPartner.this, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.seek_button:
                // The button hides itself when a search starts; the next edit in the field shows
                // it again.
                seek_button.setVisibility(View.INVISIBLE);
                // sousuo must be set before orderseek runs, because the phone-or-name choice is
                // made from it.
                sousuo = seek_edtext.getText().toString().trim();
                orderseek();
                break;
            default:
                break;
        }
    }
    // 土司
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the request for the member's partners. On code 200 it converts each
     * MyPartnerBean.DataEntity into a SearchPartnerBean.DataEntity so the shared adapter can draw
     * it.
     */
    private void partnerList() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取内容中");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("page", page + ""));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        // apikey is the MD5 string of the prefix "ddkg" followed by the same id that is sent as
        // user and memberid.
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+per.id)));// MD5加密
        params.add(new BasicKeyValue("memberid",per.id));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberPartner.htm",
                params, new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        // Only a non-null body is parsed.
                        if (response != null) {
                            try {
                                MyPartnerBean pertnerben = new Gson().fromJson(response, MyPartnerBean.class);
                                if (pertnerben.getCode() == 200) {
                                    SEEKAUTH = 1;
                                    List<MyPartnerBean.DataEntity> pertnerlist =pertnerben.getData();
                                    List<SearchPartnerBean.DataEntity> parseList = new ArrayList<>();
                                    for(MyPartnerBean.DataEntity item:pertnerlist){
                                        SearchPartnerBean.DataEntity parseItem = new SearchPartnerBean.DataEntity();
                                        // Items from this list are existing partners, so yes is
                                        // fixed at 1; that makes the row show the call icon and
                                        // dial on tap.
                                        parseItem.setYes(1);
                                       SearchPartnerBean.DataEntity.BasicInfoEntity basicInfoEntity = new SearchPartnerBean.DataEntity.BasicInfoEntity();
                                        basicInfoEntity.setIdentity(item.getIdentity());
                                        basicInfoEntity.setMemberhead(item.getMemberhead());
                                        // The partner list carries memberid as a string. A value
                                        // that is not a whole number throws NumberFormatException,
                                        // which lands in the catch below and shows the error
                                        // toast.
                                        basicInfoEntity.setMemberid(Integer.parseInt(item.getMemberid()));
                                        basicInfoEntity.setMembername(item.getMembername());
                                        basicInfoEntity.setMemberphone(item.getMemberphone());
                                        parseItem.setBasicInfo(basicInfoEntity);
                                        SearchPartnerBean.DataEntity.AuthEntity authEntity = new SearchPartnerBean.DataEntity.AuthEntity();
                                        // item.getAuth(), getComment() and getGrade() must be
                                        // present; a missing object throws and is handled by the
                                        // same catch.
                                        authEntity.setAuth(item.getAuth().getAuth());
                                        parseItem.setAuth(authEntity);
                                        SearchPartnerBean.DataEntity.CommentEntity commentEntity = new SearchPartnerBean.DataEntity.CommentEntity();
                                        commentEntity.setCountavage(item.getComment().getCountavage());
                                        parseItem.setComment(commentEntity);
                                        SearchPartnerBean.DataEntity.GradeEntity gradeEntity = new SearchPartnerBean.DataEntity.GradeEntity();
                                        gradeEntity.setGradename(item.getGrade().getGradename());
                                        gradeEntity.setGradenum(item.getGrade().getGradenum());
                                        parseItem.setGrade(gradeEntity);
                                        parseList.add(parseItem);
                                    }
                                    // A new adapter replaces whatever the list showed before,
                                    // including search results.
                                    GirlAdapter adapter = new GirlAdapter(MyPartner.this,parseList);
                                    listView.setAdapter(adapter);
                                    dialog.dismiss();
                                } else {
                                    // 请求内容错误
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse failures, such as a missing nested object, show this toast
                                // rather than the network failure one.
                                showToast("网络连接错误2");
                                dialog.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onFailure() {
                        // 网络请求失败
                        showToast("网络连接失败，请检查网络");
                        dialog.dismiss();
                    }
                });
    }


    // 搜索拍档
    private void orderseek() {
        dialog = cn.cq196.ddkg.bean.HelperUtils.showProgressDialog(dialog, this, "获取拍档中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        // 判断输入内容是否全为数字（手机号）
        String regEx1 = "[0-9]+";
        // For example, "12345" matches and is sent as phone, while "Li 2" or an empty string does
        // not match and is sent as name, since the pattern needs at least one digit.
        Pattern p1 = Pattern.compile(regEx1);
        Matcher m1 = p1.matcher(sousuo);
        boolean allDigits = m1.matches();
        int searchType;
        if (allDigits) {
            System.out.println("true");
            searchType = 0;
        } else {
            System.out.println("false");
            searchType = 1;
        }
        // Search requests identify the user by Util.USERID, whereas partnerList uses per.id.
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+Util.USERID)));// MD5加密
        params.add(new BasicKeyValue("memberid",Util.USERID));
        if (searchType == 0) {
            // The value sent is read from the field again and trimmed the same way as sousuo.
            params.add(new BasicKeyValue("phone", seek_edtext.getText().toString().trim()));
        } else if (searchType == 1) {
            params.add(new BasicKeyValue("name", seek_edtext.getText().toString().trim()));
        }
        // Copied into a final local so the anonymous callback can choose between the invite dialog
        // and the name toast.
        final int finalSearchType = searchType;
        new HttpRequest().post(this,
                "http://203.0.113.18:8092/api/getSearchPartner.htm", params,
                new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // 请求成功，解析返回数据
                        try {
                            // Gson is used here only for code and msg; the data array is parsed a
                            // second time by hand with org.json below.
                            SearchPartnerBean searchBean = new Gson().fromJson(response, SearchPartnerBean.class);
                            int code = searchBean.getCode();
                            list.clear();
                            if (200 == code) {
                                dialog.dismiss();
                                SEEKAUTH = 2;
                                List<SearchPartnerBean.DataEntity> searchData = new ArrayList<>();
                                JSONObject data = new JSONObject(response);
                                // getJSONArray throws JSONException when data is absent or not an
                                // array, and the outer catch turns that into the network error
                                // toast.
                                JSONArray dataArray= data.getJSONArray("data");
                                // 逐项解析json数组
                                if (dataArray != null) {
                                    for (int i=0;i<dataArray.length();i++){
                                        SearchPartnerBean.DataEntity searchItem = new SearchPartnerBean.DataEntity();
                                        JSONObject itemJson= dataArray.getJSONObject(i);
                                        // yes comes from the server; the adapter treats 1 as an
                                        // existing partner (call icon) and 2 as a member that can
                                        // be added.
                                        searchItem.setYes(itemJson.getInt("yes"));

                                        JSONObject basicInfo = itemJson.getJSONObject("basicInfo");
                                        SearchPartnerBean.DataEntity.BasicInfoEntity bsen = new SearchPartnerBean.DataEntity.BasicInfoEntity();
                                        bsen.setIdentity(basicInfo.getInt("identity"));
                                        bsen.setMemberhead(basicInfo.getString("memberhead"));
                                        // memberid is read as a string and parsed, so one
                                        // non-numeric id sends the whole reply into the catch and
                                        // no results are shown.
                                        bsen.setMemberid(Integer.parseInt(basicInfo.getString("memberid")));
                                        bsen.setMembername(basicInfo.getString("membername"));
                                        bsen.setMemberphone(basicInfo.getString("memberphone"));
                                        searchItem.setBasicInfo(bsen);

                                        JSONObject auth = itemJson.getJSONObject("auth");
                                        SearchPartnerBean.DataEntity.AuthEntity au = new SearchPartnerBean.DataEntity.AuthEntity();
                                        au.setAuth(auth.getInt("auth"));
                                        searchItem.setAuth(au);

                                        JSONObject comment = itemJson.getJSONObject("comment");
                                        SearchPartnerBean.DataEntity.CommentEntity cm = new SearchPartnerBean.DataEntity.CommentEntity();
                                        cm.setCountavage(comment.getString("countavage"));
                                        searchItem.setComment(cm);

                                        JSONObject grade = itemJson.getJSONObject("grade");
                                        SearchPartnerBean.DataEntity.GradeEntity gradeEntity = new SearchPartnerBean.DataEntity.GradeEntity();
                                        gradeEntity.setGradename(grade.getString("gradename"));
                                        gradeEntity.setGradenum(grade.getString("gradenum"));
                                        searchItem.setGrade(gradeEntity);

                                        searchData.add(searchItem);
                                    }
                                }
                                // An empty data array gives an empty list, so the list clears
                                // without any message.
                                GirlAdapter adapter = new GirlAdapter(MyPartner.this, searchData);
                                listView.setAdapter(adapter);
                                dialog.dismiss();
                            } else if (201 == code) {
                                dialog.dismiss();
                                if (finalSearchType == 0) {
                                    showAlerDialog1();
                                } else {
                                    showToast("未搜索到该用户，请仔细核对用户名！！！");
                                }
                            } else {
                                // Any other code shows the server's msg text.
                                showToast(searchBean.getMsg());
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
                        dialog.dismiss();// 关闭等待框
                        showToast("网络连接失败");
                    }
                });
    }

    // 搜索alertdialog
    public void showAlerDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("没有找到你搜索的拍档，是否发信息邀请对方？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showToast("邀请短信发送成功");
            }
        });
        // This local dialog shadows the progress dialog field, which is left untouched here.
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    // 添加拍档网络请求
    private void addPartner(String memid) {
        // memid is the other member's id as a string; it is sent as memberid2 beside the current
        // user's memberid.
        dialog = HelperUtils.showProgressDialog(dialog, this, "添加拍档中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("ddkg"+Util.USERID)));// MD5加密
        params.add(new BasicKeyValue("memberid",Util.USERID));
        params.add(new BasicKeyValue("memberid2",memid));
        new HttpRequest().post(this, "http://203.0.113.18:8092/api/addpartner.htm",
                params, new OnResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        if (response != null) {
                            try {
                                AddPartnerBean pertnerben = new Gson().fromJson(response, AddPartnerBean.class);
                                if (pertnerben.getCode() == 200) {
                                    dialog.dismiss();
                                    showToast(pertnerben.getMsg());
                                    // On success the activity closes after the toast, so the
                                    // partner list is not reloaded here.
                                    finish();
                                } else {
                                    // 请求内容错误
                                    dialog.dismiss();
                                    showToast(pertnerben.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("网络错误");
                                dialog.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onFailure() {
                        // 网络请求失败
                        showToast("网络连接失败，请检查网络");
                        dialog.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library records this
        // activity's visible period.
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

    // adapter
    class GirlAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        /**
         * The list is kept as given, not copied; getCount treats null as empty.
         */
        List<SearchPartnerBean.DataEntity> list;

        public GirlAdapter(Context context, List<SearchPartnerBean.DataEntity> list) {
            this.list = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Expects a position within range; ListView only asks for positions below getCount.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds or recycles a row and fills it from the bean. Backgrounds are set only for
            // known yes and auth codes, so an unmatched value keeps whatever background a recycled
            // row already had.
            Holder holder = null;
            try {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mypartner_adapter, parent, false);
                    holder = new Holder();
                    holder.icon = (ImageView) convertView.findViewById(R.id.name_icon);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.lv_text = (TextView) convertView.findViewById(R.id.lv_text);
                    holder.num = (TextView) convertView.findViewById(R.id.num);
                    holder.pm = (RelativeLayout) convertView.findViewById(R.id.pm_icon);
                    holder.autonym = (ImageView) convertView.findViewById(R.id.autonym);
                    holder.phone_icon = (ImageView) convertView.findViewById(R.id.phone);
                    holder.certificate = (ImageView) convertView.findViewById(R.id.certificate);
                    holder.mysafeguard = (ImageView) convertView.findViewById(R.id.mysafeguard);
                    holder.phone_title = (FrameLayout) convertView.findViewById(R.id.no22);
                    holder.isphone = (ImageView) convertView.findViewById(R.id.phone_title);
                    // The holder is stored as the tag so a recycled row skips the findViewById
                    // calls.
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                // Guards against positions past the list; such a row is returned without new data.
                if (position < list.size()) {
                    final SearchPartnerBean.DataEntity itemInfo = list.get(position);
                    holder.name.setText(itemInfo.getBasicInfoEntity().getMembername());
                    // countavage is shown with the score suffix 分; for example, "4.5" becomes
                    // "4.5分".
                    holder.num.setText(itemInfo.getComment().getCountavage() + "分");
                    holder.lv_text.setText(itemInfo.getGrade().getGradenum());
                    if (itemInfo.getYes() == 1) {
                        holder.isphone.setBackgroundResource(R.drawable.phone_click_true);
                    } else if (itemInfo.getYes() == 2) {
                        holder.isphone.setBackgroundResource(R.drawable.seek_add);
                    }

                    // auth selects one of eight icon sets: 0 none lit, 1 autonym, 2 certificate, 3
                    // mysafeguard, 4 autonym and certificate, 5 autonym and mysafeguard, 6
                    // certificate and mysafeguard, 7 all three. The phone icon is always phone2.
                    // For example, auth 5 gives autonym2, certificate1 and mysafeguard2.
                    int auth = itemInfo.getAuth().getAuth();
                    // 实名认证图片状态切换
                    if (auth == 0) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym1);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate1);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                    } else if (auth == 1) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym2);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate1);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                    } else if (auth == 2) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym1);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate2);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                    } else if (auth == 3) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym1);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate1);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                    } else if (auth == 4) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym2);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate2);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
                    } else if (auth == 5) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym2);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate1);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                    } else if (auth == 6) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym1);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate2);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                    } else if (auth == 7) {
                        holder.autonym.setBackgroundResource(R.drawable.autonym2);
                        holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                        holder.certificate.setBackgroundResource(R.drawable.certificate2);
                        holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
                    }
                    // A null memberhead loads a fixed fallback image; otherwise the relative path
                    // is appended to the image host. Either way the image is resized to 200 by 200
                    // and center-cropped.
                    Picasso.with(parent.getContext())
                            .load(itemInfo.getBasicInfoEntity().getMemberhead() != null ? "http://203.0.113.18:10000/" + itemInfo.getBasicInfoEntity().getMemberhead()
                                    : "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg")
                            .resize(200, 200)
                            .centerCrop().into(holder.icon);
                    // A null identity counts as 1; 2 picks the second badge and any other value
                    // picks the first.
                    int identity = itemInfo.getBasicInfoEntity().getIdentity() != null ? itemInfo.getBasicInfoEntity().getIdentity() : 1;
                    if (identity == 1) {
                        holder.pm.setBackgroundResource(R.drawable.baogongtou_icon1);
                    } else if (identity == 2) {
                        holder.pm.setBackgroundResource(R.drawable.baogongtou_icon2);
                    } else {
                        holder.pm.setBackgroundResource(R.drawable.baogongtou_icon1);
                    }
                    // The listener is set again on every bind, so a recycled row always acts on
                    // its current item.
                    holder.phone_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 已是拍档则拨打电话，否则添加拍档
                            if (itemInfo.getYes() == 1) {
                                Intent intent = new Intent(("android.intent.action.CALL"), Uri.parse("tel:" + itemInfo.getBasicInfoEntity().getMemberphone()));
                                // When CALL_PHONE is not granted the tap does nothing; no
                                // permission is requested here.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            } else if (itemInfo.getYes() == 2) {
                                // The int id is turned back into a string for the add request; a
                                // successful add closes this activity.
                                MyPartner.this.addPartner(itemInfo.getBasicInfoEntity().getMemberid()+"");
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while binding is printed, and the row is returned partly filled.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches a row's views; one is created for each inflated row and reused when that row is
         * recycled.
         */
        class Holder {
            ImageView icon, autonym, phone_icon, certificate, mysafeguard, isphone;
            RelativeLayout pm;
            TextView name, lv_text, num;
            FrameLayout phone_title;
        }
    }
}

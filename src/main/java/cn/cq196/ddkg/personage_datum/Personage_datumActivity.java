/*
 * Shows and edits the signed-in member's profile. onCreate binds the views. requsetHomeData posts
 * the member id and an MD5 api key to the profile endpoint, PersonageData copies the reply into
 * fields, and setCentxt paints them, falling back to values cached by Util when a field is empty
 * or zero. Every dialog choice, radio change and avatar tap, and most clicks, call cacheData,
 * which snapshots the form into an Intent held by Util so a draft can be restored when the screen
 * is opened again. The completion button submits the form through PersonageSet, and a success
 * reloads the profile. A picked avatar is uploaded, and the server's path is stored in
 * personageData for the next submit and cache.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.PersonageData;
import cn.cq196.ddkg.bean.UpiconBean;
import cn.cq196.ddkg.skill.Skill_Activty;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.Icon_Url;
import com.util.request.OnResponseListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Implements View.OnClickListener so one onClick can dispatch by view id for every row wired in
 * inView; the avatar view and the outer layout use their own anonymous listeners instead.
 */
public class Personage_datumActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * View references filled once by inView; they stay null until onCreate has run it, so
     * setCentxt, the dialogs and cacheData depend on that order.
     */
    EditText personage_datum_name,pesonage_datum_pay_edtext,personage_datum_signature;
    RelativeLayout pesonage_datum_skill_button,personage_datum_identity_button,pesonage_datum_lv_button;
    LinearLayout personage_datum_gender_button,personage_datum_day_button,layoutactivity;
    ImageView return_button,personage_datum_autonym_icon,personage_datum_phone_icon,personage_datum_certificate_icon,personage_datum_safeguard_icon;
    TextView accomplish_button,personage_datum_gender_text,personage_datum_lv_num,personage_datum_lv_title,
            personage_datum_time_edtext,personage_datum_identity_text,
            personage_datum_skill_text,personage_datum_day_text;
    RadioGroup personage_datum_my_botton;
    RadioButton master_button, work_button;
    RelativeLayout personage_datum_autonym_button,personage_datum_phone_button,personage_datum_certificate_button,personage_datum_safeguard_button;
    FrameLayout personage_datum_name_icon_set_button;
    /**
     * Profile from the last successful load. It is null when the load returned a non-200 code, and
     * then PersonageSet refuses to submit and cacheData stores the built-in avatar address.
     */
    PersonageData.DataEntity personageData;
    /**
     * A fresh fragment instance read only for id and auth; every request and the cache are keyed
     * on per.id.
     */
    PersonageFragment per = new PersonageFragment();
    public ProgressDialog dialog;
    Intent intent;
    CircleImageView personage_datum_name_icon;
    /**
     * Profile values copied out of the server reply by PersonageData; setCentxt replaces the empty
     * ones with cached values before showing them.
     */
    String url,gradename,gradenum,membername, memberphone, signature,salary,induname;
    /**
     * PersonageData sets membersex and salaryunit to 2 when the server omits them, and setCentxt
     * shows that as the unselected label. gender is the value actually submitted, 0 or 1, and
     * stays null until the server or the gender dialog supplies one.
     */
    Integer membersex,salaryunit,gender;
    /**
     * Years of work as the submitted text. It starts at one, becomes the text zero when the server
     * omits it, and takes the number of the year chosen in personage_datum_day.
     */
    String worktime ="1";
    /**
     * Submitted role: 1 when master_button is checked, 2 for work_button; kept in step by the
     * radio listener and by setCentxt.
     */
    Integer My=1;
    /**
     * Day is the submitted salary unit, 0 per hour and 1 per day; identity_pm records the choice
     * made in personage_identity.
     */
    int Day=0,identity_pm;
    int role;
    int identity;
    /**
     * Verification level copied from per.auth in PersonageData; setCentxt maps the values 0 to 7
     * onto the badge icons.
     */
    public static int auth;
    boolean[] checked1 ={
        true,false
    };
    /**
     * Maps the checked radio id to My and caches the form at once, so a role change is kept even
     * if nothing else is touched.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checked)
        {//checked是id
            switch (checked)
            {
                case R.id.master_button:
                    My=1;
                    break ;
                case R.id.work_button:
                    My=2;
                    break ;
            }
            cacheData();
        }
    };
    boolean[] checked2 ={
        true,false
    };
    boolean[] checked3 ={
        true,false
    };
    boolean[] checked4 ={
        true,false
    };
    private boolean first = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.personage_datum);
            inView();
            requsetHomeData();
            ActivityFinsh.getInstance().addActivity(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view and wires the listeners. Rows that open screens or dialogs go to this
     * activity's onClick, while the outer layout and the avatar have their own handlers.
     */
    private void inView(){
        accomplish_button = (TextView)findViewById(R.id.accomplish);
        accomplish_button.setOnClickListener(this);
        return_button = (ImageView)findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        personage_datum_name = (EditText)findViewById(R.id.personage_datum_name_edtext);
        // Clicks on the name and signature fields match no case in onClick, so they only refresh
        // the cache.
        personage_datum_name.setOnClickListener(this);
        personage_datum_signature = (EditText)findViewById(R.id.personage_datum_signature_edtext);
        personage_datum_signature.setOnClickListener(this);
        personage_datum_gender_text = (TextView)findViewById(R.id.personage_datum_gender_text);
        pesonage_datum_pay_edtext=(EditText)findViewById(R.id.pesonage_datum_pay_edtext);
        personage_datum_time_edtext = (TextView)findViewById(R.id.personage_datum_time_edtext);
        personage_datum_time_edtext.setOnClickListener(this);
        personage_datum_lv_num = (TextView)findViewById(R.id.pesonage_datum_lv_num);
        personage_datum_lv_title = (TextView)findViewById(R.id.pesonage_datum_lv_title);
        personage_datum_identity_text = (TextView)findViewById(R.id.personage_datum_identity_text);
        personage_datum_skill_text = (TextView)findViewById(R.id.pesonage_datum_skill_text);
        personage_datum_day_text = (TextView)findViewById(R.id.personage_datum_day_text);
        personage_datum_autonym_icon=(ImageView)findViewById(R.id.personage_datum_autonym_icon);
        personage_datum_phone_icon=(ImageView)findViewById(R.id.personage_datum_phone_icon);
        personage_datum_certificate_icon=(ImageView)findViewById(R.id.personage_datum_certificate_icon);
        personage_datum_safeguard_icon=(ImageView)findViewById(R.id.personage_datum_safeguard_icon);
        personage_datum_name_icon = (CircleImageView)findViewById(R.id.personage_datum_name_icon);
        master_button = (RadioButton)findViewById(R.id.master_button);
        work_button = (RadioButton)findViewById(R.id.work_button);
        
        //点击事件
        personage_datum_gender_button = (LinearLayout)findViewById(R.id.personage_datum_gender_button);
        personage_datum_gender_button.setOnClickListener(this);
        pesonage_datum_lv_button = (RelativeLayout)findViewById(R.id.pesonage_datum_lv);
        pesonage_datum_lv_button.setOnClickListener(this);
        personage_datum_identity_button = (RelativeLayout)findViewById(R.id.personage_datum_identity);
        personage_datum_identity_button.setOnClickListener(this);
        pesonage_datum_skill_button = (RelativeLayout)findViewById(R.id.pesonage_datum_skill);
        pesonage_datum_skill_button.setOnClickListener(this);
        personage_datum_day_button = (LinearLayout)findViewById(R.id.personage_datum_day);
        personage_datum_day_button.setOnClickListener(this);
        personage_datum_my_botton=(RadioGroup) findViewById(R.id.radiogoup);
        // Registered after both radio buttons are bound, since setCentxt later checks them and the
        // listener then fires.
        personage_datum_my_botton.setOnCheckedChangeListener(checkedChangeListener);

        personage_datum_autonym_button = (RelativeLayout)findViewById(R.id.personage_datum_autonym_button);
        personage_datum_autonym_button.setOnClickListener(this);
        personage_datum_phone_button = (RelativeLayout)findViewById(R.id.personage_datum_phone_button);
        personage_datum_phone_button.setOnClickListener(this);
        personage_datum_certificate_button = (RelativeLayout)findViewById(R.id.personage_datum_certificate_button);
        personage_datum_certificate_button.setOnClickListener(this);
        personage_datum_safeguard_button = (RelativeLayout)findViewById(R.id.personage_datum_safeguard_botton);
        personage_datum_safeguard_button.setOnClickListener(this);

        personage_datum_name_icon_set_button=(FrameLayout)findViewById(R.id.personage_datum_name_icon_set_button);
        layoutactivity=(LinearLayout)findViewById(R.id.layoutactivity);
        // Tapping the background hides the keyboard and caches the form; without a text watcher,
        // this is how typed name, signature and salary reach the cache between other actions.
        layoutactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                cacheData();
            }
        });
        //头像选择
        personage_datum_name_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Opens the selector in mode 0 with the camera shown and up to nine images. The
                // result comes back to onActivityResult under request code 100, which must match
                // the check there.
                intent = new Intent(Personage_datumActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);
                cacheData();
            }
        });
    }

    public void showToast(String toastMsg){
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        try {
            boolean needCache = true;
            switch (v.getId()) {
                case R.id.return_botton:
                    // Clearing the cache and skipping cacheData means leaving by this button
                    // discards the draft, whereas the other exits below keep it.
                    Util.cleanPersonageCache();
                    needCache = false;
                    finish();
                    break;
                case R.id.accomplish:
                    // Hides the keyboard before submitting; the form is cached afterwards as for
                    // other clicks.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    PersonageSet();

                    break;
                case R.id.personage_datum_gender_button:
                    InputMethodManager opt = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    opt.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    personage_datum_gender();
                    break;
                case R.id.personage_datum_time_edtext:
                    InputMethodManager cmi = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    cmi.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    personage_datum_day();
                    break;
                case R.id.pesonage_datum_lv:
                    // Opens the level screen without finishing this one, so the form stays as it
                    // is on return.
                    Intent intent = new Intent(this, Lvnum_ACtivity.class);
                    startActivity(intent);
                    break;
                case R.id.personage_datum_identity:
                    InputMethodManager bmi = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    bmi.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Passes identity as text under idauth and finishes this screen; cacheData
                    // still runs after finish(), so the draft survives until the screen is
                    // reopened.
                    Intent iden = new Intent(this, PmActivity.class);
                    iden.putExtra("idauth", identity+"");
                    startActivity(iden);
                    finish();
                    break;
                case R.id.pesonage_datum_skill:
                    Intent skill = new Intent(this, Skill_Activty.class);
                    // Passes induname, which may be null when the profile has no skill.
                    skill.putExtra("skillname", induname);
                    startActivity(skill);
                    finish();
                    break;
                case R.id.personage_datum_day:
                    InputMethodManager ami = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    ami.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    personage_Day();
                    break;
                case R.id.personage_datum_autonym_button:
                    Intent auth = new Intent(this, Authencaticon_Activity.class);
                    startActivity(auth);
                    finish();
                    break;
                case R.id.personage_datum_certificate_button:
                    Intent skill2 = new Intent(this, Skill_Activty.class);
                    skill2.putExtra("skillname", induname);
                    startActivity(skill2);
                    finish();
                    break;
                case R.id.personage_datum_safeguard_botton:
                    Intent safegu = new Intent(this, Safegu_Activit.class);
                    startActivity(safegu);
                    finish();
                    break;
            }
            if (needCache) {
                cacheData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void personage_datum_gender(){
        // Single-choice dialog that starts on index 0; the index is both the label's position and
        // the gender code. Dismissing without a choice leaves gender and the label unchanged.
        new AlertDialog.Builder(this);
        final String[] items= new String[]{
                "女" ,
                "男"
        };
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        personage_datum_gender_text.setText(items[0]);
                        gender=0;
                        break;
                    case 1:
                        personage_datum_gender_text.setText(items[1]);
                        gender=1;
                        break;
                }
                cacheData();

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Thirteen choices of years. The index and the stored number agree for the first ten, then
     * jump: index 10 gives 15, 11 gives 20 and 12 gives 30. The label shows the chosen text while
     * worktime holds only the number.
     */
    public void personage_datum_day(){
        new AlertDialog.Builder(this);
        final String[] items= new String[]{
                "1年" ,
                "2年",
                "3年",
                "4年",
                "5年",
                "6年",
                "7年",
                "8年",
                "9年",
                "10年",
                "15年",
                "20年",
                "30年"
        };
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        personage_datum_time_edtext.setText(items[0]);
                        worktime = "1";
                        break;
                    case 1:
                        personage_datum_time_edtext.setText(items[1]);
                        worktime = "2";
                        break;
                    case 2:
                        personage_datum_time_edtext.setText(items[2]);
                        worktime = "3";
                        break;
                    case 3:
                        personage_datum_time_edtext.setText(items[3]);
                        worktime = "4";
                        break;
                    case 4:
                        personage_datum_time_edtext.setText(items[4]);
                        worktime = "5";
                        break;
                    case 5:
                        personage_datum_time_edtext.setText(items[5]);
                        worktime = "6";
                        break;
                    case 6:
                        personage_datum_time_edtext.setText(items[6]);
                        worktime = "7";
                        break;
                    case 7:
                        personage_datum_time_edtext.setText(items[7]);
                        worktime = "8";
                        break;
                    case 8:
                        personage_datum_time_edtext.setText(items[8]);
                        worktime = "9";
                        break;
                    case 9:
                        personage_datum_time_edtext.setText(items[9]);
                        worktime = "10";
                        break;
                    case 10:
                        personage_datum_time_edtext.setText(items[10]);
                        worktime = "15";
                        break;
                    case 11:
                        personage_datum_time_edtext.setText(items[11]);
                        worktime = "20";
                        break;
                    case 12:
                        personage_datum_time_edtext.setText(items[12]);
                        worktime = "30";
                        break;
                }
                cacheData();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Index 0 shows the first label and sets identity_pm to 1. Index 1 opens PmActivity with the
     * current identity and sets identity_pm to 2 without changing the label. Unlike the identity
     * row in onClick, this path does not finish the activity.
     */
    public void personage_identity(){
        new AlertDialog.Builder(this);
        final String[] items= new String[]{
                "临时工" ,
                "会员"
        };
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        personage_datum_identity_text.setText(items[0]);
                        identity_pm =1;
                        break;
                    case 1:
                        Intent iden = new Intent(Personage_datumActivity.this, PmActivity.class);
                        iden.putExtra("idauth", identity+"");
                        startActivity(iden);
                        identity_pm=2;
                        break;
                }
                cacheData();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The chosen index becomes Day, 0 for hour and 1 for day; the day label keeps the same
     * trailing spaces that setCentxt uses for it.
     */
    public void personage_Day(){
        new AlertDialog.Builder(this);
        final String[] items= new String[]{
                "小时" ,
                "天  "
        };
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which)
                {
                    case 0:
                        personage_datum_day_text.setText(items[0]);
                        Day=0;
                        break;
                    case 1:
                        personage_datum_day_text.setText(items[1]);
                        Day =1;
                        break;
                }
                cacheData();
                dialog.dismiss();
            }
        }).show();
    }

    /*------------------------------------------------头像上传--------------------------------*/
    /** 请求上传头像 */
    private void requestUploadImage(String filePath) {
        // Shows or reuses the progress dialog, then posts the file to the upload endpoint. A reply
        // is accepted only when it is non-empty UTF-8 text that parses into UpiconBean with code
        // 200; every other outcome, including a parse exception, closes the dialog and shows the
        // upload failure toast.
        dialog = HelperUtils.showProgressDialog(dialog, this, "头像上传中...");
        new HttpRequest().post(this, Icon_Url.add_icon, filePath, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (first) {
                    first = false;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Dismissed before parsing, so the dialog closes however the reply turns out.
                dialog.dismiss();
                try {
                    String response = new String(responseBody, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(response)) {
                        Log.d("22222",response);
                        UpiconBean uploadFileBean = new Gson().fromJson(response, UpiconBean.class);
                        int code = uploadFileBean.getCode();
                        if (200 == code) {
                            List<String> headerUris = uploadFileBean.getData();
                            loadData(headerUris);
                            // This return is what skips the failure toast below on success.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast("上传头像失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                showToast("上传头像失败");
            }
        });
    }

    //----------------------------------数据请求---------------------------------------
    private void requsetHomeData() {
        // Sends user and memberid both set to per.id, plus an apikey that is the MD5 of a fixed
        // prefix joined to that id, the same pair PersonageSet uses.
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user",per.id));
        params.add(new BasicKeyValue("apikey",Md5.getMD5String("API_SALT" + per.id)));
        params.add(new BasicKeyValue("memberid",per.id));
        new HttpRequest().post(this,"http://203.0.113.10:8092/api/memberPersonalData.htm",params,new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A null reply is ignored. A reply with any code other than 200 clears
                    // personageData, yet setCentxt still runs, so the form then shows cached
                    // values or placeholders. The failure callback does nothing, leaving
                    // personageData as it was.
                    if (response != null) {
                        PersonageData personageBean = new Gson().fromJson(response, PersonageData.class);
                        if (personageBean.getCode() == 200) {
                            personageData = personageBean.getData();
                            PersonageData(personageData);
                        }else {
                            personageData=null;
                            Log.d("22",personageBean.getMsg());
                        }
                        setCentxt();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * Copies one profile into the fields and substitutes defaults where the server sends null: the
     * built-in avatar address, 2 for membersex and salaryunit, the text zero for worktime and 1
     * for Day. A null entity changes nothing, and auth is taken from per rather than from the
     * entity.
     */
    public void PersonageData(PersonageData.DataEntity dataEntity){
        try {
            if (dataEntity != null) {
                if(dataEntity.getMemberhead()!=null) {
                    // The stored head is a relative path, so the image server prefix is added
                    // here; loadData builds the same address for a fresh upload.
                    url ="http://203.0.113.10:10000/"+dataEntity.getMemberhead();
                }else {
                        url = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                    }
                identity=dataEntity.getIdentity();
                gradenum=dataEntity.getGradenum();
                membername = dataEntity.getMembername();
                gradename=dataEntity.getGradename();
                memberphone = dataEntity.getMemberphone();
                auth = per.auth;
                if ( dataEntity.getMembersex()!= null) {
                    membersex = dataEntity.getMembersex();
                }else{
                    membersex=2;
                }
                signature = dataEntity.getSignature();
                induname = dataEntity.getInduname();
                if (dataEntity.getSalaryunit()!= null) {
                    salaryunit = dataEntity.getSalaryunit();
                }else{
                    salaryunit=2;
                }
                role=dataEntity.getRole();
                if ( dataEntity.getWorktime()== null) {
                    worktime = "0";
                }else{
                    worktime=dataEntity.getWorktime();
                }
                salary = dataEntity.getSalary();
                // Day mirrors salaryunit, so the unit loaded from the server is what PersonageSet
                // resends unless the unit dialog changes it.
                if (dataEntity.getSalaryunit()!= null) {
                    Day = dataEntity.getSalaryunit();
                }else{
                    Day=1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fills the views from the fields and consults the cached Intent only when a field is empty or
     * zero. With no cache, a blank Intent is used, so every lookup returns its default. All steps
     * share one try, so an exception part-way leaves the remaining views as they were.
     */
    private void setCentxt(){
        try {
            Intent intent = Util.getPersonageCache();
            if (intent == null) {
                intent = new Intent();
            }

            personage_datum_lv_num.setText(gradenum);
            personage_datum_lv_title.setText(gradename);
            // An empty url, which happens when no profile was loaded, falls back to the built-in
            // avatar address; the image is cropped to 300 by 300.
            Picasso.with(this).load(TextUtils.isEmpty(url) ? "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg" : url)
                    .resize(300,300).centerCrop().into(personage_datum_name_icon);
            // A non-empty worktime is shown with the year suffix, for example 5 becomes the
            // five-year label; an empty one shows the cached text unchanged.
            personage_datum_time_edtext.setText(TextUtils.isEmpty(worktime)?intent.getStringExtra("worktime"):worktime+"年");
            if (TextUtils.isEmpty(membername)) {
                membername = intent.getStringExtra("membername");
            }
            if (membername!=null) {
                personage_datum_name.setText(membername);
            }else{
                personage_datum_name.setHint("输入姓名");
            }
            // Role 0 falls back to the cached value, read as an int with -1 as the default. Only 1
            // or 2 move the radio buttons, and checking one also fires checkedChangeListener,
            // which sets My and caches.
            if (role == 0) {
                role = intent.getIntExtra("role", -1);
            }
            if (role==1) {
                master_button.setChecked(true);
                work_button.setChecked(false);
                My=1;
            }else if(role==2){
                master_button.setChecked(false);
                work_button.setChecked(true);
                My=2;
            }
            // salaryunit 0 is first checked against the cache. Then 0 shows the hour label, 1
            // shows the day label, and anything else shows the combined label and leaves Day as it
            // was, for example the default 2 from PersonageData or -1 from an empty cache.
            if (salaryunit==0) {
                salaryunit = intent.getIntExtra("salaryunit", -1);
            }
            if (salaryunit==0) {
                personage_datum_day_text.setText("小时");
                Day=0;
            }else if(salaryunit==1){
                personage_datum_day_text.setText("天  ");
                Day=1;
            }else{
                personage_datum_day_text.setText("天/小时");
            }

            if (membersex==0) {
                gender = intent.getIntExtra("salaryunit", -1);
            }

            // membersex 0 or 1 picks the label and sets gender to match. Any other value, such as
            // the default 2, shows the prompt and leaves gender as it was.
            if (membersex==0) {
                personage_datum_gender_text.setText("女");
                gender=0;
            }else if(membersex==1){
                personage_datum_gender_text.setText("男");
                gender=1;
            }else{
                personage_datum_gender_text.setText("选择性别");
            }

            // Identity 1 and 2 get distinct labels and colours, grey and red; any other value
            // shows the prompt.
            if (identity==1) {
                personage_datum_identity_text.setText("用户");
                personage_datum_identity_text.setTextColor(Color.rgb(153, 153, 153));
            }else if(identity==2){
                personage_datum_identity_text.setText("会员");
                personage_datum_identity_text.setTextColor(Color.rgb(236, 62, 64));
            }else{
                personage_datum_identity_text.setText("请选择");
            }
            // Signature and salary fall back to the cache only when empty and show a hint if still
            // null; induname has no cache fallback.
            if (TextUtils.isEmpty(signature)) {
                signature = intent.getStringExtra("signature");
            }
            if (signature!=null) {
                personage_datum_signature.setText(signature);
            }else{
                personage_datum_signature.setHint("介绍你的特长");
            }
            if (induname!=null){
                personage_datum_skill_text.setText(induname);
            }else {
                personage_datum_skill_text.setHint("暂无技能，快去认证吧！");
            }
            if (TextUtils.isEmpty(salary)) {
                salary = intent.getStringExtra("salary");
            }
            if (salary!=null) {
                pesonage_datum_pay_edtext.setText(salary);
            }else{
                pesonage_datum_pay_edtext.setHint("薪资");
            }
            // Each auth value selects a fixed set of badge images. For example, 1 gives autonym2,
            // 2 certificate2, 3 safeguard2, 4 autonym2 with certificate2, 5 autonym2 with
            // safeguard2, 6 certificate2 with safeguard2, and 7 all three; 0 gives the first image
            // of each. The phone icon is the same in every branch, and a value outside 0 to 7
            // leaves the layout's icons.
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
            } else if(auth == 3) {
                personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
            } else if(auth == 4) {
                personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard1);
            }else if(auth == 5) {
                personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate1);
                personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
            } else if(auth == 6) {
                personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym1);
                personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
            }else if(auth == 7) {
                personage_datum_autonym_icon.setBackgroundResource(R.drawable.personage_datum_autonym2);
                personage_datum_phone_icon.setBackgroundResource(R.drawable.personage_datum_phon2);
                personage_datum_certificate_icon.setBackgroundResource(R.drawable.personage_datum_certificate2);
                personage_datum_safeguard_icon.setBackgroundResource(R.drawable.personage_datum_safeguard2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /*----------------------------------资料提交--------------------------*/
    private void persoange(){
        if (personage_datum_name.getText().toString().trim() != null && !personage_datum_name.getText().toString().trim().equals("")){
            if(gender != null && !gender.equals("")){
                if(worktime == null || worktime.equals("")){
                    showToast("请选择从业年限");
                }
            }else {
                showToast("请选择性别");
            }
        }else {
            showToast("昵称不能为空");
        }
    }
    private void PersonageSet(){
        // personageData must be loaded, because the head address is read from it below.
        if (personageData == null) {
            showToast("网络连接失败");
            return;
        }
        // The dialog is reused across uploads and submits, and each path below dismisses it.
        dialog= HelperUtils.showProgressDialog(dialog,this,"资料上传中...");
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        if(personageData.getMemberhead() != null ) {
            params.add(new BasicKeyValue("memberhead", personageData.getMemberhead()));
        }else {
            params.add(new BasicKeyValue("memberhead", "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg"));
        }
        // Name and signature come straight from the fields, trimmed. Gender goes as text, so a
        // null gender becomes the text null.
        params.add(new BasicKeyValue("membername", personage_datum_name.getText().toString().trim()));
        params.add(new BasicKeyValue("membersex", gender+""));
        params.add(new BasicKeyValue("worktime",worktime));
        params.add(new BasicKeyValue("signature",personage_datum_signature.getText().toString().trim()));
        // A blank salary is sent as 0; cacheData applies the same default.
        if (pesonage_datum_pay_edtext.getText().toString().trim().equals("")) {
            params.add(new BasicKeyValue("salary","0"));
        }else{
            params.add(new BasicKeyValue("salary", pesonage_datum_pay_edtext.getText().toString().trim()));
        }
        params.add(new BasicKeyValue("salaryunit", Day + ""));
        params.add(new BasicKeyValue("role", My + ""));

        new HttpRequest().post(this,"http://203.0.113.10:8092/api/memberModifyMyInformation.htm",params,new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    PersonageData personageBean = new Gson().fromJson(response, PersonageData.class);
                    // Code 200 reloads the profile, which runs setCentxt again. Any other code
                    // shows the server's message, and a parse error shows the network toast.
                    if (personageBean.getCode() == 200) {
                        dialog.dismiss();
                        Toast.makeText(Personage_datumActivity.this, personageBean.getMsg(), Toast.LENGTH_LONG).show();
                        requsetHomeData();
                    }else {
                        dialog.dismiss();
                        Toast.makeText(Personage_datumActivity.this, personageBean.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(Personage_datumActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure() {
                dialog.dismiss();
                Toast.makeText(Personage_datumActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*---------------------------------------------------onActivityResutl---------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 is handled. Each selected path is uploaded
        // separately, so three picked images send three uploads.
        if(RESULT_OK == resultCode && 100 == requestCode){
            // 获取返回的图片列表
            List<String> dataList = data.getStringArrayListExtra("select_result");
            for (String path : dataList) {
                requestUploadImage(path);
            }
        }
    }

    /**
     * Stores each returned relative path as the head and shows it with the image server prefix;
     * with several paths the last one wins. personageData must be non-null here. The new head
     * reaches the server only on the next PersonageSet, and it reaches the cache on the next
     * cacheData.
     */
    private void loadData(List<String> headerUris){
        if(headerUris != null && !headerUris.isEmpty()) {
            for (String uri : headerUris) {
                personageData.setMemberhead(uri);
                Picasso.with(this).load("http://203.0.113.10:10000/"+uri)
                        .resize(200,200).centerCrop().into(personage_datum_name_icon);
                dialog.dismiss();
            }
        }
    }

    @Override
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
    /**
     * Snapshots the current form into a fresh Intent and hands it to Util, replacing the previous
     * cache. Keys and defaults follow PersonageSet, with gradenum added, and numbers are stored as
     * text, for example salaryunit as Day joined to an empty string. setCentxt reads this cache
     * back on the next load.
     */
    private void cacheData() {
        Intent intent = new Intent();
        intent.putExtra("user",per.id);
        intent.putExtra("gradenum",gradenum);
        intent.putExtra("memberid",per.id);
        // Falls back to the built-in avatar address when no profile or head is loaded, so the
        // cache always holds some head address.
        if(personageData != null && personageData.getMemberhead() != null ) {
            intent.putExtra("memberhead", personageData.getMemberhead());
        }else {
            intent.putExtra("memberhead", "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
        }
        intent.putExtra("membername", personage_datum_name.getText().toString().trim());
        intent.putExtra("membersex", gender+"");
        intent.putExtra("worktime",worktime);
        intent.putExtra("signature", personage_datum_signature.getText().toString().trim());
        if (pesonage_datum_pay_edtext.getText().toString().trim().equals("")) {
            intent.putExtra("salary","0");
        }else{
            intent.putExtra("salary", pesonage_datum_pay_edtext.getText().toString().trim());
        }
        intent.putExtra("salaryunit", Day + "");
        intent.putExtra("role", My + "");

        Util.setPersonageCache(intent);
    }
}

/*
 * Builds and submits a short-term labour demand form. On creation it downloads an industry tree
 * from the server, and the user drills into that tree through listview1 to listview3 to pick a
 * category. Editing the worker count asks the server for a suggested budget. Picked images are
 * uploaded one at a time, and the returned paths are kept in mIconsUris and copied into the five
 * slots up_icon1 to up_icon5, which decide which thumbnails and delete buttons are shown. Pressing
 * release validates the form and geocodes the typed address; the post itself is sent only from the
 * geocoder callback, and a success opens the order list and closes this screen.
 */
package cn.cq196.ddkg.issue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.cq196.ddkg.IssueFragment;
import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.SkillDataTemp;
import cn.cq196.ddkg.bean.TemporGetBen;
import cn.cq196.ddkg.bean.UpiconBean;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.util.Util;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.Icon_Url;
import com.util.request.OnResponseListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Serves as the click listener for the views that inView wires to this, and as the item listener
 * for the three skill lists; both dispatch on the view id. The progress dialog field is shared by
 * the image-upload path and the publish path.
 */
public class TemporaryActivity extends Activity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
    public static final String TAG = TemporaryActivity.class.getName();
    EditText describe,site_text,budget;
    GridView gridview;
    LinearLayout skill_listview;
    ListView listview1,listview2, listview3;
    RelativeLayout typechli,layoutactivity;
    TextView title,suggest_cost;
    /**
     * Worker and master counts as the last TemporEdidt read them from the edit texts, starting at
     * "0"; TemporaryPpost sends worker as workerNum, so the most recent watcher run decides that
     * value.
     */
    String master="0",worker="0";
    EditText master_edtext, worker_edtext;
    ImageView icon1, icon2, icon3, icon4, icon5, typeto_auth, return_buton;
    private TextView      mDelete_icons1, mDelete_icons2, mDelete_icons3, mDelete_icons4, mDelete_icons5;
    private TextView[]    mDeleteIconBtns;
    /**
     * Server paths of uploaded images in the order their uploads succeeded; position i feeds slot
     * up_icon(i+1), and only positions 0 to 4 have a slot on screen.
     */
    private List<String>  mIconsUris;
    Button release;
    LinearLayout		day_time, niget_day;
    TextView 			typeto;
	Intent 				intent;
    /**
     * Mirrors of mIconsUris positions 0 to 4, where null means the slot is empty; icon_atuh reads
     * them to lay out the grid, and TemporaryPpost sends the non-null ones as memoImg1 to
     * memoImg5.
     */
    String              up_icon1, up_icon2, up_icon3, up_icon4, up_icon5;
    CheckBox 			autonym_checkBox, phone_checkBox, certificate_checkBox, safeguard_checkBox;
    private LinearLayout setlayout, setting;
    private TextView day_start_time,day_end_time,night_start_time,night_end_time,start_time,end_time;
    private ImageView im;
    private String min;
    TextView data_time;
    /**
     * Picked start and end dates as year-month-day strings without zero padding; both are null
     * until picked, and publish refuses to continue while either is null.
     */
    String day1,day2;
    /**
     * timeStemp1 and timeStemp2 are whole day numbers since the epoch for the picked dates, and
     * time is end minus start in days; requestBudget sends time as daynumber.
     */
    long timeStemp1,timeStemp2,time;
    String day;
    /**
     * Shift times as "H:mm" strings from the four time pickers; each stays null until its picker
     * is used, and TemporaryPpost substitutes default ranges when a pair is incomplete.
     */
    String daytime_1,daytime_2,night_1,night_2;
    /**
     * A fresh fragment instance used here only to read IDENTTY, which picks the title, whether the
     * more-settings panel can open, and the identity field of the post.
     */
    IssueFragment iss = new IssueFragment();
    public ProgressDialog dialog;
    /**
     * Verification code computed by Auth just before validation in publish and sent as the auth
     * field.
     */
    int auth = 0;
	/**
	 * Row lists for the three picker levels; level one is built once from the server data, while
	 * levels two and three are rebuilt on each selection and cleared whenever the panel toggles.
	 */
	List<TemporBean> skillRows1 = new ArrayList<TemporBean>();
	List<TemporBean> skillRows2 = new ArrayList<TemporBean>();
	List<TemporBean> skillRows3 = new ArrayList<TemporBean>();
	List<String> temporname1,temporname2,temporname3,temporid1,temporid2,temporid3;
    /**
     * skilldata is the full industry tree from the server; skil__2 and skil_3 hold the children of
     * the current level-one and level-two choice, looked up again from skilldata on every click.
     */
    List<SkillDataTemp.DataEntity>skilldata;
    List<SkillDataTemp.DataEntity.ChildrenEntity>skil__2;
    List<SkillDataTemp.DataEntity.ChildrenEntity.ChildrenEntity1>skil_3;
    /**
     * skill_id stays 0 until a leaf of the tree is chosen, and publish blocks on 0; skill1 to
     * skill3 are the clicked positions at each level, used to walk back down skilldata.
     */
    int skill_id = 0, skill1 = 0, skill2 = 0, skill3 = 0;
    boolean [] isChecked;
    InputMethodManager imm;
    private ListView lsit2, lsit3;
    /**
     * Set to the tapped image slot (1 to 5) before opening the selector, or after a delete to the
     * number of remaining images with a floor of 1.
     */
    int upicon_auth = 1;
    /**
     * True means the panel is collapsed; inView hides both panels and flips these from their
     * default false to true, and each toggle click flips them again.
     */
    private boolean settingHidden, skillListHidden;
    /**
     * Starting coordinates; the geocoder callback overwrites both before every post, with the
     * found position or with "0" when the lookup fails.
     */
    private String                  mLatitude = "29.578852";
    private String                  mLongitude = "106.539171";
    /**
     * Created in onCreate and destroyed in onDestroy; its result listener is what sends the
     * publish request.
     */
    private GeoCoder        mGeoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the screen can open with only
        // part of its wiring done.
        try{

        super.onCreate(savedInstanceState);
        setContentView(R.layout.temporay);
            // Starts the industry download; its success callback builds the level-one list and
            // stores the tree that onItemClick walks.
            requestSkills();
        inView();
        // The listener must be in place before publish calls geocode, because its result callback
        // is the only caller of TemporaryPpost.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(geoCoderResultListener);

        // Starts empty; requestUploadImage appends to it and deleteIconListener removes from it,
        // each followed by loadData to resync the up_icon slots.
        mIconsUris = new ArrayList<>();

            ActivityFinsh.getInstance().addActivity(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up and wires all views, then sets the starting state: the day shift row highlighted,
     * the settings and skill panels hidden, a master count of 1, a title by identity, and the five
     * delete buttons collected into an array that shares one listener.
     */
    private void inView() {
        release = (Button) findViewById(R.id.release);
        release.setOnClickListener(this);
        budget = (EditText)findViewById(R.id.budget);
        return_buton = (ImageView) findViewById(R.id.return_botton);
        return_buton.setOnClickListener(this);
        describe = (EditText) findViewById(R.id.describe);
        site_text = (EditText) findViewById(R.id.site_text);
        gridview = (GridView) findViewById(R.id.gridview);
        skill_listview = (LinearLayout) findViewById(R.id.skill_listview);
        skill_listview.setOnClickListener(this);
        listview1 = (ListView) findViewById(R.id.listview1);
        listview2 = (ListView) findViewById(R.id.listview2);
        listview3 = (ListView) findViewById(R.id.listview3);
        typeto_auth = (ImageView) findViewById(R.id.typeto_auth);
        day_time = (LinearLayout) findViewById(R.id.day_time);
        niget_day = (LinearLayout) findViewById(R.id.niget_day);
        // The darker grey marks the selected shift row and the light grey the other; the four
        // shift-time clicks in onClick swap these two colours.
        day_time.setBackgroundColor(Color.rgb(158,158,158));
        niget_day.setBackgroundColor(Color.rgb(247,247,247));
        listview1.setOnItemClickListener(this);
        listview2.setOnItemClickListener(this);
        listview3.setOnItemClickListener(this);
        typechli = (RelativeLayout) findViewById(R.id.typechli);
        typechli.setOnClickListener(this);
        master_edtext = (EditText) findViewById(R.id.master_edtext);
        worker_edtext = (EditText)findViewById(R.id.worker_edtext);
        // Each edit of the worker count triggers TemporEdidt and with it a new budget request; the
        // master field has no watcher, so a changed master count is picked up only on the next
        // worker edit.
        worker_edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TemporEdidt();
             }
        });
        suggest_cost = (TextView)findViewById(R.id.suggest_cost);
        autonym_checkBox = (CheckBox) findViewById(R.id.autonym_checkBox);
        phone_checkBox = (CheckBox) findViewById(R.id.phone_checkBox);
        certificate_checkBox = (CheckBox) findViewById(R.id.certificate_checkBox);
        safeguard_checkBox = (CheckBox) findViewById(R.id.safeguard_checkBox);
         typeto = (TextView)findViewById(R.id.typeto);
        setting = (LinearLayout) findViewById(R.id.more_setting);
        setlayout = (LinearLayout) findViewById(R.id.setting);
        day_start_time = (TextView) findViewById(R.id.day_start_time);
        day_end_time = (TextView) findViewById(R.id.day_end_time);
        night_start_time = (TextView) findViewById(R.id.night_start_time);
        night_end_time = (TextView) findViewById(R.id.night_end_time);
        start_time =(TextView)findViewById(R.id.start_time);
        end_time =(TextView)findViewById(R.id.end_time);
        im = (ImageView) findViewById(R.id.im);
        data_time =(TextView)findViewById(R.id.data_time);
        setting.setOnClickListener(this);
        day_start_time.setOnClickListener(this);
        day_end_time.setOnClickListener(this);
        night_start_time.setOnClickListener(this);
        night_end_time.setOnClickListener(this);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        // Hiding both panels here and flipping their flags makes the flag value true mean
        // collapsed, which the toggles in onClick rely on.
        setlayout.setVisibility(View.GONE);
        im.setImageResource(R.drawable.pull_down);
        settingHidden=!settingHidden;
        skill_listview.setVisibility(View.GONE);
        typeto_auth.setImageResource(R.drawable.pull_down);
        skillListHidden=!skillListHidden;
        title = (TextView)findViewById(R.id.title);
        // Identity values 1, 2 and 3 each get their own title text; any other value leaves the
        // layout's title unchanged.
        if (iss.IDENTTY == 1) {
                title.setText("找临时工");
        } else if (iss.IDENTTY == 2) {
                title.setText("找包工头");
        } else if (iss.IDENTTY == 3) {
            title.setText("找服务商");
        }
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon1.setOnClickListener(this);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon2.setOnClickListener(this);
        icon3 = (ImageView) findViewById(R.id.icon3);
        icon3.setOnClickListener(this);
        icon4 = (ImageView) findViewById(R.id.icon4);
        icon4.setOnClickListener(this);
        icon5 = (ImageView) findViewById(R.id.icon5);
        icon5.setOnClickListener(this);
         // Starting master count of 1, the same value TemporaryPpost falls back to when the field
         // is emptied.
         master_edtext.setText("1");
        layoutactivity = (RelativeLayout) findViewById(R.id.layoutactivity);
        // Tapping the page background closes the soft keyboard.
        layoutactivity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm6 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm6.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // Array position k holds delete button k+1, matching the list index that
        // deleteIconListener removes for that button.
        mDeleteIconBtns = new TextView[5];
        mDelete_icons1 = (TextView) findViewById(R.id.tv_delete_icons1);
        mDelete_icons2 = (TextView) findViewById(R.id.tv_delete_icons2);
        mDelete_icons3 = (TextView) findViewById(R.id.tv_delete_icons3);
        mDelete_icons4 = (TextView) findViewById(R.id.tv_delete_icons4);
        mDelete_icons5 = (TextView) findViewById(R.id.tv_delete_icons5);

        mDeleteIconBtns[0] = mDelete_icons1;
        mDeleteIconBtns[1] = mDelete_icons2;
        mDeleteIconBtns[2] = mDelete_icons3;
        mDeleteIconBtns[3] = mDelete_icons4;
        mDeleteIconBtns[4] = mDelete_icons5;

        for (TextView deleteView : mDeleteIconBtns) {
            deleteView.setOnClickListener(deleteIconListener);
        }

    }

    /**
     * Short toast on this activity's context, used for validation messages and server replies.
     */
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches clicks by view id; most branches first hide the soft keyboard, and any exception
     * is printed rather than closing the screen.
     */
    public void onClick(View v) {
try{
        switch (v.getId()) {
     		case R.id.return_botton:
     				this.finish();
                break;
            // Publishing starts from here; publish validates first and may stop with a toast
            // before any network call.
            case R.id.release:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                publish();
                break;
            case R.id.start_time:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The date dialog opens on today's date; the chosen date is handled by
                // startDateListener, which sets day1 and timeStemp1.
                Calendar st = Calendar.getInstance();
                int year = st.get(Calendar.YEAR);
                int month = st.get(Calendar.MONTH);
                int day = st.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog stdialog = new DatePickerDialog(
                        this,android.R.style.Theme_DeviceDefault_Dialog_MinWidth, startDateListener(v, month, day),
                        year, month, day);
                stdialog.setTitle("选择开始时间");
                stdialog.show();
                break;
            case R.id.end_time:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Same as the start date, but endDateListener also checks the range against the
                // start date and may reject it.
                Calendar en = Calendar.getInstance();
                int year2 = en.get(Calendar.YEAR);
                int month2 = en.get(Calendar.MONTH);
                int day2 = en.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog endialog = new DatePickerDialog(
                        this,android.R.style.Theme_DeviceDefault_Dialog_MinWidth, endDateListener(v, month2, day2),
                        year2, month2, day2);
                endialog.setTitle("选择结束时间");
                endialog.show();
                break;
            case R.id.more_setting:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // For identity 2 a notice dialog is shown and the settings panel never opens; for
                // any other identity the click toggles the panel and its arrow icon.
                if (iss.IDENTTY == 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("找包工头不需要更多设置");
                    builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();

                }else {
                    if (settingHidden) {
                        setlayout.setVisibility(View.VISIBLE);
                        im.setImageResource(R.drawable.pack_up);
                        settingHidden = !settingHidden;
                    } else {
                        setlayout.setVisibility(View.GONE);
                        im.setImageResource(R.drawable.pull_down);
                        settingHidden = !settingHidden;
                    }
                }
                break;

            // Picking a day-shift time highlights the day row; the dialog opens at the current
            // time in 24-hour mode.
            case R.id.day_start_time:
                day_time.setBackgroundColor(Color.rgb(158,158,158));
                niget_day.setBackgroundColor(Color.rgb(247,247,247));
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Calendar c = Calendar.getInstance();
                int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog dialog = new TimePickerDialog( this, dayStartTimeListener(v), hourOfDay, minute, true);
                dialog.setTitle("选择时间");
                dialog.show();
                break;
            case R.id.day_end_time:
                day_time.setBackgroundColor(Color.rgb(158,158,158));
                niget_day.setBackgroundColor(Color.rgb(247,247,247));
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Calendar c2 = Calendar.getInstance();
                int hourOfDay2 = c2.get(Calendar.HOUR_OF_DAY);
                int minute2 = c2.get(Calendar.MINUTE);
                TimePickerDialog dialog2 = new TimePickerDialog( this, dayEndTimeListener(v), hourOfDay2, minute2, true);
                dialog2.setTitle("选择时间");
                dialog2.show();
                break;
            // Picking a night-shift time moves the highlight to the night row; otherwise the same
            // as the day-shift branches.
            case R.id.night_start_time:
                niget_day.setBackgroundColor(Color.rgb(158,158,158));
                day_time.setBackgroundColor(Color.rgb(247,247,247));
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Calendar c3 = Calendar.getInstance();
                int hourOfDay3 = c3.get(Calendar.HOUR_OF_DAY);
                int minute3 = c3.get(Calendar.MINUTE);
                TimePickerDialog dialog3 = new TimePickerDialog( this, nightStartTimeListener(v), hourOfDay3, minute3, true);
                dialog3.setTitle("选择时间");
                dialog3.show();
                break;
            case R.id.night_end_time:
                niget_day.setBackgroundColor(Color.rgb(158,158,158));
                day_time.setBackgroundColor(Color.rgb(247,247,247));
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                Calendar c4 = Calendar.getInstance();
                int hourOfDay4 = c4.get(Calendar.HOUR_OF_DAY);
                int minute4 = c4.get(Calendar.MINUTE);
                TimePickerDialog dialog4 = new TimePickerDialog( this, nightEndTimeListener(v), hourOfDay4, minute4, true);
                dialog4.setTitle("选择时间");
                dialog4.show();
                break;

            // Toggles the skill panel; both directions clear the level-two and level-three rows so
            // a reopened panel starts from level one.
            case R.id.typechli:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (skillListHidden) {
                    skill_listview.setVisibility(View.VISIBLE);
                    typeto_auth.setImageResource(R.drawable.pack_up);
                    skillRows3.clear();
                    skillRows2.clear();
                    skillListHidden = !skillListHidden;
                } else{
                    skill_listview.setVisibility(View.GONE);
                    typeto_auth.setImageResource(R.drawable.pull_down);
                    skillRows3.clear();
                    skillRows2.clear();
                    skillListHidden = !skillListHidden;
                }
                break;

            // Each image slot opens the multi-image selector, allowing up to 9 picks and the
            // camera; request code 100 routes the result to onActivityResult, and upicon_auth
            // records which slot was tapped.
            case R.id.icon1:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                upicon_auth=1;
                intent= new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.icon2:
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                upicon_auth=2;
                intent= new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);

                break;
            case R.id.icon3:
                upicon_auth=3;
                intent= new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);

                break;
            case R.id.icon4:
                upicon_auth=4;
                intent= new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);

                break;
            case R.id.icon5:
                upicon_auth=5;
                intent= new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("show_camera", true);
                startActivityForResult(intent, 100);

                break;
        }
}catch (Exception e){
    e.printStackTrace();
}
    }

    /**
     * Folds three of the check boxes into one code: all three give 7, certificate and safeguard 6,
     * autonym and safeguard 5, autonym and certificate 4, safeguard alone 3, certificate alone 2,
     * autonym alone 1, none 0. The three-box test must come first, since any pair test would also
     * match it. The phone box is not read.
     */
    private void Auth() {
        if (autonym_checkBox.isChecked() && certificate_checkBox.isChecked() && safeguard_checkBox.isChecked()) {
            auth = 7;
        } else if (certificate_checkBox.isChecked() && safeguard_checkBox.isChecked()) {
            auth = 6;
        } else if (autonym_checkBox.isChecked() && safeguard_checkBox.isChecked()) {
            auth = 5;
        } else if (autonym_checkBox.isChecked() && certificate_checkBox.isChecked()) {
            auth = 4;
        } else if (safeguard_checkBox.isChecked()) {
            auth = 3;
        } else if (certificate_checkBox.isChecked()) {
            auth = 2;
        } else if (autonym_checkBox.isChecked()) {
            auth = 1;
        } else {
            auth = 0;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: category
     * chosen, description of at least 2 characters, start date, end date, non-empty budget, then
     * an address of at least 4 characters. Only when all pass does it show the progress dialog and
     * start geocoding.
     */
    private void publish() {
        String site = site_text.getText().toString().trim();
        String desic = describe.getText().toString().trim();
        String mone = budget.getText().toString().trim();
        // Refreshes auth before any check, so the value TemporaryPpost sends matches the boxes as
        // they were at the moment release was pressed.
        Auth();
        if (skill_id==0){
            showToast("请选择工种类别");
        }else if (desic.length()<2){
            showToast("请输入具体要求");
        }else if (day1==null){
            showToast("请选择工作开始日期");
        }else if (day2==null){
            showToast("请选择工作结束日期");
        }else if (mone.length()>0){
        // The 4-character minimum also keeps in range the substring(0,1) that the geocode request
        // takes from the address as its city.
        if (site.length()<4){
            showToast("请输入完整的工作地址");
        }else{
        // The dialog stays up until TemporaryPpost's reply or failure dismisses it.
        dialog = HelperUtils.showProgressDialog(dialog, this, "消息发布中");
        dialog.show();
            // the post itself is sent once the address has been geocoded
            mGeoCoder.geocode(new GeoCodeOption().city(
                    site.substring(0,1)).address(site));
            }
        }else {
            showToast("请输入预算金额");
        }

    }


    /**
     * Formats the picked time with an unpadded hour and a two-digit minute: 8 and 5 give "8:05",
     * and 14 and 30 give "14:30". The shared field min is used as scratch space by all four time
     * listeners.
     */
    private TimePickerDialog.OnTimeSetListener dayStartTimeListener(final View anchor) {

        return new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = "" + (minute );
                }
                daytime_1 = hourOfDay+":"+min;
                day_start_time.setText(daytime_1);

            }
        };
    }
    /**
     * Same formatting as the day start, stored as daytime_2; TemporaryPpost sends the day shift
     * only when both daytime_1 and daytime_2 are set.
     */
    private TimePickerDialog.OnTimeSetListener dayEndTimeListener(final View anchor) {

        return new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = "" + (minute );
                }
                daytime_2 = hourOfDay+":"+min;
                day_end_time.setText(daytime_2);

            }
        };
    }
    /**
     * Same formatting, stored as night_1 and shown on the night start label.
     */
    private TimePickerDialog.OnTimeSetListener nightStartTimeListener(final View anchor) {

        return new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = "" + (minute );
                }
                night_1 = hourOfDay+":"+min;
                night_start_time.setText(night_1);

            }
        };
    }
    /**
     * Same formatting, stored as night_2; the night range is sent only when both night times are
     * set.
     */
    private TimePickerDialog.OnTimeSetListener nightEndTimeListener(final View anchor) {

        return new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = "" + (minute );
                }
                night_2 = hourOfDay+":"+min;
                night_end_time.setText(night_2);

            }
        };
    }

    /**
     * Stores the pick as day1 without zero padding and shows a year-month-day label. monthOfYear
     * is zero-based, so 2 with day 5 ends the string in "-3-5". The date is also turned into a day
     * number for comparison with the end date.
     */
    private DatePickerDialog.OnDateSetListener startDateListener(final View v, final int month,
                                                final int day) {

        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String date1=year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日";
                day1=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                start_time.setText(date1);
                // Parsing with MM and dd still accepts the unpadded one-digit month and day built
                // just above.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(day1);
                    // getTime() is in milliseconds; dividing by 1000 and then by 86400 truncates
                    // to a whole day number, so two picked dates compare as plain integers.
                    timeStemp1 = date.getTime()/1000/86400;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * Builds day2 and the label the same way as the start listener, then computes the length of
     * the range and validates it.
     */
    private DatePickerDialog.OnDateSetListener endDateListener(final View v,
                                                 final int month,final int day) {
        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String date2=year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日";
                day2=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                end_time.setText(date2);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(day2);
                    timeStemp2 = date.getTime()/1000/86400;
                    // With a start day number N and an end of N+2, time is 2 and the label shows 3
                    // days, because both ends count; a range that starts and ends on the same day
                    // gives 0 and shows 1.
                    time=timeStemp2 - timeStemp1;
                    // A negative difference clears day2, so publish stops at the end-date check
                    // until a valid end is picked. If no start has been picked yet, timeStemp1 is
                    // still 0 and any end date passes.
                    if (time>-1){
                        data_time.setText(time + 1+"/天");
                    }else{
                        day2 = null;
                        showToast("请选择正确的时间");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Rereads the counts and the day label, and requests a suggested budget when both the master
     * and worker texts are non-empty.
     */
    private void TemporEdidt() {
        day = data_time.getText().toString().trim();
        master = master_edtext.getText().toString().trim();
        worker = worker_edtext.getText().toString().trim();
        if (!(day== null || master.length() <= 0 || worker.length() <= 0)) {
                requestBudget();
       }
    }




    /**
     * Posts the user id and its derived key to the industry endpoint; on code 200 it builds the
     * level-one list and keeps the whole tree in skilldata for onItemClick. A failure shows a
     * toast, and a parse error is only printed.
     */
    private void requestSkills() {

        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // The key is Md5.getMD5String of a fixed prefix joined to the user id; every request in
        // this class sends the same user, apikey and memberid trio.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        new HttpRequest().post(this,"http://203.0.113.10:8092/api/getIndustry.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    SkillDataTemp skillDataTemp = new Gson().fromJson(response, SkillDataTemp.class);
                    int code = skillDataTemp.getCode();
                    if (200 == code) {
                        List<SkillDataTemp.DataEntity>skillDataList = skillDataTemp.getData();
                      skillben(skillDataList) ;
                         skilldata =skillDataTemp.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                showToast("获取技能列表失败....");
            }
        });
    }

    /**
     * Replaces skillRows1 with one row per top-level entry, holding names only, and gives
     * listview1 a new adapter; on click, ids are read back from skilldata by position.
     */
    public void skillben(List<SkillDataTemp.DataEntity>skillDataList){
        try {
            temporname1 = new ArrayList<>();
            temporid1= new ArrayList<>();
            skillRows1.clear();
            for (int i = 0; i < skillDataList.size(); i++) {
                temporname1.add(skillDataList.get(i).getName());
            }
            for (int i = 0; i < temporname1.size(); i++) {
                TemporBean bean = new TemporBean();
                bean.name = temporname1.get(i);
                skillRows1.add(bean);
            }
            MyAddpter1 adapter = new MyAddpter1(TemporaryActivity.this,skillRows1);
            listview1.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends the master count, the worker count and time as daynumber. daynumber is the day
     * difference, one less than the day count shown: a range labelled 3 days sends 2. The reply's
     * data is shown after a fixed label, and failures are ignored.
     */
    private void requestBudget() {
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("mastenumber",master));
        params.add(new BasicKeyValue("coolienumber",worker));
        params.add(new BasicKeyValue("daynumber",time+""));

        new HttpRequest().post(this, "http://203.0.113.10:8092/api/getPlatformBudget.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    TemporGetBen getTo = new Gson().fromJson(response, TemporGetBen.class);
                    suggest_cost.setText("建议价格："+getTo.getData());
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
         * Builds the full publish request from the form fields, the uploaded image paths and the
         * geocoded position, then posts it; it runs only from the geocoder callback.
         */
        private void TemporaryPpost() {
        String daytime;
        // Without both day times the day shift is sent as "08:00-16:00"; without both night times
        // the night shift is sent as "00:00-00:00".
        if (!(daytime_1==null||daytime_2==null)){
            daytime = daytime_1+"-"+daytime_2;
        }else {
           daytime="08:00-16:00";
        }
        String night;
        if (!(night_1==null||night_2==null)){
            night = night_1+"-"+night_2;
        }else {
           night="00:00-00:00";
        }
            List<BasicKeyValue> params = new ArrayList<>();
            params.add(new BasicKeyValue("user", Util.USERID));
            params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"+Util.USERID)));
            params.add(new BasicKeyValue("memberid", Util.USERID));
            // An emptied master field is sent as "1"; otherwise the trimmed text is sent as typed.
            if (master_edtext.getText().toString().trim().equals("")){
                params.add(new BasicKeyValue("masterNum", "1"));
            }else {
                String masterText = master_edtext.getText().toString().trim();
                params.add(new BasicKeyValue("masterNum", masterText));
            }
            // The worker count comes from the field last set by TemporEdidt, not from the edit
            // text itself, and is sent as "0" when empty.
            if (worker.length()>0){
                params.add(new BasicKeyValue("workerNum", worker));
            }else {
                params.add(new BasicKeyValue("workerNum", "0"));
            }
            params.add(new BasicKeyValue("identity", iss.IDENTTY+""));
            params.add(new BasicKeyValue("industryid", skill_id+""));
            String memo = describe.getText().toString().trim();
            params.add(new BasicKeyValue("memo",memo));

            // Only filled slots are sent, so with two images only memoImg1 and memoImg2 appear in
            // the request.
            if (!(up_icon1==null)){
                params.add(new BasicKeyValue("memoImg1", up_icon1));
            }
            if (!(up_icon2==null)){
                params.add(new BasicKeyValue("memoImg2", up_icon2));
            }
            if (!(up_icon3==null)){
                params.add(new BasicKeyValue("memoImg3", up_icon3));
            }
            if (!(up_icon4==null)){
                params.add(new BasicKeyValue("memoImg4", up_icon4));
            }
            if (!(up_icon5==null)){
                params.add(new BasicKeyValue("memoImg5", up_icon5));
            }
            params.add(new BasicKeyValue("auth", auth+""));
            String addr=site_text.getText().toString().trim();
            params.add(new BasicKeyValue("addr",addr));
            // The stored coordinate strings pass through Util's conversion helpers before sending;
            // after a failed lookup they are both "0".
            String lon = Util.postLongitude(mLongitude);
            params.add(new BasicKeyValue("lon",lon));
            String lat = Util.postLatitude(mLatitude);
            params.add(new BasicKeyValue("lat",lat));
            params.add(new BasicKeyValue("startDate",day1));
            params.add(new BasicKeyValue("endDate", day2));
            params.add(new BasicKeyValue("dayShiftTime",daytime));
            params.add(new BasicKeyValue("nightShiftTime",night));
            String budgetText=budget.getText().toString().trim();
            params.add(new BasicKeyValue("budget",budgetText));
            new HttpRequest().post(this, "http://203.0.113.10:8092/api/memberReleaseDemand.htm", params, new OnResponseListener() {
                @Override
                public void onSuccess(String response) {

                    // A code of 200 opens the order list, closes this screen and shows the server
                    // message; any other code keeps the form open and shows the message. The
                    // finally block dismisses the dialog for every non-null response, including
                    // one that fails to parse.
                    if (response != null) {
                        try {
                            TemporGetBen getTo = new Gson().fromJson(response, TemporGetBen.class);
                            int code = getTo.getCode();
                            if(code == 200){
                                dialog.dismiss();
                                Intent intent = new Intent(TemporaryActivity.this, MyorderActivity.class);
                                startActivity(intent);
                                finish();
                                showToast(getTo.getMsg());
                            }else{
                                dialog.dismiss();
                                showToast(getTo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("网络异常");
                        }finally {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
                @Override
                public void onFailure() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showToast("网络连接失败，请检查网络");
                }
            });
        }

    /**
     * Drives the three-level picker. A click at level one or two opens the next level when the
     * chosen node has children; otherwise it ends the pick, setting skill_id to that node's id,
     * showing the path joined with ">", and hiding the panel. A click at level three always ends
     * the pick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        try {
            switch (parent.getId()) {
                case R.id.listview1:
                    skill1 = position;
                    ((MyAddpter1) parent.getAdapter()).setItemSelceted(
                            position);
                    skillRows2.clear();
                    skillRows3.clear();

                    // If the chosen top entry has the children [a, b], listview2 gets two rows
                    // carrying their ids; if it has no children, the entry itself becomes the
                    // chosen category.
                    skil__2 = skilldata.get(skill1).getChildren();
                    if (skil__2.size()>0) {
                        skillRows3.clear();
                        temporname2 = new ArrayList<>();
                        temporid2 = new ArrayList<>();
                            for (int i = 0; i < skil__2.size(); i++) {
                                temporname2.add(skil__2.get(i).getName());
                                temporid2.add(skil__2.get(i).getId()+"");
                            }
                        for (int i = 0; i < temporname2.size(); i++) {
                            TemporBean bean = new TemporBean();
                            bean.name = temporname2.get(i);
                            bean.id = temporid2.get(i);
                            skillRows2.add(bean);
                        }
                        MyAddpter1 adapter2 = new MyAddpter1(TemporaryActivity.this, skillRows2);
                        listview2.setAdapter(adapter2);

                    } else {
                        String skill_one = skilldata.get(skill1).getName();
                        skill_id = skilldata.get(skill1).getId();
                        typeto.setText(skill_one);
                        typeto_auth.setImageResource(R.drawable.pull_down);
                        skillRows2.clear();
                        skillRows3.clear();
                        skill_listview.setVisibility(View.GONE);
                    }
                    break;
                case R.id.listview2:
                    skill2 = position;
                    ((MyAddpter1) parent.getAdapter()).setItemSelceted(
                            position);
                    skillRows3.clear();
                    // The level-two children are looked up again from skill1, so this click
                    // depends on the level-one position chosen earlier in the same pass.
                    skil__2 = skilldata.get(skill1).getChildren();
                    skil_3=skil__2.get(skill2).getChildren();
                    // A third level is built only when the chosen level-two node has children;
                    // otherwise that node is the final choice.
                    if (skil__2.size()>0&&skil_3.size()>0) {
                        temporname3 = new ArrayList<>();
                        temporid3 = new ArrayList<>();
                        for (int i = 0; i < skil_3.size(); i++) {
                            temporname3.add(skil_3.get(i).getName());
                        }
                        for (int i = 0; i < temporname3.size(); i++) {
                            TemporBean bean = new TemporBean();
                            bean.name = temporname3.get(i);
                            skillRows3.add(bean);
                        }
                        MyAddpter1 adapter3 = new MyAddpter1(TemporaryActivity.this, skillRows3);
                        listview3.setAdapter(adapter3);
                    } else {
                        Log.d(TAG, "请求内容为2" + skill1);
                        Log.d(TAG, "内容" + position);
                        String skill_one = skilldata.get(skill1).getName();
                        String skill_two = skil__2.get(skill2).getName();
                        skill_id = skil__2.get(skill2).getId();
                        typeto.setText(skill_one + ">" + skill_two);
                        typeto_auth.setImageResource(R.drawable.pull_down);
                        skillRows2.clear();
                        skillRows3.clear();
                        skill_listview.setVisibility(View.GONE);
                    }
                    break;
                case R.id.listview3:
                    skill3 = position;
                    ((MyAddpter1) parent.getAdapter()).setItemSelceted(
                            position);
                    // Walks the tree again by the three stored positions to name the path and take
                    // the leaf's id.
                    skil__2 = skilldata.get(skill1).getChildren();
                    skil_3=skil__2.get(skill2).getChildren();
                    String skill_one = skilldata.get(skill1).getName();
                    String skill_two = skil__2.get(skill2).getName();
                    String skill_thr = skil_3.get(skill3).getName();
                    skill_id = skil_3.get(skill3).getId();
                    typeto.setText(skill_one + ">" + skill_two + ">"
                            + skill_thr);
                    // After a full three-level pick the level-one highlight is reset with -1, and
                    // both lower row lists are emptied.
                    typeto_auth.setImageResource(R.drawable.pull_down);
                    ((MyAddpter1) listview1.getAdapter())
                            .setItemSelceted(-1);
                    skillRows2.clear();
                    skillRows3.clear();
                    skill_listview.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK are used; each selected path gets its
        // own upload, and each success appends one entry to mIconsUris.
        if ((Activity.RESULT_OK == resultCode) && (100 == requestCode)) {
            List<String> dataList = data.getStringArrayListExtra(
                    "select_result");
            for (String path : dataList) {
                requestUploadImage(path);
            }
        }
    }


    /**
     * Posts one file to Icon_Url.add_icon. On code 200 the first returned path is appended to
     * mIconsUris and loadData redraws the slots; other codes only close the dialog, and a
     * transport failure shows a toast and closes it. An empty reply body is ignored.
     */
    private void requestUploadImage(String filePath) {
        dialog = HelperUtils.showProgressDialog(dialog, this, "图片上传中.....");
        new HttpRequest().post(this, Icon_Url.add_icon, filePath, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // first is flipped to false on the first progress event and is not read anywhere
                // else.
                if (first) {
                    first = false;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody, Charset.forName("UTF-8"));
                if (!TextUtils.isEmpty(response)) {
                    UpiconBean uploadFileBean = new Gson().fromJson(response, UpiconBean.class);
                    int code = uploadFileBean.getCode();
                    if (200 == code) {
                        dialog.dismiss();
                        mIconsUris.add(uploadFileBean.getData().get(0));
                        loadData(mIconsUris);
                    }else {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showToast("上传图片失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the image behind the tapped delete button, then rebuilds every slot from the list.
     * All up_icon fields are cleared first because loadData writes only the slots that still have
     * list entries. Example: with three images, deleting the second leaves two entries, slots 1
     * and 2 are refilled, slot 3 becomes null, and icon_atuh shows slot 3 as the add tile.
     */
    private View.OnClickListener deleteIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("xj", "size : " + mIconsUris.size());
            // The button is made unclickable while the list and the slots are updated, and
            // clickable again afterwards.
            v.setClickable(false);
            if (mIconsUris != null && mIconsUris.size() > 0) {
                switch (v.getId()) {
                    case R.id.tv_delete_icons1:
                        mIconsUris.remove(0);
                        break;
                    case R.id.tv_delete_icons2:
                        mIconsUris.remove(1);
                        break;
                    case R.id.tv_delete_icons3:
                        mIconsUris.remove(2);
                        break;
                    case R.id.tv_delete_icons4:
                        mIconsUris.remove(3);
                        break;
                    case R.id.tv_delete_icons5:
                        mIconsUris.remove(4);
                        break;
                }
                // After a delete the remaining count, or 1 when none remain, takes the place of
                // the last tapped slot.
                upicon_auth=mIconsUris.size();
                if (upicon_auth==0){
                    upicon_auth=1;
                }
                up_icon4 = up_icon5 = up_icon3 = up_icon2 = up_icon1 = null;
                loadData(mIconsUris);
            }

            v.setClickable(true);
        }
    };

    /**
     * Copies each list entry at position i into up_icon(i+1) and loads its thumbnail from the
     * image server, resized to 200 by 200 with a centre crop. It always ends with icon_atuh, so an
     * empty list still resets the grid to a single add tile.
     */
    private void loadData(List<String> headerUris) {
        if (headerUris != null && !headerUris.isEmpty()) {
            for (int i = 0; i < mIconsUris.size(); i++) {
                Log.e("xj", mIconsUris.get(i));
                switch (i) {
                    case 0:
                        up_icon1 = mIconsUris.get(i);
                        Picasso.with(this).load("http://203.0.113.10:10000/" + mIconsUris.get(i)).resize(200, 200).centerCrop().into(icon1);
                        break;
                    case 1:
                        up_icon2 = mIconsUris.get(i);
                        Picasso.with(this).load("http://203.0.113.10:10000/" + mIconsUris.get(i)).resize(200, 200).centerCrop().into(icon2);
                        break;
                    case 2:
                        up_icon3 = mIconsUris.get(i);
                        Picasso.with(this).load("http://203.0.113.10:10000/" + mIconsUris.get(i)).resize(200, 200).centerCrop().into(icon3);
                        break;
                    case 3:
                        up_icon4 = mIconsUris.get(i);
                        Picasso.with(this).load("http://203.0.113.10:10000/" + mIconsUris.get(i)).resize(200, 200).centerCrop().into(icon4);
                        break;
                    case 4:
                        up_icon5 = mIconsUris.get(i);
                        Picasso.with(this).load("http://203.0.113.10:10000/" + mIconsUris.get(i)).resize(200, 200).centerCrop().into(icon5);
                        break;
                }
            }
        }
        icon_atuh();
    }

    /**
     * Lays out the five image slots from the up_icon values. Filled slots show their delete
     * button, the first empty slot shows the add tile and is the only clickable image, and slots
     * after it are hidden. The blocks run in order and a later match overrides an earlier one.
     * Example: with slots 1 and 2 filled only the third block matches, so icons 1 to 3 and deletes
     * 1 and 2 are visible, and only icon3 is clickable.
     */
    private void icon_atuh() {
        if (up_icon1 == null) {
            icon1.setImageDrawable(null);
            icon1.setBackgroundResource(R.drawable.add_icon2);
            mDelete_icons1.setVisibility(View.INVISIBLE);
            mDelete_icons2.setVisibility(View.INVISIBLE);
            mDelete_icons3.setVisibility(View.INVISIBLE);
            mDelete_icons4.setVisibility(View.INVISIBLE);
            mDelete_icons5.setVisibility(View.INVISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.INVISIBLE);
            icon3.setVisibility(View.INVISIBLE);
            icon4.setVisibility(View.INVISIBLE);
            icon5.setVisibility(View.INVISIBLE);
            mDelete_icons1.setClickable(false);
            mDelete_icons2.setClickable(false);
            mDelete_icons3.setClickable(false);
            mDelete_icons4.setClickable(false);
            mDelete_icons5.setClickable(false);
            icon1.setClickable(true);
            icon2.setClickable(false);
            icon3.setClickable(false);
            icon4.setClickable(false);
            icon5.setClickable(false);

        }

        // One image present: slot 2 becomes the add tile and only the first delete button works.
        if (up_icon1 != null && up_icon2 == null) {
            icon2.setImageDrawable(null);
            icon2.setBackgroundResource(R.drawable.add_icon2);
            mDelete_icons1.setVisibility(View.VISIBLE);
            mDelete_icons2.setVisibility(View.INVISIBLE);
            mDelete_icons3.setVisibility(View.INVISIBLE);
            mDelete_icons4.setVisibility(View.INVISIBLE);
            mDelete_icons5.setVisibility(View.INVISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.INVISIBLE);
            icon4.setVisibility(View.INVISIBLE);
            icon5.setVisibility(View.INVISIBLE);
            mDelete_icons1.setClickable(true);
            mDelete_icons2.setClickable(false);
            mDelete_icons3.setClickable(false);
            mDelete_icons4.setClickable(false);
            mDelete_icons5.setClickable(false);
            icon1.setClickable(false);
            icon2.setClickable(true);
            icon3.setClickable(false);
            icon4.setClickable(false);
            icon5.setClickable(false);

        }

        // Two images present: slot 3 becomes the add tile, and delete buttons 1 and 2 are active.
        if (up_icon2 != null && up_icon3 == null) {
            icon3.setImageDrawable(null);
            icon3.setBackgroundResource(R.drawable.add_icon2);
            mDelete_icons1.setVisibility(View.VISIBLE);
            mDelete_icons2.setVisibility(View.VISIBLE);
            mDelete_icons3.setVisibility(View.INVISIBLE);
            mDelete_icons4.setVisibility(View.INVISIBLE);
            mDelete_icons5.setVisibility(View.INVISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);
            icon4.setVisibility(View.INVISIBLE);
            icon5.setVisibility(View.INVISIBLE);
            mDelete_icons1.setClickable(true);
            mDelete_icons2.setClickable(true);
            mDelete_icons3.setClickable(false);
            mDelete_icons4.setClickable(false);
            mDelete_icons5.setClickable(false);
            icon1.setClickable(false);
            icon2.setClickable(false);
            icon3.setClickable(true);
            icon4.setClickable(false);
            icon5.setClickable(false);

        }
        // Three images present: slot 4 becomes the add tile, and delete buttons 1 to 3 are active.
        if (up_icon3 != null && up_icon4 == null) {
            icon4.setImageDrawable(null);
            icon4.setBackgroundResource(R.drawable.add_icon2);
            mDelete_icons1.setVisibility(View.VISIBLE);
            mDelete_icons2.setVisibility(View.VISIBLE);
            mDelete_icons3.setVisibility(View.VISIBLE);
            mDelete_icons4.setVisibility(View.INVISIBLE);
            mDelete_icons5.setVisibility(View.INVISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);
            icon4.setVisibility(View.VISIBLE);
            icon5.setVisibility(View.INVISIBLE);
            mDelete_icons1.setClickable(true);
            mDelete_icons2.setClickable(true);
            mDelete_icons3.setClickable(true);
            mDelete_icons4.setClickable(false);
            mDelete_icons5.setClickable(false);
            icon1.setClickable(false);
            icon2.setClickable(false);
            icon3.setClickable(false);
            icon4.setClickable(true);
            icon5.setClickable(false);

        }
        // Four images present: slot 5 becomes the add tile, and delete buttons 1 to 4 are active.
        if (up_icon4 != null && up_icon5 == null) {
            icon5.setImageDrawable(null);
            icon5.setBackgroundResource(R.drawable.add_icon2);
            mDelete_icons1.setVisibility(View.VISIBLE);
            mDelete_icons2.setVisibility(View.VISIBLE);
            mDelete_icons3.setVisibility(View.VISIBLE);
            mDelete_icons4.setVisibility(View.VISIBLE);
            mDelete_icons5.setVisibility(View.INVISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);
            icon4.setVisibility(View.VISIBLE);
            icon5.setVisibility(View.VISIBLE);
            mDelete_icons1.setClickable(true);
            mDelete_icons2.setClickable(true);
            mDelete_icons3.setClickable(true);
            mDelete_icons4.setClickable(true);
            mDelete_icons5.setClickable(false);
            icon1.setClickable(false);
            icon2.setClickable(false);
            icon3.setClickable(false);
            icon4.setClickable(false);
            icon5.setClickable(true);
        }
        // All five slots filled: every delete button is active and no image opens the selector, so
        // a sixth image cannot be added until one is deleted.
        if (!TextUtils.isEmpty(up_icon5)) {
            mDelete_icons1.setVisibility(View.VISIBLE);
            mDelete_icons2.setVisibility(View.VISIBLE);
            mDelete_icons3.setVisibility(View.VISIBLE);
            mDelete_icons4.setVisibility(View.VISIBLE);
            mDelete_icons5.setVisibility(View.VISIBLE);
            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);
            icon4.setVisibility(View.VISIBLE);
            icon5.setVisibility(View.VISIBLE);
            mDelete_icons1.setClickable(true);
            mDelete_icons2.setClickable(true);
            mDelete_icons3.setClickable(true);
            mDelete_icons4.setClickable(true);
            mDelete_icons5.setClickable(true);
            icon1.setClickable(false);
            icon2.setClickable(false);
            icon3.setClickable(false);
            icon4.setClickable(false);
            icon5.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder created in onCreate; any geocode still pending then has no
        // listener to send the post.
        mGeoCoder.destroy();
    }

    private boolean first = true;
    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the analytics agent; each resume is paired with the pause call in
        // onPause.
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
     * Receives the geocode started by publish. An error, a null result or a null location sets
     * both coordinates to "0"; otherwise the found latitude and longitude are stored as strings.
     * In every case it then calls TemporaryPpost, so a failed lookup still publishes, with zero
     * coordinates.
     */
    OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            Log.e("xj", "onGetGeoCodeResult msg comming");
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                mLongitude = String.valueOf(0);
                mLatitude = String.valueOf(0);
            } else {
                if (result.getLocation() == null) {
                    mLongitude = String.valueOf(0);
                    mLatitude = String.valueOf(0);
                } else {
                        mLatitude = String.valueOf(result.getLocation().latitude);
                        mLongitude = String.valueOf(result.getLocation().longitude);

                }
            }
            TemporaryPpost();
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

        }
    };
}

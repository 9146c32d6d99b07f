/*
 * Hosts the main screen: a title bar and a frame that shows one of five fragments, chosen by
 * bottom radio tabs or by a separate issue image button. Tab switches go through
 * checkedChangeListener, which replaces the frame's fragment and sets the title text and which of
 * the city, share and phone buttons show. onCreate attaches the listeners before it picks the
 * starting tab from the intent's CODE extra. It then reads a stored push value, registers a JPush
 * alias for the current user, runs the Umeng update check and adds the activity to ActivityFinsh,
 * whose exit() the back-press dialog calls.
 */
package cn.cq196.ddkg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.util.Util;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.util.request.ActivityFinsh;

import java.util.Set;

public class MainRootActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each fragment is built once with the activity, and the same instance is passed to replace()
     * on every switch, so a fragment's fields outlive its view.
     */
    public HomeFragment home = new HomeFragment();
    public NewsFragment news = new NewsFragment();
    public PersonageFragment pesonage = new PersonageFragment();
    public OrderFragment order = new OrderFragment();
    public IssueFragment issue = new IssueFragment();
    public DaDaTitle dadatitle;
    public ImageView issuebottom;
    public FrameLayout framelayout;
    /**
     * The post_issu radio button is checked only from onClick when the issue page opens;
     * checkedChangeListener has no case for its id, so checking it loads nothing by itself.
     */
    private RadioButton mPostIssoBtn;//底部

    LinearLayout city_button;//城市标记
    ImageButton phone_button;//电话按钮

    /**
     * Name of the private SharedPreferences file read in onCreate.
     */
    private String FILE = "tuisong";//推送新消息是否有数据
    private SharedPreferences sp = null;
    String auth;

    TextView titleMain;
    ImageView share_button;
    RadioButton home_bottom;
    RadioButton order_bottom;
    RadioButton news_bottom;
    RadioButton personage_bottom;

    /**
     * Start-tab selector: "2" opens the order tab, "3" the personal tab, and any other value the
     * home tab.
     */
    String CODE = null;//是否是跳换页面切换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs in one try block, so any exception is printed and every later step of
        // onCreate is skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main_root);
            // When the intent has no CODE value, "0" is used, so the equals checks below never see
            // null and the home tab is chosen.
            if(getIntent().getExtras().getString("CODE")!=null){
                CODE=getIntent().getExtras().getString("CODE");
            }else{
                CODE="0";
            }

            dadatitle = (DaDaTitle) getSupportFragmentManager().findFragmentById(R.id.dadakuaigong_title);

            issuebottom = (ImageView) findViewById(R.id.issue_bottom);
            framelayout = (FrameLayout) findViewById(R.id.framelayout);
            issuebottom.setOnClickListener(this);
            share_button = (ImageView) findViewById(R.id.share);
            phone_button = (ImageButton) findViewById(R.id.phone_button);
            city_button = (LinearLayout) findViewById(R.id.city_button);
            titleMain = (TextView) findViewById(R.id.titleMain);
            home_bottom = (RadioButton) findViewById(R.id.home_bottom);
            order_bottom = (RadioButton) findViewById(R.id.order_bottom);
            news_bottom = (RadioButton) findViewById(R.id.news_bottom);
            personage_bottom = (RadioButton) findViewById(R.id.personage_bottom);
            mPostIssoBtn = (RadioButton) findViewById(R.id.post_issu);
            // Listeners are attached before any setChecked call below, so checking the start tab
            // fires checkedChangeListener and loads that tab's fragment; in the other order no
            // fragment would be loaded at start.
            home_bottom.setOnCheckedChangeListener(checkedChangeListener);
            order_bottom.setOnCheckedChangeListener(checkedChangeListener);
            news_bottom.setOnCheckedChangeListener(checkedChangeListener);
            personage_bottom.setOnCheckedChangeListener(checkedChangeListener);
            mPostIssoBtn.setOnCheckedChangeListener(checkedChangeListener);
            // Only the setChecked(true) call loads a fragment, because the listener acts only when
            // isChecked is true; the view settings after it repeat or override what the listener
            // just set.
            if(CODE.equals("2")){
                home_bottom.setChecked(false);
                order_bottom.setChecked(true);
                news_bottom.setChecked(false);
                personage_bottom.setChecked(false);
                issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                share_button.setVisibility(View.GONE);
                city_button.setVisibility(View.GONE);
                titleMain.setText("抢单");
            }else if(CODE.equals("3")){
                home_bottom.setChecked(false);
                order_bottom.setChecked(false);
                news_bottom.setChecked(false);
                personage_bottom.setChecked(true);
                issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                city_button.setVisibility(View.GONE);
                share_button.setVisibility(View.VISIBLE);
                phone_button.setVisibility(View.GONE);
                titleMain.setText("哒哒快工");
            }else{
                home_bottom.setChecked(true);
                order_bottom.setChecked(false);
                news_bottom.setChecked(false);
                personage_bottom.setChecked(false);
                issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                share_button.setVisibility(View.GONE);
                city_button.setVisibility(View.VISIBLE);
                titleMain.setText("哒哒快工");
            }

            //检测是否有推送消息
            sp = this.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            // auth holds the stored newsauth value, or an empty string when that key is absent.
            auth = sp.getString("newsauth", "");//取出存储数据
            // pustue catches its own exceptions, so a push setup failure does not skip the update
            // check and ActivityFinsh registration after it.
            pustue();
            UmengUpdateAgent.update(this);
            // Adds this activity to the shared ActivityFinsh instance, the same instance whose
            // exit() the back-press dialog calls.
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送服务
     */
    private void pustue() {
        try {
            JPushInterface.init(this);
            JPushInterface.setDebugMode(true);
            // The alias is the prefix ddkg_ followed by Util.USERID as it is when onCreate runs;
            // gotResult treats any non-zero code as a failure and only shows a toast.
            JPushInterface.setAlias(this, "ddkg_" + Util.USERID, new TagAliasCallback() {

                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    if (code != 0) {
                        Toast.makeText(MainRootActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页单选事件
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking a button fires this listener too, so only the newly checked button acts.
            // Each case replaces the frame's fragment and sets the issue image, the title, and
            // whether the city, share and phone buttons are visible.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.home_bottom:
                        // replace() removes whatever fragment is in the frame, including the issue
                        // fragment opened from onClick; commit() applies the change
                        // asynchronously.
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, home).commit();
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                        city_button.setVisibility(View.VISIBLE);
                        share_button.setVisibility(View.GONE);
                        phone_button.setVisibility(View.VISIBLE);
                        titleMain.setText("哒哒快工");
                        break;
                    case R.id.order_bottom:
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, order).commit();
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                        share_button.setVisibility(View.GONE);
                        city_button.setVisibility(View.GONE);
                        phone_button.setVisibility(View.GONE);
                        titleMain.setText("抢单");
                        break;
                    case R.id.news_bottom:
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, news).commit();
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                        share_button.setVisibility(View.GONE);
                        city_button.setVisibility(View.GONE);
                        phone_button.setVisibility(View.GONE);
                        titleMain.setText("消息");

                        break;
                    case R.id.personage_bottom:
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, pesonage).commit();
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                        city_button.setVisibility(View.GONE);
                        share_button.setVisibility(View.VISIBLE);
                        phone_button.setVisibility(View.GONE);
                        titleMain.setText("哒哒快工");
                        break;
                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.issue_bottom:
                    // When none of the four tabs is checked, the issue page is taken to be open,
                    // so a tap here goes back to home: checking home_bottom fires the listener,
                    // which loads the home fragment, and the lines after it repeat the header
                    // settings.
                    if (!home_bottom.isChecked() && !order_bottom.isChecked() && !news_bottom.isChecked() && !personage_bottom.isChecked()) {
                        home_bottom.setChecked(true);
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom1);
                        city_button.setVisibility(View.VISIBLE);
                        share_button.setVisibility(View.GONE);
                        phone_button.setVisibility(View.VISIBLE);
                        titleMain.setText("哒哒快工");
                    } else {
                        // Otherwise the issue page opens: the image switches to issue_bottom2 and
                        // the issue fragment is put in the frame directly, because the listener
                        // has no case for post_issu.
                        mPostIssoBtn.setChecked(true);
                        issuebottom.setBackgroundResource(R.drawable.issue_bottom2);
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, issue).commit();
                        share_button.setVisibility(View.GONE);
                        city_button.setVisibility(View.GONE);
                        phone_button.setVisibility(View.GONE);
                        titleMain.setText("发布订单");
                    }

                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly: the 确定 button calls ActivityFinsh's exit(),
        // and the 取消 button only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确认退出")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityFinsh.getInstance().exit();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng calls here and in onPause bracket each period in which this activity is in the
        // foreground.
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

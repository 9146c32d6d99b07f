/*
 * Shows one merchant's details passed in by the list screen. onCreate copies the picture URL and
 * the name, title, site and phone strings from the launching Intent's extras into fields. intView
 * then writes those fields into the layout's views and loads the picture.
 */
package cn.cq196.ddkg.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.register.LoginActivity;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;

/**
 * 商城-详情页面
 *
 */
public class ShoppingCentextActitivy extends Activity implements
        View.OnClickListener {

    ImageView return_button;
    ImageView icon;
    TextView myshow_show_shop_edtext;
    TextView myshow_show_site_edtext;
    TextView myshow_show_phon_edtext;
    TextView myshow_centen_edtext;
    TextView title;
    /**
     * Values read from the Intent extras in onCreate, filled before intView uses them.
     */
    String name_text, urls_text, title_text, site_text, phone_text;
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.shoppingcentent_layout);
            // Each key is read through getExtras(). If the Intent carries no extras, the exception
            // is caught below and intView is skipped, leaving the views unfilled.
            name_text = getIntent().getExtras().getString("name");
            urls_text = getIntent().getExtras().getString("urls");
            title_text = getIntent().getExtras().getString("title");
            site_text = getIntent().getExtras().getString("site");
            phone_text = getIntent().getExtras().getString("phone");
            // intView runs after the extras are stored because it copies these fields into the
            // views.
            intView();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LoginActivity login = new LoginActivity();

    /**
     * Binds the stored values to the views: title_text goes to the content view, and the picture
     * is scaled to a 500 by 500 square cropped around the centre.
     */
    private void intView() {
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("\u5546\u5bb6\u8be6\u60c5");
        icon = (ImageView) findViewById(R.id.icon);
        myshow_show_shop_edtext = (TextView) findViewById(R.id.myshow_show_shop_edtext);
        myshow_show_site_edtext = (TextView) findViewById(R.id.myshow_show_site_edtext);
        myshow_show_phon_edtext = (TextView) findViewById(R.id.myshow_show_phon_edtext);
        myshow_centen_edtext = (TextView) findViewById(R.id.myshow_centen_edtext);
        myshow_show_shop_edtext.setText(name_text);
        myshow_show_site_edtext.setText(site_text);
        myshow_show_phon_edtext.setText(phone_text);
        myshow_centen_edtext.setText(title_text);
        Picasso.with(this).load(urls_text).resize(500, 500).centerCrop()
                .into(icon);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出提示
     *
     * @param toastMsg
     */
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen, the same as the return button.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Umeng session call, paired with the one in onPause, as on the list screen.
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

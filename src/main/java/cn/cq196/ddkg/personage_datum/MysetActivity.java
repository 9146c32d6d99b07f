/*
 * Settings screen: a push-notification switch saved in the "tuisong" preferences file, plus
 * entries that open the password, legal, feedback and help screens, switch account, or log out.
 * onCreate reads the stored "newsauth" flag (1 on, 0 off, default 1) into pushOff and the radio
 * button. Each tap on the switch flips both, and remember() writes the new value back. Logging out
 * writes 0 as the stored user id before opening the login screen.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.register.LoginActivity;
import cn.cq196.ddkg.register.SetPwsActivity;

import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.Extra;
import com.util.request.LiteSharePreference;

/**
 * 设置 页面
 */
public class MysetActivity extends Activity implements View.OnClickListener {

	ImageView return_button;
	RelativeLayout setpassword, law_layout, feedback_layout, cutId,
			finsh_button, help;
	RadioButton button_on_off;
	/**
	 * True when push is switched off; it is always the inverse of tuisongauth being 1.
	 */
	boolean pushOff;
	/**
	 * Public static flag set to 1 just before Law_feedbackActivity is opened; nothing else in this
	 * class changes it.
	 */
	public static int layout_atuh = 0;
	Intent intent;
	private String FILE = "tuisong";
	static String YES = "yes";
	int tuisongauth;
	String auth;
	private SharedPreferences sp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myset);
		inView();
		// sp is kept in a field so remember() can reuse it, and remember() reopens it if it is
		// null.
		sp = getSharedPreferences(FILE, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(auth, auth + "");
		editor.commit();
		// 推送开关：1为开（默认），0为关
		tuisongauth = Integer.parseInt(sp.getString("newsauth", "1"));
		// A stored value other than 0 or 1 leaves pushOff false with the button unchecked; a
		// non-numeric value makes parseInt throw.
		pushOff = tuisongauth == 0;
		button_on_off.setChecked(tuisongauth == 1);
		ActivityFinsh.getInstance().addActivity(this);
	}

	private void inView() {
		return_button = (ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);
		setpassword = (RelativeLayout) findViewById(R.id.setpassword);
		button_on_off = (RadioButton) findViewById(R.id.button_on_off);
		button_on_off.setOnClickListener(this);
		setpassword.setOnClickListener(this);
		law_layout = (RelativeLayout) findViewById(R.id.law_layout);
		law_layout.setOnClickListener(this);
		feedback_layout = (RelativeLayout) findViewById(R.id.feedback_layout);
		feedback_layout.setOnClickListener(this);
		cutId = (RelativeLayout) findViewById(R.id.cutId);
		cutId.setOnClickListener(this);
		finsh_button = (RelativeLayout) findViewById(R.id.finsh_button);
		finsh_button.setOnClickListener(this);
		help = (RelativeLayout) findViewById(R.id.help);
		help.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_botton:
			finish();
			break;
		case R.id.button_on_off:// 开关推送
			// Tapping a RadioButton can only check it, so setChecked is called in both branches to
			// keep the button matched to the new pushOff.
			if (pushOff == true) {

				button_on_off.setChecked(true); // 设置按钮开

				pushOff = pushOff == true ? false : true;
			} else {

				button_on_off.setChecked(false); // 设置按钮关

				pushOff = pushOff == true ? false : true;
			}
			// The stored value comes from the new state: off gives 0 and on gives 1.
			tuisongauth = pushOff ? 0 : 1;
			remember();
			break;
		case R.id.setpassword:
			intent = new Intent(MysetActivity.this, SetPwsActivity.class);
			startActivity(intent);
			break;
		case R.id.law_layout:
			layout_atuh = 1;
			intent = new Intent(MysetActivity.this, Law_feedbackActivity.class);
			startActivity(intent);

			break;
		case R.id.feedback_layout:
			intent = new Intent(MysetActivity.this, FeedbackActivity.class);

			startActivity(intent);

			break;
		case R.id.help:// 帮助
			intent = new Intent(MysetActivity.this, HelpActivity.class);
			// Opens the help screen with the agreement extra set to "1".
			intent.putExtra("agreement", "1");
			startActivity(intent);
			break;
		case R.id.cutId:
			intent = new Intent(MysetActivity.this, LoginActivity.class);
			startActivity(intent);
			// Finishing means the settings screen is not left open beneath the login screen.
			finish();
			break;
		case R.id.finsh_button:

			LiteSharePreference sharePreference = new LiteSharePreference(this,
					Extra.USER_XML);
			// Overwrites the stored user id with 0 before the login screen opens.
			sharePreference.putInt(Extra.USER_XML_USER_ID, 0);
			intent = new Intent(MysetActivity.this, LoginActivity.class);

			startActivity(intent);

			finish();
			break;

		}
	}

	public void remember() {
		if (sp == null) {
			sp = getSharedPreferences(FILE, Activity.MODE_PRIVATE);
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("newsauth", tuisongauth + "");
		// isMemory is written as "yes" along with the flag, and commit saves both synchronously.
		edit.putString("isMemory", YES);

		edit.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts MobclickAgent session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	/**
	 * @see MobclickAgent#onPause
	 */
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

/*
 * Lets a member change their password from three fields: old, new and confirmation. setpws checks
 * the fields locally and, only if every check passes, calls modifyPassword. modifyPassword sends
 * MD5 hashes of the old and new passwords, with the id from Util.USERID, in a POST. It parses the
 * reply with Gson into SkillDataTemp. A progress dialog is shown before the request and dismissed
 * in every callback branch.
 */
package cn.cq196.ddkg.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.SkillDataTemp;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置密码
 */
public class SetPwsActivity extends Activity implements View.OnClickListener{
	Intent intent;
	EditText pwsno1,pwsno2,pwsno3;
	Button forgetpws,truebutton;
	ImageView return_botton;// 返回
	TextView title;//标题
	/**
	 * Passed to HelperUtils.showProgressDialog and replaced by its return value, which the request
	 * callbacks later dismiss.
	 */
	public ProgressDialog dialog;//加载程序
	
	/**
	 * The layout must be set before intView, because findViewById looks views up in it; any setup
	 * exception is only printed.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		try {
		super.onCreate(savedInstanceState);
		     setContentView(R.layout.setpws);
			intView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
    /**
     * 初始化
     */
    private void intView (){
    	
    	// Each of these ids must exist in the setpws layout, or the cast or listener call below
    	// throws.
    	return_botton = (ImageView) findViewById(R.id.return_botton);
    	title = (TextView) findViewById(R.id.title);
    	title.setText("");
    	
    	pwsno1 = (EditText) findViewById(R.id.pwsno1);
    	pwsno2 = (EditText) findViewById(R.id.pwsno2);
    	pwsno3 = (EditText) findViewById(R.id.pwsno3);
    	
    	forgetpws = (Button) findViewById(R.id.forgetpws);
    	truebutton = (Button) findViewById(R.id.truebutton);
    	
    	// All three clickable views share this activity's onClick, which switches on the view id.
    	return_botton.setOnClickListener(this);
    	forgetpws.setOnClickListener(this);
    	truebutton.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		try {
		switch (v.getId()) {
		case R.id.return_botton:
			finish();
		break;
		case R.id.forgetpws:
			intent = new Intent(SetPwsActivity.this, ForgetPassWordActivity.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack after opening the forgot-password
			// screen.
			finish();
		break;
		case R.id.truebutton:
			setpws();
		break;

		default:
		break;
		}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
    /**
     * Checks run in order and the first failure shows a toast and stops. For example, old "abc123"
     * with new and confirm "abc12" passes the empty and same-as-old checks, then fails the length
     * check because 5 is below 6.
     */
    private void setpws(){
    	
    	if(pwsno1.getText().toString().trim().length() == 0){
    		showToast("");
    	}else if(pwsno2.getText().toString().trim().length() == 0){
    		showToast("");
    	}else if(pwsno3.getText().toString().trim().length() == 0){
    		showToast("");
    	}else if(pwsno1.getText().toString().trim().equals(pwsno2.getText().toString().trim())){
    		showToast("原密码不能与新密码相同");
    	}else if(pwsno2.getText().toString().trim().length()<6 || pwsno2.getText().toString().trim().length()>24){
    		showToast("密码长度在6-24位之间");
    	}else if(!pwsno2.getText().toString().trim().equals(pwsno3.getText().toString().trim())){
    		showToast("两次密码不一致");
    	}else{
    		modifyPassword();
    	}
    }
    
    private void modifyPassword(){
	        dialog=HelperUtils.showProgressDialog(dialog,SetPwsActivity.this,"");
			List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
			params.add(new BasicKeyValue("user", Util.USERID));
			// Appending "" turns the id into a string before hashing.
			params.add(new BasicKeyValue("apikey", Md5.getMD5String(Util.USERID+ "")));
			params.add(new BasicKeyValue("memberid", Util.USERID));
			// Both passwords are trimmed, then sent only as MD5 hashes.
			params.add(new BasicKeyValue("memberoldpwd", Md5.getMD5String(pwsno1.getText().toString().trim())));
			params.add(new BasicKeyValue("membernewpwd", Md5.getMD5String(pwsno2.getText().toString().trim())));
			HttpRequest httpRequest = new HttpRequest();

			httpRequest.post(this,"http://203.0.113.18:8092/api/memberModifyPassword.htm",
							params, new OnResponseListener() {
						         
								public void onSuccess(String result) {
									try {
										Gson gson = new Gson();
										SkillDataTemp modifyResult = gson.fromJson(result,SkillDataTemp.class);
										int code = modifyResult.getCode();
										// Only code 200 counts as success and closes the screen.
										// Any other code shows the server's msg text.
										if(200 == code){
											dialog.dismiss();
											showToast("修改密码成功");
											finish();
										}else{
											dialog.dismiss();
											showToast(modifyResult.getMsg());
										}
									} catch (Exception e) {
											// Reached when parsing fails or the parsed result is
											// null, so the dialog is still closed.
											dialog.dismiss();
											showToast("");
										e.printStackTrace();
									}
								}

								public void onFailure() {
										dialog.dismiss();
									showToast("");
								}
							});
    }
    
    /**short Toast*/
    public void showToast(String toastMsg){
    	// Uses the short duration.
    	Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }
}

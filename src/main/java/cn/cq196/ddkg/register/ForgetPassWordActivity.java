/*
 * Resets a forgotten password in three network steps. The send-code button asks the server for a
 * code and starts a 60-second resend countdown. The submit button validates the phone, code and
 * both passwords, then checks the code; only when that reply's flag is "yes" does it post the
 * phone and new password through the Volley queue. A reply code of 200 opens LoginActivity. The
 * countdown state lives in texttime and advances through delayed messages to countdownHandler.
 * mQueue is created in onCreate and is used only by submitPassword.
 */
package cn.cq196.ddkg.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.SendBean;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.three.androidlearning.networkbitmap.PostJsonRequest;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用来忘记密码的页面
 * 
 */
public class ForgetPassWordActivity extends FragmentActivity {
	// 手机号输入
	EditText forgetpassord_phone_edtext;
	// 验证码输入
	EditText forgetpassord_verification_edtext;
	// 密码1输入
	EditText forgetpassord_password_edtext1;
	// 密码2输入
	EditText forgetpassord_password_edtext2;
	/**
	 * Seconds left before a code can be requested again; the handler puts it back to 60 when it
	 * reaches 0.
	 */
	int texttime = 60;
	// 验证码按钮
	TextView verification_button;
	/**
	 * Set from submitPassword's reply: 2 after code 200, otherwise 1. Only the value 2 leads to
	 * LoginActivity.
	 */
	private int type = 1;//请问的时候判断 1是请求不成功，2是可以跳转
	// 设置进行信息传输的点
	protected RequestQueue mQueue;
	// 跳转的回退箭头
	ImageView return_botton;
	// 提交按钮
	RelativeLayout forgetpassword_button;
	
	/**
	 * The field is built while the activity is constructed on the main thread, so this handler
	 * runs there and may change views. Each message with what 1 removes one second and schedules
	 * the next message. Starting from 60, the button shows 59, 58 and so on, and the message that
	 * brings texttime from 1 to 0 restores the text and makes the button clickable again.
	 */
	final Handler countdownHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 验证码倒计时
			// The count is lowered before it is shown, so the first tick after one second displays
			// 59.
			texttime--;
			verification_button.setText("重新发送信息("+texttime+")");
			if(texttime<=0){
				texttime = 60;
				verification_button.setClickable(true);
				verification_button.setText("发送验证码");
			}else{
				// Each tick posts exactly one follow-up message, so only one chain runs while the
				// button stays unclickable.
				Message message =countdownHandler.obtainMessage(1);
		        countdownHandler.sendMessageDelayed(message, 1000);
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.forget_password);
			Intview();
			initEvent();
			// This queue sends only the final password-change request; the other two calls use
			// HttpRequest.
			mQueue = Volley.newRequestQueue(this);
			mQueue.start();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showToast(String toastMsg) {
		Toast.makeText(ForgetPassWordActivity.this, toastMsg, Toast.LENGTH_SHORT)
		.show();
	}
	// 控件初始化
	private void Intview() {
		return_botton = (ImageView) findViewById(R.id.return_botton);
		forgetpassord_phone_edtext = (EditText) findViewById(R.id.forgetpassord_phone_edtext);
		verification_button = (TextView) findViewById(R.id.verification_button);
		forgetpassord_verification_edtext = (EditText) findViewById(R.id.forgetpassord_verification_edtext);
		forgetpassord_password_edtext1 = (EditText) findViewById(R.id.forgetpassord_password_edtext1);
		forgetpassord_password_edtext2 = (EditText) findViewById(R.id.forgetpassord_password_edtext2);
		forgetpassword_button=(RelativeLayout)findViewById(R.id.forgetpassword_button);
	}

	private void initEvent() {
		// 返回监听
		return_botton.setOnClickListener(new View.OnClickListener() {
            //监听回退箭头
			public void onClick(View v) {
				finish();
			}
		});
        //提交按钮监听
		forgetpassword_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   checkInput();	
			}
		});

		verification_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
            sendCode();
			}
		});
	}
    /*
     * 检查输入，通过后提交新密码
     */
	private void checkInput() {		
		// Checks run in order, and the first failure shows its toast and stops. Example: a
		// 10-digit phone such as "1380013800" fails the length test. Only a length under 11 is
		// rejected, so longer numbers pass.
		if (forgetpassord_phone_edtext.getText().toString().trim().equals("")) {
			showToast("请输入手机号码");
		} else if (forgetpassord_phone_edtext.getText().toString().trim()
				.length() < 11) {
			showToast("手机号码长度为11位");
		} else if (forgetpassord_verification_edtext.getText().toString()
				.trim().equals("")) {
			showToast("请输入验证码");
		} else if (forgetpassord_password_edtext1.getText().toString().trim()
				.equals("")) {
			showToast("请输入登录密码");
		} else if(forgetpassord_password_edtext1.getText().toString().trim().length()<=32
				&&forgetpassord_password_edtext1.getText().toString().trim().length()>=6){
			if (forgetpassord_password_edtext2.getText().toString().trim().equals("")) {
				showToast("请输入登录密码");
			}else if(forgetpassord_password_edtext2.getText().toString().trim().length()<=32
					&&forgetpassord_password_edtext2.getText().toString().trim().length()>=6){
				// This comparison uses the untrimmed text, so trailing spaces must also match,
				// although the length checks trim.
				if(!forgetpassord_password_edtext2.getText().toString().equals(forgetpassord_password_edtext1.getText().toString())){
					showToast("两次密码不相同");
				} else if (forgetpassord_verification_edtext.getText().toString().trim()
						.equals("")) {
					showToast("请输入验证码");
				} else {
					checkCode();
				}
			}else{
				showToast("密码长度在6到32位");
			}
		}else{
			showToast("密码长度在6到32位");
		}
	}
	// 得到验证码xinxi
	private void sendCode() {
		// sendCode posts the trimmed phone without checking it, so an empty field is sent as it
		// is.
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", "0"));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
		params.add(new BasicKeyValue("phone",forgetpassord_phone_edtext.getText().toString().trim()));
		new HttpRequest().post(ForgetPassWordActivity.this,
				"http://203.0.113.10:8092/api/sendCode.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							SendBean sendBean = new Gson().fromJson(
									response, SendBean.class);
							int code = sendBean.getCode();
							if (200 == code) {
								// The button is disabled at once, and the first countdown tick
								// follows one second later.
								verification_button.setClickable(false);
								//计时等待
								Message message =countdownHandler.obtainMessage(1);
						        countdownHandler.sendMessageDelayed(message, 1000);
							} else {
								// On a non-200 code the server message is shown and the button
								// stays clickable.
								showToast(sendBean.getMsg());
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
	/*
	 * 校验验证码
	 */
	private void checkCode() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", "0"));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("YOUR_API_KEY")));
		// Only the code is sent to checkCode.htm; the phone number is not part of this request.
		params.add(new BasicKeyValue("code",forgetpassord_verification_edtext.getText().toString().trim()));
	
		new HttpRequest().post(ForgetPassWordActivity.this,
				"http://203.0.113.10:8092/api/checkCode.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							SendBean sendBean;
							sendBean = new Gson().fromJson(response,
									SendBean.class);

							int code = sendBean.getCode();
							// Code 200 only means the request was handled; whether the code
							// matched is decided by the flag in seandGet.
							if (200 == code) {
								SendBean.DataEntity senddata = sendBean.getData();
								// seandGet and submitPassword run inside this try, so a missing
								// data object or flag throws here and shows 网络错误.
								seandGet(senddata);
								
								
							} else {
								showToast(sendBean.getMsg());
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
    /*
     * 验证成功后的操作
     */
	private void seandGet(SendBean.DataEntity senddata) {
		// Only the exact string "yes" leads on to submitPassword; any other flag shows the
		// wrong-code toast.
		if(senddata.getFlag().equals("yes")){
		submitPassword();
		}else{
			showToast("验证码错误");
		}
	}
	/*
	 * 提交新密码的联网操作
	 */
	private void submitPassword() {
		// PostJsonRequest takes a Map instead of the BasicKeyValue list used by HttpRequest.
		Map<String, String> map = new HashMap<String,String>();
		map.put("user","0");
		map.put("apikey",Md5.getMD5String("YOUR_API_KEY"));
		map.put("memberphone",forgetpassord_phone_edtext.getText().toString().trim());
		// Only the second field's trimmed text is passed to Md5.getMD5String. checkInput has
		// already required both fields to be equal, so either field gives the same value.
		map.put("memberpwd",Md5.getMD5String(forgetpassord_password_edtext2.getText().toString().trim()));
		PostJsonRequest passwordRequest = new PostJsonRequest("http://203.0.113.10:8092/api/memberForgetPassword.htm",new Response.Listener<JSONObject>() {
                    @Override
					public void onResponse(JSONObject response){
						try {
							//获取toast输出信息
							showToast(response.getString("msg"));
							
					
								if(response.getInt("code")==200){
									type=2;
								}else{
									type=1;
								}
							
							if(type==2)
							{	//修改成功后跳转到登录页
								// doNext starts LoginActivity and finishes this screen.
								doNext();
								finish();
							}
						} catch (Exception e) {
							// A reply without a msg or code field throws JSONException, and its
							// text is shown together with the error message.
							showToast(e.toString()+"网络请求错误");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every VolleyError ends here, not only timeouts, so the same toast covers
						// all request failures.
						showToast("连接超时，请刷新网络");
					}
				}, map);
		// The request runs asynchronously; Volley delivers both listeners on the main thread.
		mQueue.add(passwordRequest);

	}
	// 进行跳转
	private void doNext() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, LoginActivity.class);
		startActivity(mIntent);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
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

/*
 * Lets the member submit a certificate for one skill. The screen reads the industry, skill id and
 * skill name from the launching intent. It then fetches the member's existing certifications; if
 * one matches the industry, it pre-fills the number, date and picture and shows that record's
 * review status. Picking an image opens a selector, and each returned path is uploaded; the
 * server's file name goes into iconfile and is shown in add_icon. Submitting checks the two text
 * fields and that iconfile is set, then posts the form. A 200 reply opens Personage_datumActivity
 * and closes this screen.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.PersonageData;
import cn.cq196.ddkg.bean.SkillAuthBean;
import cn.cq196.ddkg.bean.UpiconBean;
import cn.cq196.ddkg.skill.Skill_Activty;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.Icon_Url;
import com.util.request.OnResponseListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 技能认证提交认证模块
 */
public class Certificate_Activity extends Activity implements View.OnClickListener{
	
	ImageView add_icon,return_buton;
	TextView certificate_skill_text;
	EditText certificate_number_edittext,certificate_time_edittext;
	Intent intent;
	Button submit_botton;
	/**
	 * iconfile holds the server-side picture name. It is set either by a matching existing
	 * certification or by a successful upload, and skill() refuses to submit while it is null.
	 */
	String iconfile,skillid,icon,skillname,industry;
	List<SkillAuthBean.DataEntity> skillauth;
	LinearLayout layoutactivity;
	RelativeLayout agreement;
	
	/**
	 * 是否已找到该行业的认证记录 0为否，1为是
	 */
	int skillMatched = 0;
	
	/**
	 * One progress dialog is shared by the upload and submit requests. Each request passes it back
	 * into HelperUtils.showProgressDialog, and every callback path dismisses it.
	 */
	public ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certificate_layout);
		// industry must parse as an integer, because skilldata compares it with each record's
		// numeric industry id.
		industry=this.getIntent().getExtras().getString("industry");
		skillid=this.getIntent().getExtras().getString("skillid");
		skillname=this.getIntent().getExtras().getString("skillname");
		inView();
		// This runs after inView because its callback writes into the views that inView looked up.
		loadCertificates();
		ActivityFinsh.getInstance().addActivity(this);
	}
	
	private void inView(){
		return_buton = (ImageView) findViewById(R.id.return_botton);
		return_buton.setOnClickListener(this);
		certificate_skill_text = (TextView) findViewById(R.id.certificate_skill_text);
		certificate_number_edittext = (EditText) findViewById(R.id.certificate_number_edittext);
		certificate_time_edittext = (EditText) findViewById(R.id.certificate_time_edittext);
		add_icon = (ImageView) findViewById(R.id.add_icon);
		add_icon.setOnClickListener(this);
		submit_botton = (Button) findViewById(R.id.submit_botton);
		submit_botton.setOnClickListener(this);
		certificate_skill_text.setText(skillname);
		layoutactivity=(LinearLayout)findViewById(R.id.layoutactivity);
		// Tapping the page background hides the soft keyboard.
		layoutactivity.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm6 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm6.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		
		agreement=(RelativeLayout)findViewById(R.id.agreement);
		agreement.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Certificate_Activity.this,HelpActivity.class);
				intent.putExtra("agreement", "2");
				startActivity(intent);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_botton:
			// Back navigation explicitly starts Skill_Activty and finishes, the same as
			// onBackPressed.
			Intent intent = new Intent(this,Skill_Activty.class);
			startActivity(intent);
			finish();
			break;
		case R.id.add_icon:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// Request code 100 is the one onActivityResult checks. The mode extra 0 selects single
			// choice, so max_select_count has no effect here.
			Intent intent1 = new Intent(Certificate_Activity.this, MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent1.putExtra("show_camera", true);
			// 最大图片选择数量
			intent1.putExtra("max_select_count", 9);
			// 设置模式 (0 为单选)
			intent1.putExtra("select_count_mode", 0);
			startActivityForResult(intent1,100);
			break;
		case R.id.submit_botton:
			InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
			skill();
			break;
		}
		
	}
	
	private void skill() {
		
		if(certificate_number_edittext.getText().toString().trim().equals("")){
			showToast("请填写证书编号");
		}else if(certificate_time_edittext.getText().toString().trim().equals("")){
			showToast("请填写证书获得时间");
		}else if(certificate_time_edittext.length()!=10){
			showToast("请正确填写获得时间如：2010-01-01");
		}else if(iconfile==null){
			showToast("请上传认证图片");
		}else{
			
	submitCertificate();
		}
	}
	
	private void submitCertificate() {
		dialog=HelperUtils.showProgressDialog(dialog, Certificate_Activity.this, "资料上传中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		// apikey is the MD5 of a fixed prefix joined with the user id. loadCertificates derives it
		// the same way.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("<api-salt>"+Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("skillid", skillid));
		params.add(new BasicKeyValue("numbering", certificate_number_edittext.getText().toString().trim()));
		params.add(new BasicKeyValue("industry", industry));
		params.add(new BasicKeyValue("gettime", certificate_time_edittext.getText().toString().trim()));
		params.add(new BasicKeyValue("picture", iconfile));
		new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberAuthenticationSkill.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							PersonageData skillDataTemp = new Gson().fromJson(response,
									PersonageData.class);
							int code = skillDataTemp.getCode();
							// On 200 the user is moved to the personal data screen. Any other code
							// leaves the form filled in, so the server message can be acted on and
							// the form resent.
							if (200 == code) {
								dialog.dismiss();
								skillDataTemp.getData();
								Intent intent = new Intent(Certificate_Activity.this, Personage_datumActivity.class);
								startActivity(intent);
								finish();
								showToast(skillDataTemp.getMsg());
							}else {
								dialog.dismiss();
								showToast(skillDataTemp.getMsg());
							}
						} catch (Exception e) {
							dialog.dismiss();
							showToast("网络异常");
						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss();
						showToast("网络联接失败");
					}

				});

	}
	
	/**
	 * Fetches every certification the member holds. A non-200 code is ignored without a message,
	 * which leaves the form empty for a first submission.
	 */
	private void loadCertificates() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("<api-salt>"+Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberSkillsCertification.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							SkillAuthBean skillDataTemp = new Gson().fromJson(response,
									SkillAuthBean.class);
							int code = skillDataTemp.getCode();
							if (200 == code) {
								skillauth=skillDataTemp.getData();
								skilldata(skillauth);
								
							}
						} catch (Exception e) {
							showToast("网络异常");
						}
					}

					@Override
					public void onFailure() {
						showToast("网络联接失败");
					}

				});

	}
	
	/**
	 * Scans every record, and each one whose industry id matches overwrites the fields. With two
	 * matches the last one wins, and each match can raise its own dialog. Status 1 blocks
	 * resubmission, while 0, 2 and 3 keep the button enabled.
	 */
	private void skilldata(List<SkillAuthBean.DataEntity> skilllist){
		if (skilllist.size()>0) {
			for (int i = 0; i < skilllist.size(); i++) {
				// If industry is not numeric, parseInt throws here. This runs inside onSuccess's
				// try, so the user sees the network-error toast instead.
				if (skilllist.get(i).getIndustryid()==Integer.parseInt(industry)) {
					skillMatched = 1;
					certificate_number_edittext.setText(skilllist.get(i).getNumbering());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// gettime is treated as epoch milliseconds. It is formatted to yyyy-MM-dd in
					// the device time zone, so the refilled text is ten characters and passes
					// skill()'s length check.
					String gettime=skilllist.get(i).getGettime()+"";
					String sd = sdf.format(new Date(Long.parseLong(gettime)));
					certificate_time_edittext.setText(sd);
					Picasso.with(this).load("http://203.0.113.18:10000/" + skilllist.get(i).getPicture())
					.resize(150, 150).centerCrop().into(add_icon);
					// Reusing the stored picture name lets the user resubmit without choosing a
					// new image.
					iconfile = skilllist.get(i).getPicture();
					if (skilllist.get(i).getStatus()==0) {
						submit_botton.setClickable(true);
						submit_botton.setText("提交审核");
					}else if (skilllist.get(i).getStatus()==1) {
						submit_botton.setClickable(false);
						submit_botton.setText("审核中");
						AlertDialog.Builder authening=new AlertDialog.Builder(this);
						authening.setTitle("提示：");
						authening.setMessage("正在审核，请耐心等待");
						authening.setNegativeButton("确定",  new  DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// For a record under review, confirming the dialog closes the
								// whole screen.
								finish();
							}
						});
						authening.create().show();
					}else if (skilllist.get(i).getStatus()==2) {
						submit_botton.setClickable(true);
						submit_botton.setText("提交审核");
						AlertDialog.Builder authened=new AlertDialog.Builder(this);
						authened.setTitle("提示：");
						authened.setMessage("您的认证已审核通过，如果重新提交将会重新审核");
						authened.setNegativeButton("确定",  new  DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						authened.create().show();
					}else if (skilllist.get(i).getStatus()==3) {
						submit_botton.setClickable(true);
						submit_botton.setText("提交审核");
						AlertDialog.Builder authenFailed=new AlertDialog.Builder(this);
						authenFailed.setTitle("提示：");
						authenFailed.setMessage("审核失败，请重新提交资料");
						authenFailed.setNegativeButton("确定",  new  DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
						authenFailed.create().show();
					}
				}
			}
			
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this,Skill_Activty.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled selection, or a result for any other request code, is ignored.
		if (Activity.RESULT_OK == resultCode && 100 == requestCode){
			List<String> dataList = data.getStringArrayListExtra("select_result");
			// Each path is uploaded separately. Each upload reopens the dialog, and the last
			// upload to succeed decides iconfile.
			for(String path:dataList){
				requestUploadImage(path);
			}
		}
	}

	
	private boolean first = true;
	/**
	 * 上传认证图片到服务器
	 */
	private void requestUploadImage(String filePath) {
		dialog=HelperUtils.showProgressDialog(dialog, Certificate_Activity.this, "图片上传中...");
		new HttpRequest().post(Certificate_Activity.this, Icon_Url.add_icon, filePath, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() { // 开始
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) { // 上传过程中...
				if (first) {
					first = false;
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { // 上传成功后
				dialog.dismiss();
				try {
					// An empty body, a non-200 code or a parse exception all fall through to the
					// failure toast below. Only the success branch returns early.
					String response = new String(responseBody, Charset.forName("UTF-8"));
					if (!TextUtils.isEmpty(response)) {
						Log.d("22222",response);
						UpiconBean uploadFileBean = new Gson().fromJson(response, UpiconBean.class);
						int code = uploadFileBean.getCode(); // 结果Code
						if(200 == code){ // 成功
							List<String> headerUris = uploadFileBean.getData(); // 图片名
							loadData(headerUris);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				showToast("上传头像失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // 上传失败
				dialog.dismiss();
				showToast("上传头像失败");
			}
		});
	}

	/**
	 * 上传成功，加载到ImageView
	 */
	private void loadData(List<String> headerUris) {
		// A null or empty list leaves iconfile and the image unchanged. With several names, the
		// last one wins both.
		if (headerUris != null && !headerUris.isEmpty()) {
			for(String headerUri:headerUris){
				
				iconfile=headerUri;
				Picasso.with(this).load("http://203.0.113.18:10000/" + headerUri).resize(150, 150).centerCrop().into(add_icon);
			    dialog.dismiss();
			}
		}
	}
	
public void showToast(String toastMsg) {
		
		Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The analytics session is paired across lifecycle calls: it starts here on resume and
		// ends in onPause.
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

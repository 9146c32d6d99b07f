/*
 * Shows the employer guarantee description and forwards its order to payment. onCreate starts two
 * posts back to back without waiting. One loads the guarantee HTML into the WebView. The other
 * fetches the amount, the order number and an "over" status. Tapping the pay button either reports
 * that the privilege is already held (over equal to 3), or opens PayLayoutActivity with the
 * fetched values and finishes. Back and the return button reopen Personage_datumActivity.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.PayBean;
import cn.cq196.ddkg.bean.SafeguBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/** 关于保障服务的详细界面 */

public class Safegu_Activit extends FragmentActivity implements
		View.OnClickListener {

	ImageView return_bbutton;// 返回键
	/** 显示保障描述内容 */
	WebView safegu_html;
	Button safeguard_button;
	PersonageFragment per = new PersonageFragment();

	public ProgressDialog dialog;
	private String money;
	private String Ordernum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.safeguard_layout);
			inView();// 对界面控件实例化及监听器
			// Both requests are started here and both replace the dialog field through HelperUtils
			// before either response arrives. Each callback dismisses whatever dialog the field
			// then holds.
			orderdataButton();
			orderdataButton1();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showToast(String toastMsg) {
		Toast.makeText(Safegu_Activit.this, toastMsg, Toast.LENGTH_SHORT)
				.show();// 提示信息
	}

	/** 对各个界面的控件实例化、监听器 */
	private void inView() {
		return_bbutton = (ImageView) findViewById(R.id.return_botton);
		return_bbutton.setOnClickListener(this);
		safeguard_button = (Button) findViewById(R.id.safeguard_button);
		safeguard_button.setOnClickListener(this);
		/** 实例化web视图 */
		safegu_html = (WebView) this.findViewById(R.id.safegu_html);
		WebSettings webSetting = safegu_html.getSettings();
		webSetting.setJavaScriptEnabled(true);

	}

	// -----------------------------------------------------Listener监听setOnclick区----------------------------------------
	private int atuh = 0;

	/***
	 * 实现OnclickListener 重写 onclick方法，添加点击事件的监听器，处理各种不同的点击事件
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.return_botton:
				Intent intent1 = new Intent(Safegu_Activit.this,
						Personage_datumActivity.class);
				startActivity(intent1);
				finish();
				break;
			case R.id.safeguard_button:
				atuh = 1;
				// over stays 0 until orderdataButton1 succeeds, so a tap before that response goes
				// on to payment. In that case money + "" yields "null" and Ordernum is null.
				if (over == 3) {
					showToast("你已获得雇主保障特权，无需付费");
					break;
				}
				Intent intent = new Intent(Safegu_Activit.this,
						PayLayoutActivity.class);
				/** 订单名字 */
				intent.putExtra("ordername", "雇主保障");
				/** 金额 */
				intent.putExtra("ordermoey", money + "");
				/** 订单号 */
				intent.putExtra("ordernum", Ordernum);
				/** 描述名字 */
				intent.putExtra("orderdescribe", "雇主保障，第三方担保");
				/** 区分续个进里面的 */
				intent.putExtra("Auth", "1");
				startActivity(intent);
				// Finishing here means returning from payment does not come back to this screen.
				finish();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 拦截返回键，返回个人资料界面 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Safegu_Activit.this,
				Personage_datumActivity.class);
		startActivity(intent);
		finish();
	}

	// -----------------------------------------------------Data区--------------------------------------------------

	/** 获取雇主保障描述内容，以HTML形式返回 */
	private void orderdataButton() {
		dialog = HelperUtils.showProgressDialog(dialog, Safegu_Activit.this,
				"获取信息中..."); // 显示进度框
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));

		new HttpRequest().post(this, "http://203.0.113.18:8092/api/getEmerPromise.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							SafeguBean pmlist = gson.fromJson(response,
									SafeguBean.class);
							// The HTML is shown only for code 200; any other code toasts the
							// server's message instead.
							if (pmlist.getCode() == 200) {
								SafeguBean.DataEntity safegudata = pmlist.getData();
								String html = safegudata.getContent();
								safegu_html.loadDataWithBaseURL(null, html,
										"text/html", "utf-8", null);
								dialog.dismiss(); // 关闭对话框

							} else {
								dialog.dismiss(); // 关闭对话框
								showToast(pmlist.getMsg());
							}
						} catch (Exception e) {
							dialog.dismiss(); // 关闭对话框
							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss(); // 关闭对话框
						showToast("网络连接失败，请检查网络！！！"); // 提示信息
					}
				});
	}

	/** 保障状态，为3时表示已获得雇主保障特权 */
	private int over;

	/** 获取雇主保障订单的金额、订单号和保障状态 */
	private void orderdataButton1() {
		dialog = HelperUtils.showProgressDialog(dialog, Safegu_Activit.this,
				"获取信息中..."); // 显示进度框

		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// Type "1" is what this screen sends to the shared order endpoint; PmActivity sends "2".
		params.add(new BasicKeyValue("type", "1"));

		new HttpRequest().post(this, "http://203.0.113.18:8092/api/becomeContractor.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							PayBean pmlist = gson.fromJson(response,
									PayBean.class);
							if (pmlist.getCode() == 200) {
								PayBean.DataEntity safegudata = pmlist.getData();
								/** 金额信息 */
								money = safegudata.getMoney() + "";
								/** 订单号 */
								Ordernum = safegudata.getMemberOrderNum();
								// The only place over is assigned; a failed or non-200 response
								// leaves it 0, so the button proceeds to payment.
								over = safegudata.getOver();
								dialog.dismiss(); // 关闭对话框
							} else {
								dialog.dismiss(); // 关闭对话框
								showToast(pmlist.getMsg());
							}
						} catch (Exception e) {
							dialog.dismiss(); // 关闭对话框
							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss(); // 关闭对话框
						showToast("网络连接失败，请检查网络！！！"); // 提示信息
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 友盟
	 * */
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
}

/*
 * Shows the membership agreement screen and submits a membership order for activation or renewal.
 * On creation it reads "idauth" from the launching intent, labels the button to match, and posts
 * to the server for the agreement HTML, member name and identity badge. Tapping the button opens a
 * duration picker whose choice is kept in pmdata. Confirming computes start and end dates, posts
 * an order, and on code 200 passes amount, order number and dates to PayLayoutActivity. All
 * requests share the one dialog field. Back and the return button both reopen
 * Personage_datumActivity and finish this screen.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.DataEntity;
import cn.cq196.ddkg.bean.PayBean;
import cn.cq196.ddkg.bean.PmData;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;

public class PmActivity extends Activity implements View.OnClickListener {
	private static final String TAG = PmActivity.class.getName();
	TextView name;// 姓名
	CircleImageView pm_name_icon;
	Button pm_button;
	RelativeLayout pm_icon;
	ImageView return_button;// 返回键
	public ProgressDialog dialog;
	WebView htmel;
	PersonageFragment per = new PersonageFragment();
	String Ordernum;
	String money;
	Intent intent;
	/**
	 * Months chosen in the duration dialog. It starts at 1 to match the dialog's preselected first
	 * item and is used both in the end-date arithmetic and as memberWhenlong.
	 */
	int pmdata = 1;
	String idauth;
	/**
	 * Formats only the four-digit year, which orderdataButton1 parses back into an int for the
	 * end-date year.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
	String endDate;// 结束时间
	String startDate;// 开始时间
	/**
	 * Set once in onCreate; it, not the moment of confirming, supplies the year and the start date
	 * of the order.
	 */
	long starttime;// 当前时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the intent has no extras, the getString call throws, and this catch only prints the
		// trace, so the steps after it in this block do not run.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.p_m);
			Bundle b = this.getIntent().getExtras();
			idauth = b.getString("idauth"); // 用来标记 一个会员等级 还是 续费
			// Must run before repersonPmData, because the success callback writes into the views
			// that intView looks up.
			intView();
			repersonPmData();
			/** 记录当前时间 */
			starttime = System.currentTimeMillis();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(String toastMsg) {
		Toast.makeText(PmActivity.this, toastMsg, Toast.LENGTH_SHORT).show();// 提示信息
	}

	/** 对各个控件进行设置、赋值、监听 */
	private void intView() {
		return_button = (ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);
		pm_name_icon = (CircleImageView) findViewById(R.id.pm_name_icon);
		name = (TextView) findViewById(R.id.name);
		pm_button = (Button) findViewById(R.id.pm_button);
		pm_button.setOnClickListener(this);
		htmel = (WebView) this.findViewById(R.id.html);
		WebSettings webSetting = htmel.getSettings();
		webSetting.setJavaScriptEnabled(true);
		pm_icon =(RelativeLayout) findViewById(R.id.pm_icon);
		/** 根据idauth判断是激活会员还是续费会员 */
		if (idauth.equals("1")) {
			pm_button.setText("激活会员");
		} else if (idauth.equals("2")) {
			pm_button.setText("续费会员");
		}

	}

	// -----------------------------------------------------Listener监听setOnclick区----------------------------------------
	/***
	 * 实现OnclickListener 重写 onclick方法，添加点击事件的监听器，处理各种不同的点击事件
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.return_botton:
				Intent intent = new Intent(PmActivity.this,
						Personage_datumActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.pm_button:
				showSingleChoiceDialog();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(PmActivity.this,
				Personage_datumActivity.class);
		startActivity(intent);
		finish();
	};

	// -----------------------------------------------------Data区--------------------------------------------------

	Runnable r = new Runnable() {
		// 实例化一个接口类对象r
		Document doc;

		@Override
		public void run() {
			Log.i(TAG, "FY_go here1");
			try {
				repersonPmData();

			} catch (Exception e) {
				Log.i(TAG, "FY_error");
			}
		}
	};

	/***
	 * 加载会员服务协议，返回的内容为会员服务协议及会员信息
	 */
	private void repersonPmData() {
		// On success Pmlsit dismisses this dialog; the catch and failure branches below dismiss it
		// themselves.
		dialog = HelperUtils.showProgressDialog(dialog, PmActivity.this,
				"获取内容中"); // 显示进度框
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", per.id));
		// apikey is the MD5 of the fixed prefix "ddkg" joined to the same id that fills user and
		// memberid.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + per.id)));
		params.add(new BasicKeyValue("memberid", per.id));
		new HttpRequest().post(this, "http://203.0.113.18:8092/api/memberAaborContractor.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							PmData pmdata = gson.fromJson(response,
									PmData.class);
							DataEntity pmlist = pmdata.getData();
							Pmlsit(pmlist);
						} catch (RuntimeException e) {
							e.printStackTrace();
							// 返回结果异常
							showToast("网络连接错误"); // 提示信息
							dialog.dismiss(); // 关闭对话框
						} catch (Exception e) {
							e.printStackTrace();
							// 返回结果异常
							showToast("网络连接错误"); // 提示信息
							dialog.dismiss(); // 关闭对话框
						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss(); // 关闭对话框
						showToast("网络连接失败"); // 提示信息
					}
				});
	}

	// ------------------------------------Method区---------------------------------------------------------------------------------------

	/** 解析出会员的详细等级以及服务说明 */
	public void Pmlsit(DataEntity pmlist) {

		try {
			String html = pmlist.getContent();
			// The HTML is loaded with a null base URL, so relative links in the content have no
			// host to resolve against.
			htmel.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			name.setText(pmlist.getMembername());
			// Identity 1 selects the first badge; any other value selects the second.
			if (pmlist.getIdentity() == 1) {
				pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
			} else {
				pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
			}
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出单选对话框选择续费时长（默认选中第一项：1个月），选中的月数存入pmdata，点击确定后提交订单
	 */
	public void showSingleChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PmActivity.this);
		// 2.2 构造内容区域
		builder.setTitle("选择续费时间");
		// 声明数据，和默认选中哪一个
		final String[] items = { "1个月", "2个月", "3个月", "6个月", "9个月", "12个月" };
		// "which" is the item index; the switch maps indices 0 to 5 onto 1, 2, 3, 6, 9 and 12
		// months.
		builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 当用户选择以后，获得用户选择的内容
				switch (which) {
				case 0:
					pmdata = 1;
					break;
				case 1:
					pmdata = 2;
					break;
				case 2:
					pmdata = 3;
					break;
				case 3:
					pmdata = 6;
					break;
				case 4:
					pmdata = 9;
					break;
				case 5:
					pmdata = 12;
					break;

				default:
					break;
				}
			}
		});
		// 2.3 添加2个按钮
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Only this button submits an order; cancel just closes the dialog.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				orderdataButton1();

			}
		});

		// 属于弹出型的Dialog
		// 3.构建对话框
		AlertDialog dialog = builder.create();
		// 4.显示对话框
		dialog.show();
	}

	/** 提交会员订单，成功后跳转到支付界面，失败则提示错误信息 */
	private void orderdataButton1() {
		dialog = cn.cq196.ddkg.bean.HelperUtils.showProgressDialog(dialog,
				PmActivity.this, "获取信息中..."); // 显示进度框
		/** 计算会员的开始日期和结束日期 */
		Date currTime = new Date();
		// The year and the start date come from starttime, while the month and day come from the
		// current clock.
		long nowtime = starttime;
		String year1 = sdf.format(nowtime);
		int i = currTime.getMonth() + 1;
		int day = currTime.getDate();
		int year2 = Integer.parseInt(year1);
		// Worked example: month 11 with pmdata 3 gives 14, which is above 12, so the year goes up
		// by one and the month becomes 2. Month 5 with pmdata 6 gives 11 in the same year. The
		// highest case, 12 + 12 - 12, is 12, so the month stays in the range 1 to 12. The day is
		// copied unchanged, and no part is zero-padded.
		if (currTime.getMonth() + 1 + pmdata > 12) {
			int yer = year2 + 1;
			int moth = currTime.getMonth() + 1 + pmdata - 12;
			endDate = yer + "-" + moth + "-" + day;
		} else {
			int yer = year2;
			int moth = currTime.getMonth() + 1 + pmdata;
			endDate = yer + "-" + moth + "-" + day;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Unlike endDate, the start date is zero-padded as yyyy-MM-dd.
		startDate = format.format(nowtime);
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// This screen sends type "2"; Safegu_Activit posts type "1" to the same endpoint.
		params.add(new BasicKeyValue("type", "2"));
		params.add(new BasicKeyValue("status", idauth));
		params.add(new BasicKeyValue("memberSatrtDate", startDate));
		params.add(new BasicKeyValue("memberEndDate", endDate));
		params.add(new BasicKeyValue("memberWhenlong", pmdata + ""));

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
								// pmmoney reads money, Ordernum, startDate, endDate and pmdata
								// from fields, so they must all be assigned before this call.
								pmmoney();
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

	/** 跳转到支付界面，携带信息 */
	private void pmmoney() {
		// "Auth" is "2" here, while Safegu_Activit sends "1". This activity is not finished, so it
		// stays on the back stack under the payment screen.
		intent = new Intent(PmActivity.this, PayLayoutActivity.class);
		/** 订单名称 */
		intent.putExtra("ordername", "会员费用");
		/** 金额 */
		intent.putExtra("ordermoey", money + "");
		/** 订单号 */
		intent.putExtra("ordernum", Ordernum);
		/** 描述名字 */
		intent.putExtra("orderdescribe", "付费会员，享受特权");
		/** 区分续个进里面的 */
		intent.putExtra("Auth", "2");
		/** 等级认证 */
		intent.putExtra("status", idauth);
		intent.putExtra("memberSatrtDate", startDate);
		intent.putExtra("memberEndDate", endDate);
		intent.putExtra("memberWhenlong", pmdata + "");
		startActivity(intent);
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

/*
 * Shows the detail of one released demand (order) and lets the current user start a bid on it.
 * onCreate reads the order id from the intent, binds the views in inView, then posts to the detail
 * endpoint in orderdata. On a 200 code the response goes to showOrder, which fills the header, job
 * fields, authentication checkboxes and image banner, and stores demandtype, the member id, the
 * demand id and the coordinates in fields. onClick later reads those fields: the first button
 * checks demandtype, the second forwards the typed price and demand id, and the map icon forwards
 * lat/lon.
 */
package cn.cq196.ddkg.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.MainBannerAdapter;
import cn.cq196.ddkg.adapter.MainBannerMess;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.OrderCentextBean;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderCentextACtivity extends Activity implements View.OnClickListener {
	/* 轮播数据 */
	List<String> urls;
	/**
	 * Parallel to urls: entry i is the slot number (1 to 5) of the memo image at urls[i]; both
	 * lists are rebuilt by showOrder on each load.
	 */
	List<String> urlsid;
	private CirclePageIndicator indicator;
	MainBannerAdapter adapter;
	/**
	 * Banner items handed to MainBannerAdapter; showOrder clears and refills the list, so a reload
	 * does not append duplicates.
	 */
	List<MainBannerMess> listbean = new ArrayList<MainBannerMess>();
	// 控件
	private boolean isPhoneCanCall;

	Button order_centext_button1, order_centext_button2;
	// 头部
	CircleImageView name_icon;
	TextView name, succeed, all, browse_num, person_num;
	// 工程内容
	TextView money_text, skill_text, day_text, time_text, site_text,
			master_text, worke_text, order_day, describe;
	// 去截
	ImageView return_button, no4;
	// 控件
	EditText rob_money;
	/**
	 * String form of the order's demand type, set in showOrder; checkInput compares it against
	 * fixed codes, so it must be loaded before the first button is pressed.
	 */
	String demandtype = null;
	// 布局
	ViewPager viewFlipper;
	LinearLayout order_centext_layout;
	// 认证
	CheckBox autonym_checkBox, phone_checkBox, certificate_checkBox,
			safeguard_checkBox;
	ScrollView scorll;
	public ProgressDialog dialog;
	/**
	 * Public static, so the value written in onCreate stays set for the process after this screen
	 * closes.
	 */
	public static int CODE = 0;
	ScrollView mScrollView;
	RelativeLayout layoutactivity;

	/**
	 * Publisher member id of the last shown order as an int; mid holds the same value as a string
	 * for the profile intent.
	 */
	public static int Memnumid;
	String mid;// 会员id
	String Requid;// 需求id
	String lat = null;
	String lon = null;
	String orderid;
	/**
	 * Counts from the last loaded order, written in showOrder; being static, they outlive this
	 * activity instance.
	 */
	public static int masterNum;// 师傅总数量
	public static int workNum; // 小工总数量
	/**
	 * Trimmed bid price read from rob_money when the second button is pressed; checkInput2 rejects
	 * it when empty.
	 */
	public static String MONEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.order_centext);
			CODE = 2;
			Bundle bundle = getIntent().getExtras();
			orderid = bundle.getString("orderid");
			// True unless the launching intent's EXTRA_KEY_EVENT extra equals "OrderFragment"; a
			// missing extra yields null, which does not match, so the flag stays true. It is
			// forwarded to PersonageActivity when the avatar is tapped.
			isPhoneCanCall = !TextUtils.equals(
					getIntent().getExtras().getString(
							Intent.EXTRA_KEY_EVENT, null), "OrderFragment");
			// Views must be bound before orderdata runs, because the response callback writes into
			// them.
			inView();
			orderdata();
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void inView() {
		return_button = (ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);

		order_centext_button1 = (Button) findViewById(R.id.order_centext_button1);
		order_centext_button1.setOnClickListener(this);

		rob_money = (EditText) findViewById(R.id.rob_money);

		order_centext_button2 = (Button) findViewById(R.id.order_centext_button2);
		order_centext_button2.setOnClickListener(this);

		// 布局
		order_centext_layout = (LinearLayout) findViewById(R.id.order_centext_layout);
		// The price entry layout stays hidden until checkInput lets the user bid.
		order_centext_layout.setVisibility(View.GONE);

		name_icon = (CircleImageView) findViewById(R.id.name_icon);

		viewFlipper = (ViewPager) findViewById(R.id.viewflipper);

		scorll = (ScrollView) findViewById(R.id.scorll);
		// Content stays hidden until the detail request returns code 200.
		scorll.setVisibility(View.GONE);
		name_icon.setOnClickListener(this);
		no4 = (ImageView) findViewById(R.id.no4);
		no4.setOnClickListener(this);

		indicator = (CirclePageIndicator) findViewById(R.id.banner_indicator);

		name = (TextView) findViewById(R.id.name);

		succeed = (TextView) findViewById(R.id.succeed);
		all = (TextView) findViewById(R.id.all);

		money_text = (TextView) findViewById(R.id.money_text);
		skill_text = (TextView) findViewById(R.id.skill_text);
		day_text = (TextView) findViewById(R.id.day_text);
		time_text = (TextView) findViewById(R.id.time_text);
		site_text = (TextView) findViewById(R.id.site_text);
		master_text = (TextView) findViewById(R.id.master_text);
		worke_text = (TextView) findViewById(R.id.worke_text);
		order_day = (TextView) findViewById(R.id.order_day);

		browse_num = (TextView) findViewById(R.id.browse_num);
		person_num = (TextView) findViewById(R.id.person_num);
		describe = (TextView) findViewById(R.id.describe);

		autonym_checkBox = (CheckBox) findViewById(R.id.autonym_checkBox);

		phone_checkBox = (CheckBox) findViewById(R.id.phone_checkBox);

		certificate_checkBox = (CheckBox) findViewById(R.id.certificate_checkBox);

		safeguard_checkBox = (CheckBox) findViewById(R.id.safeguard_checkBox);

		// Same view as scorll, since both look up R.id.scorll; showOrder uses this reference to
		// scroll back to the top.
		mScrollView = (ScrollView) findViewById(R.id.scorll);
		layoutactivity = (RelativeLayout) findViewById(R.id.layoutactivity);
		// Tapping the background closes the soft keyboard opened for rob_money.
		layoutactivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
			}
		});

	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.return_botton:
				finish();
				break;
			case R.id.order_centext_button1:
				checkInput();
				break;
			case R.id.order_centext_button2:
				// MONEY is stored before checkInput2 runs, because checkInput2 reads the static
				// rather than the EditText.
				MONEY = rob_money.getText().toString().trim();
				checkInput2();
				break;
			case R.id.no4:
				Intent intent = new Intent(this, OrderMapActivity.class);
				intent.putExtra("lat", lat);
				intent.putExtra("lon", lon);
				startActivity(intent);
				break;
			case R.id.name_icon:
				// mid is the publisher's member id filled by showOrder; before the detail loads it
				// is null.
				Intent intent2 = new Intent(this, PersonageActivity.class);
				intent2.putExtra("memid", mid);
				intent2.putExtra(Intent.EXTRA_KEY_EVENT, isPhoneCanCall);

				startActivity(intent2);
				break;
			default:
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Demand type codes map to blocking messages: 2 or 3 means a missing skill; 5, 9, 11 or 16
	 * means no real-name verification; 7, 8, 12, 15 or 18 means no employer guarantee; 6, 10, 13,
	 * 14 or 17 means no skill certification; 19 means the order was already bid on. Any other
	 * code, for example "1", hides the first button and reveals the price entry layout.
	 */
	private void checkInput() {
		if (demandtype.equals("2") || demandtype.equals("3")) {

			Toast.makeText(OrderCentextACtivity.this, "你没有该项技能，请到个人中心设置该技能",
					Toast.LENGTH_SHORT).show();
		} else if (demandtype.equals("5") || demandtype.equals("9")
				|| demandtype.equals("11") || demandtype.equals("16")) {

			Toast.makeText(OrderCentextACtivity.this, "你还未实名认证",
					Toast.LENGTH_SHORT).show();

		} else if (demandtype.equals("7") || demandtype.equals("8")
				|| demandtype.equals("12") || demandtype.equals("15")
				|| demandtype.equals("18")) {
			OrderCentextACtivity.this.showToast("你还未开通雇主保障");

		} else if (demandtype.equals("10") || demandtype.equals("13")
				|| demandtype.equals("17") || demandtype.equals("14")
				|| demandtype.equals("6")) {
			OrderCentextACtivity.this.showToast("你还未技能认证");

		} else if (demandtype.equals("19")) {
			OrderCentextACtivity.this.showToast("你已竞标过该笔订单，不能重复竞标");
		} else {
			order_centext_button1.setVisibility(View.GONE);
			order_centext_layout.setVisibility(View.VISIBLE);
		}

	}

	private void checkInput2() {
		// TextUtils.isEmpty treats both null and "" as empty; input of only spaces becomes ""
		// after the trim and is rejected.
		if (TextUtils.isEmpty(MONEY)) {
			OrderCentextACtivity.this.showToast("请输入竞标价格");
		} else {
			// The partner selection screen receives the demand id and the price as strings.
			Intent intent = new Intent(OrderCentextACtivity.this,
					Select_PartnerACtivity.class);
			intent.putExtra("requid", Requid);
			intent.putExtra("money", MONEY);
			startActivity(intent);
		}
	}

	/**
	 * 土司
	 * 
	 * @param toastMsg
	 */
	public void showToast(String toastMsg) {
		Toast.makeText(OrderCentextACtivity.this, toastMsg, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 订单详情数据
	 */
	private void orderdata() {
		/**
		 * 数据拼接
		 */
		String url = "http://203.0.113.10:8092/api/getReleaseDemandDetail.htm";// 网络地址
		// The dialog is dismissed by showOrder on success, or by the error branches and onFailure
		// below.
		dialog = HelperUtils.showProgressDialog(dialog,
				OrderCentextACtivity.this, "订单详情获取中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();

		params.add(new BasicKeyValue("user", Util.USERID));
		// Both user and memberid are the logged-in user id; apikey is the MD5 of a fixed prefix
		// joined with that id.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// requid is the order id received in the launching intent.
		params.add(new BasicKeyValue("requid", orderid));

		/**
		 * 网络请求
		 */
		new HttpRequest().post(OrderCentextACtivity.this, url, params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							OrderCentextBean oderdata = gson.fromJson(response,
									OrderCentextBean.class);
							int code = oderdata.getCode();
							// Code 200 shows the content and fills it; 255 shows the server
							// message and closes the screen; any other code logs and closes the
							// screen silently.
							if (200 == code) {
								scorll.setVisibility(View.VISIBLE);

								OrderCentextBean.DataEntity order = oderdata
										.getData();
								showOrder(order);
							} else if (code == 255) {
								dialog.dismiss();
								showToast(oderdata.getMsg());
								finish();
							} else {
								dialog.dismiss();
								Log.d("222", "返回的不为200");
								finish();
							}

						} catch (Exception e) {
							dialog.dismiss();
							e.printStackTrace();
							OrderCentextACtivity.this.showToast("网络错误");

						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss();
						OrderCentextACtivity.this.showToast("网络连接失败");
					}

				});

	}

	private void showOrder(final OrderCentextBean.DataEntity order) {
		try {
			if (order != null) {
				String url = null;
				urls = new ArrayList<String>();
				urlsid = new ArrayList<String>();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				// The avatar path is relative to the image host; when it is null, a fixed external
				// image is loaded instead. Picasso crops it to 200×200 for the circular view.
				if (order.getMemberhead() != null) {
					url = "http://203.0.113.10:10000/" + order.getMemberhead();
				} else {
					url = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
				}
				Picasso.with(OrderCentextACtivity.this).load(url)
						.resize(200, 200).centerCrop().into(name_icon);

				name.setText(order.getMembername());// 名称
				succeed.setText("成功派单" + order.getOrdercount() + "次");
				all.setText("累计收到评价" + order.getCountcomment() + "次");

				money_text.setText("￥" + order.getBudget());// 价格
				skill_text.setText(order.getIndustryname());// 行业
				Memnumid = order.getMemberid();
				mid = order.getMemberid() + "";// 会员id
				Requid = order.getRequid() + "";// 需求id

				// Start, end and release times arrive as millisecond counts; they are turned into
				// strings, parsed back with Long.parseLong and formatted as yyyy-MM-dd. A
				// non-numeric value throws, and the outer catch skips every later field.
				String startDate = order.getStartDate() + "";
				String endDate = order.getEndDate() + "";
				String sd = sdf.format(new Date(Long.parseLong(startDate)));
				String sd2 = sdf.format(new Date(Long.parseLong(endDate)));
				// demandtype is set here, so it is still null if an earlier step threw.
				demandtype = order.getDemandtype() + "";
				day_text.setText(sd + "~" + sd2);// 时间

				// When both shift times are present they are shown as "day~night"; otherwise
				// whichever one exists is shown; with neither, a few spaces are shown.
				if (order.getDayshifttime() != null
						&& order.getNightshifttime() != null) {
					time_text.setText(order.getDayshifttime() + "~"
							+ order.getNightshifttime());
				} else if (order.getNightshifttime() != null) {
					time_text.setText(order.getNightshifttime());
				} else if (order.getDayshifttime() != null) {
					time_text.setText(order.getDayshifttime());
				} else {
					time_text.setText("    ");
				}

				site_text.setText(order.getAddr());// 地址
				master_text.setText("师傅X" + order.getMasternum());
				worke_text.setText("小工X" + order.getWorkernum());

				masterNum = order.getMasternum();// 师傅数
				workNum = order.getWorkernum();// 小工数

				String time = sdf.format(new Date(Long.parseLong(order
						.getReleasetime()
						+ "")));
				order_day.setText(time);// 时间
				browse_num.setText(order.getBrowsecount() + "");// 浏览次数
				person_num.setText(order.getBidcount() + "");// 参加人数
				describe.setText(order.getMemo() + "");
				// Coordinates are kept as strings for the map intent; OrderMapActivity parses them
				// back with Double.parseDouble.
				lat = String.valueOf(Util.getLatitude(order.getLat()));
				lon = String.valueOf(Util.getLongitude(order.getLon()));
				// The phone box is checked for every code from 0 to 7. Code 1 adds real-name, 2
				// certificate, 3 guarantee, 4 real-name and certificate, 5 real-name and
				// guarantee, 6 certificate and guarantee, and 7 all three. A value outside 0 to 7
				// leaves the boxes unchanged.
				int auth = order.getAuth();
				if (auth == 0) {
					autonym_checkBox.setChecked(false);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(false);
					safeguard_checkBox.setChecked(false);
				} else if (auth == 1) {
					autonym_checkBox.setChecked(true);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(false);
					safeguard_checkBox.setChecked(false);

				} else if (auth == 2) {
					autonym_checkBox.setChecked(false);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(true);
					safeguard_checkBox.setChecked(false);

				} else if (auth == 3) {
					autonym_checkBox.setChecked(false);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(false);
					safeguard_checkBox.setChecked(true);
				} else if (auth == 4) {
					autonym_checkBox.setChecked(true);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(true);
					safeguard_checkBox.setChecked(false);

				} else if (auth == 5) {
					autonym_checkBox.setChecked(true);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(false);
					safeguard_checkBox.setChecked(true);

				} else if (auth == 6) {
					autonym_checkBox.setChecked(false);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(true);
					safeguard_checkBox.setChecked(true);

				} else if (auth == 7) {
					autonym_checkBox.setChecked(true);
					phone_checkBox.setChecked(true);
					certificate_checkBox.setChecked(true);
					safeguard_checkBox.setChecked(true);
				}
				// Each present memo image is appended together with its slot number, so urls and
				// urlsid stay aligned; for example, if only images 2 and 4 exist, urls has two
				// entries and urlsid is ["2","4"].
				if (order.getMemoimg1() != null) {
					urls.add("http://203.0.113.10:10000/" + order.getMemoimg1());
					urlsid.add("1");

				}
				if (order.getMemoimg2() != null) {
					urls.add("http://203.0.113.10:10000/" + order.getMemoimg2());
					urlsid.add("2");

				}
				if (order.getMemoimg3() != null) {
					urls.add("http://203.0.113.10:10000/" + order.getMemoimg3());
					urlsid.add("3");

				}
				if (order.getMemoimg4() != null) {
					urls.add("http://203.0.113.10:10000/" + order.getMemoimg4());
					urlsid.add("4");

				}
				if (order.getMemoimg5() != null) {
					urls.add("http://203.0.113.10:10000/" + order.getMemoimg5());
					urlsid.add("5");

				}
				listbean.clear();
				for (int i = 0; i < urls.size(); i++) {
					MainBannerMess bean = new MainBannerMess();
					bean.urls = urls.get(i);
					bean.advid = urlsid.get(i);
					listbean.add(bean);
				}
				// A new adapter is built on each load, and the indicator is attached only after
				// the ViewPager has that adapter.
				adapter = new MainBannerAdapter(OrderCentextACtivity.this,
						listbean);
				viewFlipper.setAdapter(adapter);
				indicator.setViewPager(viewFlipper);
				dialog.dismiss();
				// Returns to the top, since filling the views can leave the scroll view positioned
				// further down.
				mScrollView.smoothScrollTo(0, 0);
			} else {
				// Null data only closes the dialog, and no fields are filled.
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng analytics session is paired here with onPause.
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

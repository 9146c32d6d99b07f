/*
 * Shows the app's home screen: a banner carousel of advertisements, an order-count line with a
 * scrolling congratulation text, a grid of up to four outstanding staff members, and four buttons
 * that open other screens. onCreateView first binds the views, then starts three independent POST
 * requests whose callbacks fill those views, so the views must be bound before any response
 * arrives. Each request sends the user id and an MD5 apikey, and only a response code of 200 is
 * treated as data. A Handler message loop advances the banner every five seconds over the shared
 * banner list until the view is destroyed.
 */
package cn.cq196.ddkg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.adapter.HomeWorkAdapter;
import cn.cq196.ddkg.adapter.MainBannerAdapter1;
import cn.cq196.ddkg.adapter.MainBannerMess;
import cn.cq196.ddkg.bean.ExcellentBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.HomeWorkBean;
import cn.cq196.ddkg.bean.TerraceBean;
import cn.cq196.ddkg.home.BazaarActivity;
import cn.cq196.ddkg.home.Excellent_StaffActivity;
import cn.cq196.ddkg.home.LogisticsActivity;
import cn.cq196.ddkg.home.ShoppingActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.MyTextView;
import com.util.request.OnResponseListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
	View view;
	TextView order_num;
	RelativeLayout shopping, bazaar, logistics, home_youxiuguyuan;
	ViewPager viewFlipper;
	MyTextView advertisement_text;
	RadioButton advertisement_1, advertisement_2, advertisement_3,
			advertisement_4;
	private CirclePageIndicator indicator;
	/**
	 * Copied from Util.USERID when the fragment is constructed, so a later change to that field is
	 * not seen by requests made from this instance.
	 */
	String id = Util.USERID;
	MainBannerAdapter1 adapter;
	List<String> urls;
	List<String> advid;
	public ProgressDialog dialog;
	/**
	 * Shared between loadData, which refills it, and bannerHandler, which uses its size to wrap
	 * the page index.
	 */
	List<MainBannerMess> list = new ArrayList<MainBannerMess>();
	/**
	 * Index of the next banner page to show; kept between 0 and list.size() - 1, or 0 when the
	 * list is empty.
	 */
	int bannernu = 0;
	boolean bannerLoaded = false;
	GridView home_work;
	/**
	 * Reused across responses; excelletList clears it before adding beans, so repeated responses
	 * do not pile up entries.
	 */
	List<HomeWorkBean> listbean = new ArrayList<HomeWorkBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any setup failure is only logged, and whatever view was inflated, possibly null, is
		// returned.
		try {
			view = inflater.inflate(R.layout.activity_mainhom, container, false);
			Intview();
			requsetHomeData();
			terraceda();
			excellent();
			// Removing pending messages of kind 1 before posting keeps a single five-second chain
			// running even if onCreateView runs again.
			Message message = bannerHandler.obtainMessage(1);
			bannerHandler.removeMessages(1);
			bannerHandler.sendMessageDelayed(message, 5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public void Intview() {
		order_num = (TextView) view.findViewById(R.id.order_num);
		viewFlipper = (ViewPager) view.findViewById(R.id.viewflipper);
		advertisement_text = (MyTextView) view
				.findViewById(R.id.advertisement_text);
		advertisement_1 = (RadioButton) view
				.findViewById(R.id.radiobutton1);
		advertisement_2 = (RadioButton) view.findViewById(R.id.radiobutton2);
		advertisement_3 = (RadioButton) view.findViewById(R.id.radiobutton3);
		advertisement_4 = (RadioButton) view.findViewById(R.id.radiobutton4);

		shopping = (RelativeLayout) view.findViewById(R.id.shopping_button);
		bazaar = (RelativeLayout) view.findViewById(R.id.bazaar_button);
		logistics = (RelativeLayout) view.findViewById(R.id.logistics_button);
		home_youxiuguyuan = (RelativeLayout) view
				.findViewById(R.id.home_youxiuguyuan);
		indicator = (CirclePageIndicator) view
				.findViewById(R.id.banner_indicator);
		home_work = (GridView) view.findViewById(R.id.home_work);
		shopping.setOnClickListener(this);
		bazaar.setOnClickListener(this);
		logistics.setOnClickListener(this);
		home_youxiuguyuan.setOnClickListener(this);

	}

	/**
	 * Network callbacks can arrive after the fragment has detached, when getActivity() returns
	 * null, so the toast is skipped then.
	 */
	public void showToast(String toastMsg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.shopping_button:
			Intent intent = new Intent(getActivity(), ShoppingActivity.class);
			startActivity(intent);
			break;
		case R.id.bazaar_button:
			Intent intent1 = new Intent(getActivity(), BazaarActivity.class);
			startActivity(intent1);
			break;
		case R.id.logistics_button:
			Intent intent2 = new Intent(getActivity(), LogisticsActivity.class);
			startActivity(intent2);
			break;
		case R.id.home_youxiuguyuan:
			Intent intent3 = new Intent(getActivity(),
					Excellent_StaffActivity.class);
			startActivity(intent3);
			break;
		}
	}

	/**
	 * @Title: requsetHomeData
	 * @Description:获取首页广告
	 */
	private void requsetHomeData() {
		// The current dialog is handed back to the helper and the result stored. It is closed by
		// loadData or by the error branches below.
		dialog = HelperUtils.showProgressDialog(dialog, getActivity(), "广告获取中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", id));
		// The apikey is the MD5 of a fixed prefix joined to the user id; the other two requests
		// build it the same way.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + id)));
		new HttpRequest().post(getActivity(),
				"http://203.0.113.18:8092/api/advertisementList.htm", params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						try {
							HomeListBean homeListBean = new Gson().fromJson(
									response, HomeListBean.class);
							int code = homeListBean.getCode();
							if (200 == code) {
								List<HomeListBean.DataEntity> homeList = homeListBean
										.getData();
								loadData(homeList);
								// Set only after loadData has returned without throwing out of
								// this block.
								bannerLoaded = true;
							} else {
								dialog.dismiss();
								Log.d("222", "无返回数据，或者异常");
							}
						} catch (Exception e) {
							dialog.dismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure() {
						dialog.dismiss();
					}
				});
	}

	/**
	 * @Title: terraceda
	 * @Description: 获取首页订单统计信息
	 */
	private void terraceda() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", id));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + id)));
		new HttpRequest()
				.post(getActivity(),
						"http://203.0.113.18:8092/api/getHomePageOrderCount.htm",
						params, new OnResponseListener() {

							@Override
							public void onSuccess(String response) {
								try {
									TerraceBean terraceBean = new Gson()
											.fromJson(response, TerraceBean.class);
									int code = terraceBean.getCode();
									if (200 == code) {
										TerraceBean.DataEntity terrcedata = terraceBean
												.getData();
										terraceList(terrcedata);
									} else {
										Log.d("222", "无返回数据，或者异常");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure() {
								// Goes through showToast so a failure arriving after detach does
								// not touch a null activity.
								showToast("网络连接失败，请检查网络");
							}
						});

	}

	/**
	 * @Title: excellent
	 * @Description: 获取优秀员工头像
	 */
	private void excellent() {
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", id));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("API_SALT_PLACEHOLDER" + id)));
		// Requests page 1 with four items per page, so at most four staff entries are expected.
		params.add(new BasicKeyValue("page", "1"));
		params.add(new BasicKeyValue("itemsPerPage", "4"));
		new HttpRequest()
				.post(getActivity(),
						"http://203.0.113.18:8092/api/excellentEmp.htm",
						params, new OnResponseListener() {

							@Override
							public void onSuccess(String response) {

								try {
									ExcellentBean excellentBean = new Gson()
											.fromJson(response,
													ExcellentBean.class);
									int code = excellentBean.getCode();
									if (200 == code) {
										List<ExcellentBean.DataEntity> excellentData = excellentBean
												.getData();
										excelletList(excellentData);

									} else {
										Log.d("222", "无返回数据，或者异常");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure() {
								showToast("网络连接失败，请检查网络");
							}
						});
	}

	/**
	 * @Title: excelletList
	 * @Description:优秀员工头像的处理
	 */
	private void excelletList(List<ExcellentBean.DataEntity> excelletdata) {
		try {
			// An empty list leaves the grid as it was; a null list throws inside the try and is
			// only logged.
			if (excelletdata.size() > 0) {
				List<String> name_icon = new ArrayList<String>();
				List<String> name = new ArrayList<String>();
				List<String> name_id = new ArrayList<String>();
				for (int i = 0; i < excelletdata.size(); i++) {
					// A stored head path is prefixed with the image server base. A null path is
					// replaced by a fixed default picture.
					if (excelletdata.get(i).getBasicInfo().getMemberhead() != null) {
						name_icon
								.add("http://203.0.113.18:10000/"
										+ excelletdata.get(i).getBasicInfo()
												.getMemberhead());
					} else {
						name_icon
								.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
					}

					name.add(excelletdata.get(i).getBasicInfo().getMembername());
					// Appending an empty string turns the member id into a String for the bean.
					name_id.add(excelletdata.get(i).getBasicInfo().getMemberid() + "");
				}

				listbean.clear();

				// The three lists always have the same length, because each pass of the loop above
				// adds exactly one item to each.
				for (int i = 0; i < name_id.size(); i++) {
					HomeWorkBean bean = new HomeWorkBean();
					bean.name = name.get(i);
					bean.name_icon = name_icon.get(i);
					bean.name_id = name_id.get(i);
					listbean.add(bean);
				}
				// A new adapter is built on each successful response, replacing the grid's old
				// one.
				HomeWorkAdapter adapter = new HomeWorkAdapter(getActivity(),listbean);
				home_work.setAdapter(adapter);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: terraceList
	 * @Description: 接受后台首页数据处理
	 */
	private void terraceList(TerraceBean.DataEntity terrcedata) {
		// With null data the count and ticker keep their previous text. For example, ordercount 12
		// and money 300 show "12", and the ticker shows the greeting, the phone, then the text
		// with 300.
		if (terrcedata != null) {
			order_num.setText(terrcedata.getOrdercount() + "");
			String greeting = "恭喜" + terrcedata.getMemberphone();
			String deed = "完成" + terrcedata.getMoney() + "元订单！！！";
			advertisement_text.setText(greeting + deed);
		}
	}

	/**
	 * @Title: loadData
	 * @Description: 获取广告图数据处理
	 */
	private void loadData(List<HomeListBean.DataEntity> homeList) {
		try {
			// A null or empty list only closes the dialog, so any banner shown before stays in
			// place.
			if (homeList != null && !homeList.isEmpty()) {
				urls = new ArrayList<String>();
				advid = new ArrayList<String>();
				for (int i = 0; i < homeList.size(); i++) {
					urls.add("http://203.0.113.18:10000/"
							+ homeList.get(i).getPicture());
					advid.add(homeList.get(i).getAdvertisementid() + "");
				}

				list.clear();
				for (int i = 0; i < urls.size(); i++) {
					MainBannerMess bean = new MainBannerMess();
					bean.urls = urls.get(i);
					bean.advid = advid.get(i);
					list.add(bean);
				}
				adapter = new MainBannerAdapter1(getActivity(), list);
				viewFlipper.setAdapter(adapter);
				// The indicator is bound after the adapter is set, so it draws one dot per page of
				// the new list.
				indicator.setViewPager(viewFlipper);
				dialog.dismiss();
			} else {
				dialog.dismiss();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the auto-scroll loop so no pending message touches viewFlipper after the view is
		// gone.
		bannerHandler.removeMessages(1);
		super.onDestroyView();
	}

	// Auto-scrolls the banner every 5 seconds
	private Handler bannerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With three banners the pages shown are 0, 1, 2, then 0 again. With an empty list
				// the index is reset to 0 every time.
				viewFlipper.setCurrentItem(bannernu);
				bannernu++;
				if (bannernu >= list.size()) {
					bannernu = 0;
				}
				// Re-posting here is what makes the loop; only onDestroyView removes the pending
				// message and ends it.
				Message message = bannerHandler.obtainMessage(1);
				bannerHandler.sendMessageDelayed(message, 5000);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Gson target for the advertisement response; only code and data are read by this class.
	 */
	private static class HomeListBean {
		private int code;
		private String msg;
		private String time;
		private List<DataEntity> data;

		public void setCode(int code) {
			this.code = code;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setData(List<DataEntity> data) {
			this.data = data;
		}

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public String getTime() {
			return time;
		}

		public List<DataEntity> getData() {
			return data;
		}

		/**
		 * One advertisement: its numeric id and a picture path relative to the image server base.
		 */
		public static class DataEntity {
			private int advertisementid;
			private String picture;

			public void setPicture(String picture) {
				this.picture = picture;
			}

			public void setAdvertisementid(int advertisementid) {
				this.advertisementid = advertisementid;
			}

			public String getPicture() {
				return picture;
			}

			public int getAdvertisementid() {
				return advertisementid;
			}
		}
	}
}

/*
 * Shows a paged list of orders fetched from a remote service, with a dropdown to filter by
 * industry category and a dropdown to sort by one of four orders. onCreateView binds the views,
 * starts the location client, loads categories into the filter dropdowns and requests page 1. Each
 * user action sets the shared fields orderAuth, skill_id, capacity_id and page and then calls
 * orderData. orderData posts those fields as parameters; on success, orderBean turns the reply
 * into row beans and appends them to shownList, which the list adapter displays. The location
 * listener keeps the latest coordinates for distance sorting.
 */
package cn.cq196.ddkg;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.adapter.OrderAdapterBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.OrderData;
import cn.cq196.ddkg.bean.SkillDataTemp;
import cn.cq196.ddkg.issue.MyAddpter1;
import cn.cq196.ddkg.issue.TemporBean;
import cn.cq196.ddkg.order.MyadapterOrder;
import cn.cq196.ddkg.order.OrderAdapter;
import cn.cq196.ddkg.util.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.MyListView;
import com.util.request.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the item-click listener for every dropdown list and the click listener for both
 * dropdown header buttons, dispatching on the view id.
 */
public class OrderFragment extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Receives periodic fixes from mLocClient and writes them into longitude and latitude.
	 */
	public MyLocationListenner myListener;

	public static final String TAG = OrderFragment.class.getName();

	RelativeLayout order_layout;
	MyListView listview1, listview2, listview3;
	RelativeLayout type_button, capacity_button;
	FrameLayout skill_list, capacity_listview2;
	/**
	 * Row models for the category dropdowns: skillRows1 holds top-level categories and skillRows2
	 * the children of the chosen top-level entry.
	 */
	List<TemporBean> skillRows1 = new ArrayList<TemporBean>();
	List<TemporBean> skillRows2 = new ArrayList<TemporBean>();
	List<TemporBean> skillRows3 = new ArrayList<TemporBean>();
	List<String> temporname1;
	List<String> temporname2;
	List<String> temporid1;
	List<String> temporid2;
	MyAddpter1 adapter2;

	TextView type_text, capacity_text;

	ImageView type_icon, capacity_icon;

	RelativeLayout allButton;
	TextView allButton_text;

	XListView order_listview;
	MyListView capacity_listview;
	OrderAdapter adapter;
	/**
	 * shownList accumulates rows across pages and is what the adapter shows; listbean holds only
	 * the rows built from the latest reply.
	 */
	List<OrderAdapterBean> shownList = new ArrayList<OrderAdapterBean>();
	List<OrderAdapterBean> listbean = new ArrayList<OrderAdapterBean>();
	List<String> urls, site_text, name, day_text, time_text, skill_title,
			master_title, worker_title, money, describe_text, orderid;
	List<Integer> memnumid;
	List<Integer> identity;
	List<TemporBean> capalistbean = new ArrayList<TemporBean>();
	List<SkillDataTemp.DataEntity> skilldata;
	public ProgressDialog dialog;

	/**
	 * capacity_id is sent as the sort type and is the chosen position in capacity_name plus one,
	 * so 3 means the third option, which also sends coordinates.
	 */
	int capacity_id = 2;
	int skill_id = 1;
	/**
	 * skill1 remembers the tapped top-level position so that a later tap in listview2 can find
	 * that parent's children in skilldata.
	 */
	int skill1 = 0, skill2 = 0;
	int page = 1;
	/**
	 * sta1 and sta2 record whether the next tap on the category or sort header should open its
	 * dropdown (true) or close it.
	 */
	private boolean sta1, sta2;
	/**
	 * Sort option labels in the order the server's type codes 1 to 4 expect; positions here map to
	 * capacity_id in onItemClick.
	 */
	String[] capacity_name = { "价格", "时间", "距离", "包工头" };
	List<OrderData.DataEntity> orderlist;

	// 筛选方式：0 全部，1 分类筛选，2 智能排序
	int orderAuth = 0;

	boolean isFirstLoc = true;

	/**
	 * Last known coordinates as strings; both stay null until the first location fix arrives.
	 */
	String longitude, latitude;

	View view;

	/**
	 * Total order count reported by the server, used by onLoadMore to decide whether another page
	 * exists.
	 */
	int total = 0;

	/**
	 * View binding must run before init and the requests, because the callbacks and orderBean use
	 * the list views and the adapter created here. The adapter is built after orderData is called,
	 * which relies on the reply arriving asynchronously.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			view = inflater.inflate(R.layout.order_layout, container, false);
			shownList.clear();
			page = 1;
			inView();
			init();
			orderAuth = 0;
			SkillBean();
			orderData();
			adapter = new OrderAdapter(getActivity(), shownList);
			adapter.setIntentTag("OrderFragment");
			order_listview.setAdapter(adapter);
			order_listview.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					// Pull-to-refresh restarts from page 1 and drops all rows so the reply
					// replaces the list rather than appending to it.
					page = 1;
					shownList.clear();
					orderData();
				}

				@Override
				public void onLoadMore() {
					// Pages hold 9 items. A page is fetched while (page - 1) * 9 < total. With
					// total 20, page 2 passes the first test (18 < 20), page 3 passes the second
					// (20 - 27 = -7 > -9), and page 4 fails both (20 - 36 = -16), so page goes
					// back to 3.
					page++;
					if (page * 9 < total) {
						orderData();
						order_listview.stopLoadMore();
					} else if (total - page * 9 > -9) {
						orderData();
						order_listview.stopLoadMore();
					} else {
						// Undo the increment so the next load-more tries the same page number
						// again.
						page--;
						showToast("已是最后一条消息了");
						order_listview.stopLoadMore();
						order_listview.stopRefresh();
					}

				}
			});

			order_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// Any scroll collapses both dropdowns and resets their headers to the idle
					// icon and grey text.
					type_icon.setImageResource(R.drawable.abber);
					capacity_icon.setImageResource(R.drawable.abber);
					skill_list.setVisibility(View.GONE);
					capacity_listview2.setVisibility(View.GONE);
					capacity_text.setTextColor(Color.rgb(102, 102, 102));
					type_text.setTextColor(Color.rgb(102, 102, 102));
					// Flips the open/close intent of both headers on every scroll state change
					// rather than setting it to a fixed value.
					sta1 = !sta1;
					sta2 = !sta2;
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Guarded because network callbacks can arrive after the fragment has detached, when
	 * getActivity returns null.
	 */
	public void showToast(String toastMsg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Finds every view and wires listeners. Both dropdowns start hidden, and the "All" header
	 * starts highlighted, matching orderAuth 0.
	 */
	private void inView() {
		order_layout = (RelativeLayout) view.findViewById(R.id.order_layout);

		skill_list = (FrameLayout) view.findViewById(R.id.skill_list);
		capacity_listview2 = (FrameLayout) view
				.findViewById(R.id.capacity_listview2);
		type_button = (RelativeLayout) view.findViewById(R.id.type_button);
		type_button.setOnClickListener(this);

		capacity_button = (RelativeLayout) view
				.findViewById(R.id.capacity_button);
		capacity_button.setOnClickListener(this);

		allButton = (RelativeLayout) view.findViewById(R.id.allButton);
		allButton_text = (TextView) view.findViewById(R.id.allButton_text);
		allButton_text.setTextColor(Color.rgb(85, 201, 156));

		allButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selecting "All" clears any filter or sort: orderAuth 0 sends neither industryid
				// nor type, and both header labels return to their defaults.
				resetSelecteViewVlues();
				orderAuth = 0;
				page = 1;
				shownList.clear();
				allButton_text.setTextColor(Color.rgb(85, 201, 156));
				type_text.setTextColor(Color.rgb(102, 102, 102));
				capacity_text.setTextColor(Color.rgb(102, 102, 102));
				type_text.setText("分类筛选");
				capacity_text.setText("智能排序");
				orderData();
			}
		});
		order_listview = (XListView) view.findViewById(R.id.order_listview);
		capacity_listview = (MyListView) view
				.findViewById(R.id.capacity_listview);
		order_listview.setOnItemClickListener(this);
		capacity_listview.setOnItemClickListener(this);

		listview1 = (MyListView) view.findViewById(R.id.listview1);
		listview2 = (MyListView) view.findViewById(R.id.listview2);
		listview3 = (MyListView) view.findViewById(R.id.listview3);
		type_icon = (ImageView) view.findViewById(R.id.type_icon);

		listview1.setOnItemClickListener(this);
		listview2.setOnItemClickListener(this);
		listview3.setOnItemClickListener(this);

		capacity_icon = (ImageView) view.findViewById(R.id.capacity_icon);

		type_text = (TextView) view.findViewById(R.id.type_text);
		type_icon.setImageResource(R.drawable.abber);
		skill_list.setVisibility(View.GONE);
		// sta1 is toggled here and again at the end of the method, so from the default false it
		// ends false, while sta2 is toggled once and ends true.
		sta1 = !sta1;

		capacity_text = (TextView) view.findViewById(R.id.capacity_text);
		capacity_icon.setImageResource(R.drawable.abber);
		capacity_listview2.setVisibility(View.GONE);

		order_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skill_list.setVisibility(View.GONE);
				capacity_listview2.setVisibility(View.GONE);
			}
		});
		sta2 = !sta2;

		sta1 = !sta1;
	}

	/**
	 * Configures and starts the location client with GPS and bd09ll coordinates. Failures are only
	 * logged, so longitude stays null and distance sorting falls back to fixed coordinates.
	 */
	private void init() {
		try {
			myListener = new MyLocationListenner();
			mLocClient = new LocationClient(getActivity());
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();

			option.setOpenGps(true);// 打开gps

			option.setCoorType("bd09ll"); // 设置坐标类型

			// The scan span is in milliseconds, so a new fix is requested every 80 seconds.
			option.setScanSpan(80000);
			mLocClient.setLocOption(option);
			mLocClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 类型列分主列表数据
	 */
	private void SkillBean() {
		// user and memberid carry the same id, and apikey is the MD5 helper's output over a fixed
		// prefix joined to that id; orderData builds the same three parameters.
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));

		new HttpRequest().post(
				getActivity(),
				"http://203.0.113.18:8092/api/getIndustry.htm",
				params, new OnResponseListener() {

					@Override
					public void onSuccess(String response) {

						try {
							Gson gson = new Gson();
							SkillDataTemp skillDataTemp = gson.fromJson(response,
									SkillDataTemp.class);
							// Only code 200 fills the dropdowns; any other code, or a parse
							// failure, leaves the previous category data in place.
							int code=skillDataTemp.getCode();
							if(200==code)
							{
							List<SkillDataTemp.DataEntity> skillDataList =skillDataTemp.getData();
								skillben(skillDataList);
								// skilldata must keep the same order as the rows given to
								// listview1, because onItemClick looks it up by the tapped
								// position.
								skilldata = skillDataTemp.getData();
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure() {

					}

				});
	}

	/**
	 * 请求订单数据
	 */
	private void orderData() {
		// The returned dialog is stored so that whichever callback ends the request can dismiss
		// it.
		dialog = HelperUtils.showProgressDialog(dialog, getActivity(),
				"列表获取中...");

		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));

		params.add(new BasicKeyValue("page", "" + page));
		// Must match the 9 used in onLoadMore's page arithmetic, or paging would stop early or ask
		// for empty pages.
		params.add(new BasicKeyValue("itemsPerPage", "9"));
		// orderAuth picks which single criterion is sent: 1 sends the category id, 2 sends the
		// sort type, and 0 sends neither.
		if (orderAuth == 1) {
			params.add(new BasicKeyValue("industryid", "" + skill_id));
		} else if (orderAuth == 2) {
			params.add(new BasicKeyValue("type", "" + capacity_id));
			// Only the distance sort (capacity_id 3) needs a position. Before the first fix it
			// sends a fixed default point, and coordinates pass through the Util post helpers in
			// both cases.
			if (capacity_id == 3) {
				if (longitude != null) {
					params.add(new BasicKeyValue("longitude", Util
							.postLongitude(longitude)));
					params.add(new BasicKeyValue("latitude", Util
							.postLatitude(latitude)));
				} else {
					params.add(new BasicKeyValue("longitude", Util
							.postLongitude("106.539171")));
					params.add(new BasicKeyValue("latitude", Util
							.postLatitude("29.578852")));
				}
			}
		}

		new HttpRequest().post(
				getActivity(),
				"http://203.0.113.18:8092/api/getGrablist.htm",
				params, new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						// A null response is ignored, leaving page and the list unchanged.
						if (response != null) {
							try {
								Gson gson = new Gson();
								OrderData orderdata = gson.fromJson(response,
										OrderData.class);
								
								
								order_listview.stopLoadMore();
								int code=orderdata.getCode();
								if(code==200)
								{

									order_listview.stopRefresh();
									order_listview.stopLoadMore();

									orderlist = orderdata.getData();
									orderBean(orderlist);

									// total is refreshed from each successful reply, so
									// onLoadMore's bound follows the latest server count.
									total = orderdata.getTotal();

								}
								
								else if(code==201)
								{
									order_listview.stopRefresh();
									order_listview.stopLoadMore();
									showToast("暂无更多订单信息");
									dialog.dismiss();
								}
								
								else {
									// Any other code rolls back the page increment and passes an
									// empty list to orderBean, which redisplays shownList
									// unchanged and dismisses the dialog.
									page--;
									order_listview.stopRefresh();
									order_listview.stopLoadMore();
									orderlist = new ArrayList<OrderData.DataEntity>();
									orderBean(orderlist);
									Log.d("222", "返回的不为200");
									dialog.dismiss();
								}

							} catch (Exception e) {
								// A parse or processing error also rolls back the page so a retry
								// asks for the same page.
								page--;
								 e.printStackTrace();
								dialog.dismiss();
								Toast.makeText(getActivity(), "网络错误",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
					@Override
					public void onFailure() {
						// On transport failure page is decremented to cancel the increment done by
						// onLoadMore.
						page--;
						dialog.dismiss();
						showToast("网络连接失败，请检查网络...");

					}
				});
	}

	/* 订单列表数据处理 */
	public void orderBean(List<OrderData.DataEntity> orderlist) {
		try {
			if (orderlist.size() > 0) {
				order_listview.stopLoadMore();
				urls = new ArrayList<String>();
				name = new ArrayList<String>();
				skill_title = new ArrayList<String>();
				master_title = new ArrayList<String>();
				worker_title = new ArrayList<String>();
				money = new ArrayList<String>();
				describe_text = new ArrayList<String>();
				day_text = new ArrayList<String>();
				time_text = new ArrayList<String>();
				site_text = new ArrayList<String>();
				memnumid = new ArrayList<Integer>();
				orderid = new ArrayList<String>();
				identity = new ArrayList<Integer>();
				urls.clear();
				// Fills one parallel list per column, one entry per order, so index i in every
				// list refers to the same order. A missing avatar path gets a fixed image URL and
				// a missing name gets a single space.
				for (int i = 0; i < orderlist.size(); i++) {
					if (orderlist.get(i).getMemberhead() != null) {
						urls.add("http://203.0.113.18:10000/"
								+ orderlist.get(i).getMemberhead());
					} else {
						urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
					}
					memnumid.add(orderlist.get(i).getMemberid());
					if (orderlist.get(i).getMembername() != null) {
						name.add(orderlist.get(i).getMembername());
					} else {
						name.add(" ");
					}
					identity.add(orderlist.get(i).getIdentity());
					skill_title.add(orderlist.get(i).getInduname());
					master_title.add(orderlist.get(i).getMasternum() + "");

					worker_title.add(orderlist.get(i).getWorkernum() + "");
					money.add("￥" + orderlist.get(i).getBudget());
					describe_text.add(orderlist.get(i).getMemo());
					site_text.add(orderlist.get(i).getAddr());
					orderid.add(orderlist.get(i).getRequid() + "");

					// Start and end dates are epoch milliseconds. They are turned into text and
					// parsed back to long, then formatted as yyyy-MM-dd and joined with "~".
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String startDate = orderlist.get(i).getStartDate() + "";
					String sd = sdf.format(new Date(Long.parseLong(startDate)));
					String endDate = orderlist.get(i).getEndDate() + "";
					String ed = sdf.format(new Date(Long.parseLong(endDate)));
					day_text.add(sd + "~" + ed);
					// Shows whichever shift time is present. When both are present a placeholder
					// is shown, and when both are null the first branch adds null.
					if (orderlist.get(i).getDayshifttime() == null) {
						time_text.add(orderlist.get(i).getNightshifttime());
					} else if (orderlist.get(i).getNightshifttime() == null) {
						time_text.add(orderlist.get(i).getDayshifttime());
					} else {
						time_text.add(".....");
					}

				}
				listbean.clear();
				// memnumid has one entry per order like every other column list, so its size
				// bounds the loop that zips the columns into one bean per row.
				for (int i = 0; i < memnumid.size(); i++) {
					OrderAdapterBean bean = new OrderAdapterBean();
					bean.name = name.get(i);
					bean.day_text = day_text.get(i);
					bean.describe_text = describe_text.get(i);
					bean.master_title = master_title.get(i);
					bean.site_text = site_text.get(i);
					bean.money = money.get(i);
					bean.skill_title = skill_title.get(i);
					bean.time_text = time_text.get(i);
					bean.worker_title = worker_title.get(i);
					bean.icon = urls.get(i);
					bean.orderid = orderid.get(i);
					bean.identity = "" + String.valueOf(identity.get(i));

					listbean.add(bean);
				}
				// Appending instead of replacing is what makes load-more extend the list; callers
				// that want a fresh list clear shownList before calling orderData.
				shownList.addAll(listbean);
				adapter.setData(shownList);
				dialog.dismiss();
			} else {
				adapter.setData(shownList);
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

/*** 类型列表主列表数据处理
	 * @param skillDataList*/
	public void skillben(List<SkillDataTemp.DataEntity> skillDataList) {

		try {
			temporname1 = new ArrayList<String>();
			temporid1 = new ArrayList<String>();

			for (int i = 0; i < skillDataList.size(); i++) {
				temporname1.add(skillDataList.get(i).getName());
			}
			skillRows1.clear();
			for (int i = 0; i < temporname1.size(); i++) {
				TemporBean bean = new TemporBean();
				bean.name = temporname1.get(i);
				skillRows1.add(bean);
			}
			adapter2 = new MyAddpter1(getActivity(), skillRows1);
			listview1.setAdapter(adapter2);
			capalistbean.clear();
			// The sort options do not come from the server, but they are only attached here, so
			// the sort dropdown stays empty until a category reply with code 200 arrives.
			for (int j = 0; j < capacity_name.length; j++) {
				TemporBean bean = new TemporBean();
				bean.name = capacity_name[j];
				capalistbean.add(bean);
			}
			MyadapterOrder adapter_1 = new MyadapterOrder(getActivity(),
					capalistbean);
			capacity_listview.setAdapter(adapter_1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The dispatch is keyed on the parent list's id. Taps on order_listview fall to the
			// default branch and do nothing.
			switch (parent.getId()) {
			case R.id.listview1:
				// A top-level category that has children only fills listview2. One without
				// children is applied as the filter at once, resetting to page 1 and reloading.
				skill1 = position;
				((MyAddpter1) listview1.getAdapter())
						.setItemSelceted(position);
				skillRows2.clear();
				List<SkillDataTemp.DataEntity.ChildrenEntity> skil2 = skilldata.get(position)
						.getChildren();
				if (skil2.size() > 0) {
					temporname2 = new ArrayList<String>();
					temporid2 = new ArrayList<String>();

					for (int i = 0; i < skil2.size(); i++) {
						temporname2.add(skil2.get(i).getName());
					}
					for (int i = 0; i < temporname2.size(); i++) {
						TemporBean bean = new TemporBean();
						bean.name = temporname2.get(i);
						skillRows2.add(bean);
					}
					MyAddpter1 adapter2 = new MyAddpter1(getActivity(),
							skillRows2);
					listview2.setAdapter(adapter2);
				} else if (skil2.size() < 1) {

					String skillName = skilldata.get(skill1).getName();
					skill_id = skilldata.get(skill1).getId();
					type_text.setText(skillName);
					type_text.setTextColor(Color.rgb(85, 201, 156));
					allButton_text.setTextColor(Color.rgb(102, 102, 102));
					capacity_text.setTextColor(Color.rgb(102, 102, 102));

					skill_list.setVisibility(View.GONE);
					type_icon.setImageResource(R.drawable.pull_down);
					sta1 = !sta1;
					skillRows2.clear();
					skillRows3.clear();
					// Clearing shownList and resetting page before orderData makes the filtered
					// reply replace the list rather than add to it.
					shownList.clear();
					page = 1;
					capacity_text.setText("智能排序");
					orderData();
				}
				break;
			// Applies the chosen child as the filter. The header shows "parent>child", with the
			// parent found through skill1, which was saved on the earlier listview1 tap.
			case R.id.listview2:
				skill2 = position;
				((MyAddpter1) listview2.getAdapter())
						.setItemSelceted(position);
				skillRows3.clear();
				List<SkillDataTemp.DataEntity.ChildrenEntity> skil_2 = skilldata.get(skill1)
						.getChildren();
				skil_2.get(position).getChildren();
				String skillName = skilldata.get(skill1).getName();
				String childName = skil_2.get(skill2).getName();
				skill_id = skil_2.get(skill2).getId();
				type_text.setText(skillName + ">" + childName);
				type_text.setTextColor(Color.rgb(85, 201, 156));
				allButton_text.setTextColor(Color.rgb(102, 102, 102));
				capacity_text.setTextColor(Color.rgb(102, 102, 102));
				skill_list.setVisibility(View.GONE);
				type_icon.setImageResource(R.drawable.pull_down);
				sta1 = !sta1;
				skillRows2.clear();
				skillRows3.clear();
				shownList.clear();
				page = 1;
				capacity_text.setText("智能排序");
				orderData();

				break;
			case R.id.capacity_listview:
				// orderAuth is not set here; it was set to 2 when the sort header was tapped, so
				// the reply is sorted by the chosen type. For example, tapping the third option
				// sets capacity_id 3, and orderData then adds coordinates.
				page = 1;
				switch (position) {
				case 0:
					// Each branch differs only in capacity_id and its label. The category label is
					// reset because a sort replaces any category filter.
					capacity_id = 1;
					capacity_text.setText(capacity_name[0]);
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(85, 201, 156));
					allButton_text.setTextColor(Color.rgb(102, 102, 102));
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = !sta2;
					shownList.clear();
					type_text.setText("分类筛选");
					orderData();
					break;
				case 1:
					capacity_id = 2;
					capacity_text.setText(capacity_name[1]);
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(85, 201, 156));
					allButton_text.setTextColor(Color.rgb(102, 102, 102));
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = !sta2;
					shownList.clear();
					type_text.setText("分类筛选");
					orderData();
					break;
				case 2:
					capacity_id = 3;
					capacity_text.setText(capacity_name[2]);
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(85, 201, 156));
					allButton_text.setTextColor(Color.rgb(102, 102, 102));
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = !sta2;
					shownList.clear();
					type_text.setText("分类筛选");
					orderData();
					break;
				case 3:
					capacity_id = 4;
					capacity_text.setText(capacity_name[3]);
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(85, 201, 156));
					allButton_text.setTextColor(Color.rgb(102, 102, 102));
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = !sta2;
					shownList.clear();
					type_text.setText("分类筛选");
					orderData();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The location client stops in onPause, onStop and onDestroy and restarts in onStart, so fixes
	 * are only taken while the fragment is started.
	 */
	@Override
	public void onPause() {
		mLocClient.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		mLocClient.start();
		super.onStart();
	}

	@Override
	public void onStop() {
		mLocClient.stop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * Only the string coordinates are kept for later requests; the location data and the map
	 * status update built here are not stored anywhere.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Log.d("****", "location work site = " + location.getLatitude()
					+ "," + location.getLongitude());

			// Stored as text so they can be passed straight to the Util post helpers in orderData.
			longitude = location.getLongitude() + "";
			latitude = location.getLatitude() + "";

			new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			if (isFirstLoc) {
				isFirstLoc = true;

				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdateFactory.newLatLng(ll);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onClick(View v) {
		// flag is always true, so sta2 = sta2 ? false : flag simply flips sta2.
		boolean flag = true;
		// Runs first on every header tap, closing both dropdowns and setting sta1 and sta2 to true
		// before the branch below reads them.
		resetSelecteViewVlues();
		try {
			switch (v.getId()) {

			case R.id.type_button:
				orderAuth = 1;
				// Opening the category dropdown reloads the categories, so the list reflects the
				// server each time it is shown.
				if (sta1) {
					SkillBean();
					skill_list.setVisibility(View.VISIBLE);
					type_icon.setImageResource(R.drawable.up);
					type_text.setTextColor(Color.rgb(85, 201, 156));
					sta1 = !sta1;
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = sta2 ? false : flag;

				} else {
					skill_list.setVisibility(View.GONE);
					type_icon.setImageResource(R.drawable.abber);
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta1 = !sta1;
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = sta2 ? false : flag;

				}

				break;
			case R.id.capacity_button:
				orderAuth = 2;
				if (sta2) {
					capacity_listview2.setVisibility(View.VISIBLE);
					capacity_icon.setImageResource(R.drawable.up);
					capacity_text.setTextColor(Color.rgb(85, 201, 156));
					sta2 = !sta2;
					skill_list.setVisibility(View.GONE);
					type_icon.setImageResource(R.drawable.abber);
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta1 = sta1 ? false : flag;
				} else {
					capacity_listview2.setVisibility(View.GONE);
					capacity_icon.setImageResource(R.drawable.abber);
					capacity_text.setTextColor(Color.rgb(102, 102, 102));
					sta2 = !sta2;
					skill_list.setVisibility(View.GONE);
					type_icon.setImageResource(R.drawable.abber);
					type_text.setTextColor(Color.rgb(102, 102, 102));
					sta1 = sta1 ? false : flag;
				}
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts both dropdowns in the closed state: hidden, idle icons, grey text, and both flags true
	 * so the next header tap opens.
	 */
	private void resetSelecteViewVlues() {
		sta1 = true;
		sta2 = true;
		skill_list.setVisibility(View.GONE);
		capacity_listview2.setVisibility(View.GONE);
		skill_list.setVisibility(View.GONE);
		capacity_text.setTextColor(Color.rgb(102, 102, 102));
		type_text.setTextColor(Color.rgb(102, 102, 102));
		type_icon.setImageResource(R.drawable.abber);
		capacity_icon.setImageResource(R.drawable.abber);
	}
}

/*
 * Shows a paged, searchable list of rental-market listings and lets the user call a listing's
 * phone number or open its detail screen. Each page of 9 items is posted to the market-list API,
 * and the response is parsed with Gson. shoppingList turns the response into the shared urls and
 * list collections, which GirlAdapter reads by index. Pull-to-refresh resets page to 1, and
 * load-more advances page while the server's total allows. Every edit in the search box re-queries
 * from page 1 and rebuilds the list.
 */
package cn.cq196.ddkg.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.BazaarBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 租凭市场
 *
 */

public class BazaarActivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.shopping);
			// inView must run first, because requestList and the XListView listener below both use
			// listView, which is only assigned there.
			inView();
			// 获取列表接口信息
			requestList();
			listView.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					// 刷新方法
					page = 1;
					// Setting page back to 1 makes shoppingList replace the rows instead of
					// appending to them.
					requestList();
					// The request is asynchronous, so the spinner stops here at once; the response
					// handlers call stopRefresh again.
					listView.stopRefresh();
				}

				@Override
				public void onLoadMore() {
					// 加载方法
					page += 1;
					// page is 1-based with 9 items per page. With total = 20, moving to page 2
					// checks 9 < 20 and requests, page 3 checks 18 < 20 and requests, and page 4
					// checks 27 < 20, so page goes back to 3.
					if ((page - 1) * 9 < total) {
						requestList();
						listView.stopLoadMore();
					} else {
						// Undoes the increment so the next load-more checks the same page again.
						page -= 1;
						showToast("已是最后一条消息了");
						listView.stopLoadMore();
						listView.stopRefresh();
					}

				}
			});
			// Registers this activity with the shared ActivityFinsh instance.
			ActivityFinsh.getInstance().addActivity(this);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	XListView listView;
	LinearLayout location_button;
	LinearLayout myshow_submit_button;
	ImageView return_button;
	EditText seek_edtext;
	TextView shopping_layout_title;
	/**
	 * Shared by reference with GirlAdapter; replaced only when page 1 is loaded and appended to
	 * for later pages.
	 */
	List<String> urls;
	/**
	 * name, title, site, phone and id are rebuilt on every response and only hold that page's
	 * values.
	 */
	List<String> name;
	List<String> title;
	List<String> site;
	List<String> phone;
	List<String> id;
	public ProgressDialog dialog;// 打开对话款
	/**
	 * Current page, 1-based; sent as "page" with itemsPerPage 9.
	 */
	int page = 1;
	/**
	 * Item count reported by the last successful list response; 0 until then. Only onLoadMore
	 * reads it.
	 */
	int total = 0;

	private void inView() {
		listView = (XListView) findViewById(R.id.shopping_content);
		listView.setOnItemClickListener(this);
		location_button = (LinearLayout) findViewById(R.id.location_button);
		location_button.setOnClickListener(this);
		shopping_layout_title = (TextView) findViewById(R.id.shopping_layout_title);// title
		return_button = (ImageView) findViewById(R.id.return_botton);
		return_button.setOnClickListener(this);
		myshow_submit_button = (LinearLayout) findViewById(R.id.myshow_submit_button);
		myshow_submit_button.setOnClickListener(this);
		String layout_title = "租凭市场";
		shopping_layout_title.setText(layout_title);
		seek_edtext = (EditText) findViewById(R.id.seek_edtext);
		seek_edtext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				orderseek();
			}
		});
	}

	public void showToast(String toastMsg) {
		Toast.makeText(BazaarActivity.this, toastMsg, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Given to GirlAdapter by reference and changed in place, so notifyDataSetChanged is enough to
	 * show new rows.
	 */
	List<ItemBean> list = new ArrayList<ItemBean>();
	GirlAdapter adapter;

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			case R.id.return_botton:
				finish();
				break;
			case R.id.myshow_submit_button:
				// 发布信息
				Intent it = new Intent(this,MyShowActivity.class);
				// The "type" extra "2" is passed to both MyShowActivity and MapActivity.
				it.putExtra("type", "2");
				startActivity(it);
				break;
			case R.id.location_button:
				Intent intent = new Intent(this, MapActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;

			default:
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	// 列表接口
	private void requestList() {
		// The helper receives the existing dialog and returns the one to use, so the field is
		// reassigned on every request.
		dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		// apikey is the MD5 of a fixed prefix joined with the user id; orderseek builds it the
		// same way.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// Longitude and latitude are always sent as 0.
		params.add(new BasicKeyValue("longitude", "0"));
		params.add(new BasicKeyValue("latitude", "0"));
		params.add(new BasicKeyValue("page", page + ""));
		params.add(new BasicKeyValue("itemsPerPage", "9"));
		new HttpRequest().post(this, "http://203.0.113.18:8092/api/getMarketList.htm", params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							BazaarBean contendBean = gson.fromJson(response,
									BazaarBean.class);
							int code = contendBean.getCode();
							// Only code 200 fills the list. total is stored after the rows are
							// built.
							if (200 == code) {

								listView.stopLoadMore();
								listView.stopRefresh();
								List<BazaarBean.DataEntity> shoppingdata = contendBean
										.getData();
								shoppingList(shoppingdata);
								total = contendBean.getTotal();
							} else {
								listView.stopLoadMore();
								listView.stopRefresh();
								Log.d("222", "返回的不为200");
								dialog.dismiss();
							}
						} catch (Exception e) {

							listView.stopLoadMore();
							listView.stopRefresh();
							e.printStackTrace();
							dialog.dismiss();
							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {
						listView.stopLoadMore();
						listView.stopRefresh();
						dialog.dismiss();
						showToast("网络连接失败");
					}
				});
	}

	// 列表解析
	private void shoppingList(List<BazaarBean.DataEntity> shoppingdata) {
		try {
			// An empty page leaves the current rows as they are and only closes the dialog.
			if (shoppingdata.size() > 0) {
				if (page == 1) { // 第一页重新开始，以后的页接在已有的行后面
					urls = new ArrayList<>();
					list.clear();
				}
				// Per-response buffers; they are copied into ItemBeans below.
				name = new ArrayList<>();
				title = new ArrayList<>();
				site = new ArrayList<>();
				phone = new ArrayList<>();
				id = new ArrayList<>();
				for (int i = 0; i < shoppingdata.size(); i++) {
					// A null picture gets a fixed placeholder URL, so urls stays index-aligned
					// with list.
					if (shoppingdata.get(i).getPicture() != null) {
						urls.add("http://203.0.113.18:10000/"
								+ shoppingdata.get(i).getPicture());
					} else {
						urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
					}
					name.add(shoppingdata.get(i).getName());
					title.add(shoppingdata.get(i).getDetail());
					site.add(shoppingdata.get(i).getAddress());
					phone.add(shoppingdata.get(i).getPhone());
					id.add(shoppingdata.get(i).getId() + "");
				}
				for (int i = 0; i < name.size(); i++) {
					ItemBean b = new ItemBean();
					b.name = name.get(i);
					b.title = title.get(i);
					b.site = site.get(i);
					b.phone = phone.get(i);
					list.add(b);
				}

				// The adapter is created only for page 1. Later pages append into the same urls
				// and list objects it already holds.
				if (page == 1) {
					adapter = new GirlAdapter(BazaarActivity.this, urls, list);
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			} else {
				dialog.dismiss();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Row count comes from urls and row text from list; both are read by the same position.
	 */
	class GirlAdapter extends BaseAdapter {
		List<String> urls;
		List<ItemBean> list;
		Context context;
		LayoutInflater inflater;

		public GirlAdapter(Context context, List<String> urls,
				List<ItemBean> list) {
			this.urls = urls;
			this.list = list;
			this.context = context;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Null urls gives zero rows; the failure path in orderseek uses this to show an empty
			// list.
			return urls != null ? urls.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return urls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Holder holder = null;
			// Standard view recycling: the Holder caches child views on the row's tag, so
			// findViewById runs only when a row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shopping_adapter,
						parent, false);
				holder = new Holder();
				holder.name_icon = (ImageView) convertView
						.findViewById(R.id.shopping_store_icon);
				holder.name = (TextView) convertView
						.findViewById(R.id.shopping_store_title_text);
				holder.title = (TextView) convertView
						.findViewById(R.id.shopping_store_centent_text);
				holder.site = (TextView) convertView
						.findViewById(R.id.shopping_adapter_location_text);
				holder.phone_icon = (FrameLayout) convertView
						.findViewById(R.id.phone_icon);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// 赋值列表具体内容
			if (position < list.size()) {
				Picasso.with(parent.getContext()).load(urls.get(position))
						.resize(200, 200).centerCrop().into(holder.name_icon);
				holder.name.setText(list.get(position).name);
				holder.title.setText(list.get(position).title);
				holder.site.setText(list.get(position).site);
				// Listeners are set again on every bind because recycled rows move to new
				// positions; each one captures the current position.
				holder.phone_icon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 打电话
						Intent in = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + list.get(position).phone));
						// Without the CALL_PHONE permission the tap does nothing and no permission
						// is requested.
						if (ActivityCompat.checkSelfPermission(context,
								Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
							startActivity(in);
						}
					}
				});

				// Tapping the row opens the detail screen, passing the image URL and the text
				// fields as extras.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到详情页面
						Intent intent = new Intent(context,
								ShoppingCentextActitivy.class);
						intent.putExtra("urls", urls.get(position));
						intent.putExtra("name", list.get(position).name);
						intent.putExtra("title", list.get(position).title);
						intent.putExtra("site", list.get(position).site);
						intent.putExtra("phone", list.get(position).phone);
						startActivity(intent);
					}
				});

			}

			return convertView;

		}

		class Holder {
			ImageView name_icon;
			TextView name;
			TextView title;
			TextView site;
			FrameLayout phone_icon;
		}

	}

	// 搜索
	private void orderseek() {
		// Runs after every change to the search box and always asks for page 1 with the trimmed
		// text as "serch". It does not open a progress dialog of its own.
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("longitude", "0"));
		params.add(new BasicKeyValue("latitude", "0"));
		params.add(new BasicKeyValue("serch", seek_edtext.getText().toString()
				.trim()));
		params.add(new BasicKeyValue("page", 1 + ""));
		params.add(new BasicKeyValue("itemsPerPage", "9"));
		new HttpRequest().post(this, "http://203.0.113.18:8092/api/getMarketList.htm", params,
				new OnResponseListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							BazaarBean contendBean = gson.fromJson(response,
									BazaarBean.class);
							int code = contendBean.getCode();
							// list is cleared and page is set to 1 before parsing, so shoppingList
							// rebuilds urls and installs a new adapter.
							list.clear();
							page = 1;
							if (200 == code) {

								listView.stopLoadMore();
								listView.stopRefresh();
								List<BazaarBean.DataEntity> shoppingdata = contendBean
										.getData();
								shoppingList(shoppingdata);
							} else {
								listView.stopLoadMore();
								listView.stopRefresh();
								// An adapter with null urls reports zero rows, which empties the
								// list; the server's msg is then shown.
								listView.setAdapter(new GirlAdapter(BazaarActivity.this, null, list));
								showToast(contendBean.getMsg());
								dialog.dismiss();
							}
						} catch (Exception e) {

							listView.stopLoadMore();
							listView.stopRefresh();
							e.printStackTrace();
							dialog.dismiss();
							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {
						listView.stopLoadMore();
						listView.stopRefresh();
						dialog.dismiss();
						showToast("网络连接失败");
					}
				});
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics session starts here and is paired with the call in onPause.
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

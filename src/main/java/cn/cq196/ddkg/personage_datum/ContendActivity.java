/*
 * Shows the bids placed on one order, in one of two modes chosen by MyorderActivity's
 * BOSSWORK_NUM. In mode 1 it posts the order id and a page number to the bid-list endpoint. It
 * then flattens each returned bid into parallel per-field lists, zips them into ContendAdapterBean
 * rows and gives those rows, plus an avatar URL list, to a ContendAdapter on a pull-to-refresh
 * XListView. In mode 2 it posts to the bid-detail endpoint and uses Picasso to write one bidder's
 * name, rating, price, verification badges and team avatars into fixed header views. Both modes
 * share the page counter, the progress dialog and the per-field lists, and both need OrderId taken
 * from the intent and the views bound by inView before any request runs.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.ContendAdapter;
import cn.cq196.ddkg.adapter.ContendAdapterBean;
import cn.cq196.ddkg.bean.ContendBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.WorkContendBean;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/*****
 * 订单 中 投标信息 对应的页面  
 * 
 *****/

public class ContendActivity extends Activity implements AdapterView.OnItemClickListener{
	/**
	 * Replaced by a fresh ContendAdapter in onCreate and after every mode-1 response, so any
	 * reference kept to an older instance stops matching what the list shows.
	 */
	ContendAdapter adapter;
	/**
	 * Header widgets bound in inView. Apart from return_button, which closes the screen in both
	 * modes, only the mode-2 path in contendData2 writes to them.
	 */
	ImageView mysafeguard,certificate,autonym,phone,return_button;
	CircleImageView name_icon,master_icon1_1,master_icon2_1,worker_icon1_1,worker_icon2_1,worker_icon3_1;				//用户头像
	TextView grade_num_1,lv_num_1,name,money_num_1;				//用户姓名
	RelativeLayout pm_icon;				//用户主管身份
	/**
	 * Container for the single-bid header; onCreate hides it in mode 1, where the list is used
	 * instead.
	 */
	LinearLayout cotext;
	
	/**
	 * Read only for its masternum and workenum values, which decide how many master and worker
	 * avatar slots are filled for each bid.
	 */
	MyorderActivity myorder=new MyorderActivity();//获取师傅，工人数量
	

	/**
	 * Parallel lists rebuilt for each response: index i in every list, and in urls, refers to the
	 * same bidder, so entries must always be added in the same loop pass.
	 */
	List<String> urls,master_icon1,master_icon2,worker_icon1,worker_icon2,worker_icon3,em_list;
	List<Integer> pm_list,auth,IDNUM;
	List<Double> money_num;
	List<String> membername, lv_num,grade_num;    //人员姓名时间等
	/**
	 * Static, so other classes can read it; holds the order id last sent by either request, parsed
	 * as an int.
	 */
	public static int reuqid;
	
	/**
	 * Order id passed in the intent extras under "orderid"; it is sent as requirementid in mode 1
	 * and as id in mode 2.
	 */
	String OrderId;
	/**
	 * One-based page for the mode-1 request; reset to 1 on refresh and incremented on load-more.
	 */
	int page=1;

	XListView listView;
	/**
	 * Shown before every request and dismissed on every response path, including failures and
	 * exceptions.
	 */
	public ProgressDialog dialog; //创建进度条
	/**
	 * Rows built from the latest response only; cleared before each rebuild and then appended to
	 * contenBean1.
	 */
	List<ContendAdapterBean> contenBean = new ArrayList<ContendAdapterBean>();
	
	/**
	 * Rows from all loaded pages, in load order; this is the list the adapter displays, and it
	 * stays index-aligned with urls.
	 */
	List<ContendAdapterBean> contenBean1 = new ArrayList<ContendAdapterBean >();
	
	/**
	 * Source of BOSSWORK_NUM, which selects list mode (1) or single-bid header mode (2).
	 */
	MyorderActivity orderact=new MyorderActivity();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any exception during setup, such as missing extras or a non-numeric order id, is printed
		// and leaves the screen partly built instead of crashing.
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.order_contend);
			
			// If the intent carries no extras, bu is null and the next line throws, so control
			// jumps to the catch below.
			Bundle bu = getIntent().getExtras();
			OrderId = bu.getString("orderid");
			inView();	
			
			// Mode 1 hides the header and loads the list; mode 2 hides the list and loads one bid
			// into the header. For any other value no request is made and no refresh listener is
			// attached.
			if(orderact.BOSSWORK_NUM==1){
				cotext.setVisibility(View.GONE);
				orderContend();
			}else if(orderact.BOSSWORK_NUM==2){
				listView.setVisibility(View.GONE);
				orderContend2();
			}
			// urls is still null here unless a response has already been handled; contendData
			// installs a new adapter once data is processed.
			adapter=new ContendAdapter(ContendActivity.this, urls,contenBean1 );
			listView.setAdapter(adapter);	
			// Attached after the adapter so that pull and load-more gestures act on a list that
			// already has an adapter.
			pulltorefresh();
			// Registration is the last step, so it is skipped if any earlier step throws.
			ActivityFinsh.getInstance().addActivity(this); 	
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Installs gesture handlers matching the mode chosen in onCreate. Each handler reissues the
	 * same request that the mode used initially.
	 */
	private void pulltorefresh() {
		if(orderact.BOSSWORK_NUM==1){
			listView.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					// Refresh restarts from page 1 and drops the accumulated rows first; otherwise
					// the first page would be appended again after the rows already shown.
					page=1;
					contenBean1.clear();
					orderContend();
					// The refresh indicator is stopped as soon as the request is issued; the
					// response callbacks call stop again, which has no further visible effect.
					listView.stopRefresh();
				}			
				@Override
				public void onLoadMore() {
					// For example, after page 1 has loaded, load-more sets page to 2, and
					// contendData then appends that page's rows and avatars after the existing
					// ones.
					page++;
					orderContend();
					listView.stopLoadMore();				
				}
			});	
			
		}else if(orderact.BOSSWORK_NUM==2){
			listView.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					// Mode 2 re-fetches the same single bid detail; it neither resets page nor
					// clears any list, because contendData2 overwrites the header views directly.
					orderContend2();
					listView.stopRefresh();
				}			
				@Override
				public void onLoadMore() {
					page++;
					orderContend2();
					listView.stopLoadMore();				
				}
			});
		}
	}
	
	//提示
	public void showToast(String toastMsg) {
		Toast.makeText(ContendActivity.this, toastMsg, Toast.LENGTH_SHORT)
				.show();
	}
	
	//获取id
	@SuppressWarnings("deprecation")
	private void inView() {	
		
	// The back button only finishes this activity; nothing is returned to the caller.
	return_button=(ImageView) findViewById(R.id.return_botton);
	return_button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ContendActivity.this.finish();
			}
		});

		// 获取listview id
		listView = (XListView) findViewById(R.id.ordercontend_list);
		// Header container for the mode-2 single-bid view.
		cotext=(LinearLayout) findViewById(R.id.cotext);
		
		//认证信息获取
		name_icon=(CircleImageView) findViewById(R.id.name_icon);	
		
		name=(TextView) findViewById(R.id.name);	
		
		grade_num_1=(TextView) findViewById(R.id.grade_num);
		lv_num_1=(TextView) findViewById(R.id.lv_num);
		
		pm_icon=(RelativeLayout) findViewById(R.id.pm_icon);
		autonym=(ImageView) findViewById(R.id.autonym);
		phone=(ImageView) findViewById(R.id.phone);
		certificate=(ImageView) findViewById(R.id.certificate);
		mysafeguard=(ImageView) findViewById(R.id.mysafeguard);
		
		// Up to two master avatar slots and three worker avatar slots; contendData2 shows or hides
		// each one based on MyorderActivity's counts.
		master_icon1_1=(CircleImageView) findViewById(R.id.master_icon1);
		master_icon2_1=(CircleImageView) findViewById(R.id.master_icon2);
		
		worker_icon1_1=(CircleImageView) findViewById(R.id.worker_icon1);
		worker_icon2_1=(CircleImageView) findViewById(R.id.worker_icon2);
		worker_icon3_1=(CircleImageView) findViewById(R.id.worker_icon3);
		
		money_num_1=(TextView) findViewById(R.id.money_num);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		
	}

	/*******************   发送需要获取竞标信息的  请求地址和参数   ***********************/
	private void orderContend(){
		// The helper receives the current dialog and returns the one to use, which is stored back
		// so later dismiss calls act on the shown instance.
		dialog = HelperUtils.showProgressDialog(dialog, ContendActivity.this, "获取列表信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		// apikey is Md5.getMD5String of a fixed prefix followed by the user id, so it changes
		// whenever Util.USERID changes.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// The mode-1 endpoint identifies the order as requirementid and pages results with the
		// page parameter below.
		params.add(new BasicKeyValue("requirementid", OrderId));
		params.add(new BasicKeyValue("page", "" + page));
		// Integer.parseInt throws NumberFormatException for a non-numeric or null order id, before
		// any request is sent.
		reuqid= Integer.parseInt(OrderId);
		HttpRequest hr =new HttpRequest();
		// The response arrives through OnResponseListener. onSuccess handles the server's code
		// field, and onFailure covers a request that did not complete.
		hr.post(ContendActivity.this, "http://203.0.113.18:8092/api/bidOrderInfo.htm", params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						try {

							Gson gson = new Gson();
							// The whole body is parsed as a ContendBean; a malformed body throws
							// and is handled by the catch below.
							ContendBean contendbean = gson.fromJson(response, ContendBean.class);
							int code = contendbean.getCode();
							List<ContendBean.DataEntity> contenddata = contendbean.getData();
							// Code 200 carries a list of bids, 201 means there are no bids yet,
							// and any other code is reported with the server's own message.
							if (200 == code) { // 说明有订单信息，并且返回数据
								/*************  返回信息处理 *****************/
								listView.stopLoadMore();
								listView.stopRefresh();
								// contendData dismisses the dialog itself on both of its paths,
								// which is why this branch does not.
								contendData(contenddata);

							}else if(code==201){
								listView.stopLoadMore();
								listView.stopRefresh();
								dialog.dismiss();
								showToast("暂无竞标信息，快去邀请好友竞标吧！！！");
							}else{
								listView.stopLoadMore();
								listView.stopRefresh();
								dialog.dismiss();
								
								showToast(contendbean.getMsg());
							}

						} catch (Exception e) {
							// Reached if parsing fails or contendData throws partway through; the
							// dialog is dismissed here, and the generic network-error toast is
							// shown.
							listView.stopLoadMore();
							listView.stopRefresh();
							e.printStackTrace();
							dialog.dismiss();

							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {
						// Transport failure: the list indicators stop and the dialog closes, so
						// the screen does not stay blocked.
						listView.stopLoadMore();
						listView.stopRefresh();
						dialog.dismiss();
						showToast("网络连接失败");
					}
				});

	}
	/*******************   发送需要获取工长 和 合伙人  投标信息请求地址和参数   ***********************/
	private void orderContend2(){
		// Same request setup as orderContend, but for one bid's detail: the order id is sent as
		// id, and no page is sent.
		dialog = HelperUtils.showProgressDialog(dialog, ContendActivity.this, "获取列表信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("id", OrderId));
		reuqid= Integer.parseInt(OrderId);
		HttpRequest hr =new HttpRequest();
		hr.post(ContendActivity.this, "http://203.0.113.18:8092/api/emBidDetail.htm", params,
				new OnResponseListener() {

					@Override
					public void onSuccess(String response) {
						try {

							Gson gson = new Gson();
							// Unlike the mode-1 response, data here is a single DataEntity rather
							// than a list.
							WorkContendBean contendbean = gson.fromJson(response, WorkContendBean.class);
							int code = contendbean.getCode();
							WorkContendBean.DataEntity contenddata = contendbean.getData();
							
							// contendData2 dismisses the dialog on both of its paths.
							if (200 == code) { // 说明有订单信息，并且返回数据
								listView.stopLoadMore();
								listView.stopRefresh();
								contendData2(contenddata);
							}else if(201==code){
								listView.stopLoadMore();
								listView.stopRefresh();
								dialog.dismiss();
								showToast("暂无最新信息");
							} else {
								listView.stopLoadMore();
								listView.stopRefresh();
								// For codes other than 200 and 201 only a debug log line is
								// written; no toast is shown.
								Log.d("222", "无返回数据，或者异常");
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

	/*******************   返回竞标信息处理   ***********************/
	private void contendData(List<ContendBean.DataEntity>contenddata2) {
		
				// An empty page skips all list building and only reinstalls the adapter over the
				// existing contenBean1 rows.
				if(contenddata2.size()>0){
					// Avatar URLs are kept across load-more pages so they stay index-aligned with
					// contenBean1. For example, if page 1 returns 3 bids and page 2 returns 2,
					// both urls and contenBean1 end up with 5 entries.
					if(page==1 || urls==null){   //加载更多时接着上一页的头像
						urls=new ArrayList<String>();
					}
					
					// The per-field lists hold only the current page, because their rows are
					// carried forward through contenBean1 and not through these lists.
					membername=new ArrayList<String>();  //保存竞标人的名字
					lv_num=new ArrayList<String>();  //保存竞标人的LV，司龄
					pm_list=new ArrayList<Integer>(); //保存竞标人的pm身份
					auth=new ArrayList<Integer>();   //保存竞标人认证信息
					grade_num= new ArrayList<String>();   //保存竞标人评价
					money_num=new ArrayList<Double>();   //保存竞标人的价格
					master_icon1=new ArrayList<String>();   //保存竞标人师傅1信息
					master_icon2=new ArrayList<String>();   //保存竞标人师傅2信息
					worker_icon1=new ArrayList<String>();   //保存竞标人工人1信息
					worker_icon2=new ArrayList<String>();   //保存竞标人工人2信息
					worker_icon3=new ArrayList<String>();   //保存竞标人工人3信息
					em_list=new ArrayList<String>();
					IDNUM=new ArrayList<Integer>();  								//保存竞标人的编号
					
					// Each pass adds exactly one entry to every per-field list and to urls,
					// whichever branches it takes, so the zip loop below can use a single index.
					for(int i=0;i<contenddata2.size();i++){
							ContendBean.DataEntity.BidPartnerInfoEntity contendmasinfo=contenddata2.get(i).getBidPartnerInfo();			//竞标人信息
							ContendBean.DataEntity.BidMemberGradeInfoEntity contendmendgrade=contenddata2.get(i).getBidMemberGradeInfo();	//竞标人的方案报价 等级LV 等信息
							ContendBean.DataEntity.BidMemberBasicInfoEntity contendbasicinfo=contenddata2.get(i).getBidMemberBasicInfo();	//竞标人基本信息
							ContendBean.DataEntity.BidMemberCommentInfoEntity contendgrade=contenddata2.get(i).getBidMemberCommentInfo();     //竞标人的评价
							ContendBean.DataEntity.BidMemberAuInfoEntity contendauin=contenddata2.get(i).getBidMemberAuInfo();				//竞标人认证信息
							
							List<ContendBean.DataEntity.BidPartnerInfoEntity.MasterInfoEntity>mas;
							// A missing master or worker array becomes an empty list, so the size
							// checks below route that bid to the fallback avatars.
							if(contendmasinfo.getMasterInfo()!=null){
								mas=contendmasinfo.getMasterInfo();				//用户师傅信息
							}else{
								mas=new ArrayList<ContendBean.DataEntity.BidPartnerInfoEntity.MasterInfoEntity>();
							}
							List<ContendBean.DataEntity.BidPartnerInfoEntity.WorkInfoEntity>wor;
							if(contendmasinfo.getWorkInfo()!=null){
								wor=contendmasinfo.getWorkInfo();					//用户工人信息
							}else{
								wor=new ArrayList<ContendBean.DataEntity.BidPartnerInfoEntity.WorkInfoEntity>();
							}
							//添加用户头像
							if(contendbasicinfo.getMemberhead()!=null){
								urls.add("http://203.0.113.18:10000/"+contendbasicinfo.getMemberhead());
							}else{
								urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
							}
							// Each add here reads from the nested entries fetched above, so a bid
							// missing any of those entries throws. The catch in orderContend then
							// reports a network error for the whole page.
							IDNUM.add(contendbasicinfo.getId());
							em_list.add(""+contendbasicinfo.getMemberid());
							membername.add(contendbasicinfo.getMembername());    //添加竞标姓名信息
							pm_list.add(contendbasicinfo.getIdentity());      //添加竞标人的PM身份
							lv_num.add(contendmendgrade.getGradenum());   //添加竞标人的LV,司龄
							auth.add(contendauin.getAuth());   //添加竞标人认证信息
							grade_num.add(""+contendgrade.getCountavage());   //添加竞标人的评分
							money_num.add(contendbasicinfo.getQuotedPrice());   //添加竞标人的报价
							
							//工长信息
							if(mas.size()>0){//说明有工长信息 返回来
								
								if(myorder.masternum==0){ //说明没有工长
									master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								}else if(myorder.masternum==1 || mas.size()<2){ // 说有1个工长，或只返回了1个工长
									if(mas.get(0).getMemberhead()!=null){
										master_icon1.add("http://203.0.113.18:10000/"+mas.get(0).getMemberhead());
										master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else{
										master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}

								}else if(myorder.masternum>=2){ // 说明两个工长
									if(mas.get(0).getMemberhead()!=null && mas.get(1).getMemberhead()!=null){
										master_icon1.add("http://203.0.113.18:10000/"+mas.get(0).getMemberhead());
										master_icon2.add("http://203.0.113.18:10000/"+mas.get(1).getMemberhead());
									}else if(mas.get(0).getMemberhead()!=null && mas.get(1).getMemberhead()==null){ //说明要的是第一个工长
										master_icon1.add("http://203.0.113.18:10000/"+mas.get(0).getMemberhead());
										master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(mas.get(1).getMemberhead()!=null && mas.get(0).getMemberhead()==null){ //说明要的是第二个工长
										master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										master_icon2.add("http://203.0.113.18:10000/"+mas.get(1).getMemberhead());
									}else{
										master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}
								}else{
									master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								}
							}else{   //没有信息
								master_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								master_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								
							}
							
							//工人信息
							if(wor.size()>0){//说明有工人信息 返回来
								
								if(myorder.workenum==0){ //说明没有工人
									worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								}else if(myorder.workenum==1 || wor.size()<2){ // 说有1个工人，或只返回了1个工人
									if(wor.get(0).getMemberhead()!=null){
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else{
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}

								}else if(myorder.workenum==2 || wor.size()<3){ // 说明两个工人，或只返回了2个工人
									// Slots 1 and 3 are decided by whether the member's head is
									// null, while slot 2 is decided by whether the element at
									// index 1 is null.
									if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null){
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null){ //说明要的是第一个工人
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null){ //说明要的是第二个工人
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else{
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}
								}else if(myorder.workenum>=3){ 
									if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null && wor.get(2).getMemberhead()!=null){
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://203.0.113.18:10000/"+wor.get(2).getMemberhead());
									}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null && wor.get(2).getMemberhead()==null){ //说明要的是第一个工人
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null && wor.get(2).getMemberhead()==null){ //说明要的是第二个工人
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(wor.get(0).getMemberhead()==null && wor.get(1)==null && wor.get(2).getMemberhead()!=null){ //说明要的是第三个工人
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://203.0.113.18:10000/"+wor.get(2).getMemberhead());
									}else if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null && wor.get(2).getMemberhead()==null){ //说明要的是第一个工人 和第二个工人
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null && wor.get(2).getMemberhead()!=null){ //说明要的是第二个工人 和第三个工人
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://203.0.113.18:10000/"+wor.get(1).getMemberhead());
										worker_icon3.add("http://203.0.113.18:10000/"+wor.get(2).getMemberhead());
									}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null && wor.get(2).getMemberhead()!=null){ //说明要的是第一个工人 和第三个工人
										worker_icon1.add("http://203.0.113.18:10000/"+wor.get(0).getMemberhead());
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://203.0.113.18:10000/"+wor.get(2).getMemberhead());										
									}else{
										worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
										worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									}
								}else{
									worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
									worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								}
							}else{
								worker_icon1.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								worker_icon2.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								worker_icon3.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
								
							}

					}
				// Cleared so that this page's rows are appended to contenBean1 exactly once.
				contenBean.clear();
				// IDNUM has one entry per bid on this page, so it sets the loop length for zipping
				// all the parallel lists into adapter rows.
				for (int i = 0; i < IDNUM.size(); i++) {
					ContendAdapterBean con = new ContendAdapterBean();
					con.name=membername.get(i);  //记录名字
					con.lv_num= lv_num.get(i);   //记录竞标人的LV，司龄
					con.grade_num=grade_num.get(i);   //记录竞标人的评价
					con.pm=pm_list.get(i);        //记录竞标人的PM身份
					con.auth=auth.get(i);     //记录竞标人的认证信息
					con.money_num=money_num.get(i);   //记录竞标人的报价
					con.master_icon1=master_icon1.get(i);   //记录竞标人师傅1信息
					con.master_icon2=master_icon2.get(i);   //记录竞标人师傅2信息
					con.worker_icon1=worker_icon1.get(i);   //记录竞标人工人1信息
					con.worker_icon2=worker_icon2.get(i);   //记录竞标人工人2信息
					con.worker_icon3=worker_icon3.get(i);   //记录竞标人工人3信息	
					
					con.id=IDNUM.get(i);      //记录竞标人的编号
					con.em=em_list.get(i);
					contenBean.add(con);
					
				}
			
				// Appends this page after the earlier pages; a refresh has already emptied
				// contenBean1 before page 1 is requested again.
				contenBean1.addAll(contenBean);			
				// A new adapter is installed instead of notifying the old one, so the list rebinds
				// to the current urls and contenBean1.
				adapter=new ContendAdapter(ContendActivity.this, urls,contenBean1 );
				listView.setAdapter(adapter);	
				
				dialog.dismiss();
				}else{
					adapter=new ContendAdapter(ContendActivity.this, urls,contenBean1 );
					listView.setAdapter(adapter);	
					
					dialog.dismiss();
				
				}
				
	}
	
	/**
	 * Fills the mode-2 header from one bid's detail. Every field is written directly to a view, so
	 * repeated calls overwrite the previous values.
	 */
	private void contendData2(WorkContendBean.DataEntity contenddata) {
		// A null data entity only dismisses the dialog and leaves the header as it was.
		if(contenddata!=null){
			urls=new ArrayList<String>();
			
			membername=new ArrayList<String>();  //保存竞标人的名字
			lv_num=new ArrayList<String>();  //保存竞标人的LV，司龄
			pm_list=new ArrayList<Integer>(); //保存竞标人的pm身份
			auth=new ArrayList<Integer>();   //保存竞标人认证信息
			grade_num= new ArrayList<String>();   //保存竞标人评价
			money_num=new ArrayList<Double>();   //保存竞标人的价格
			master_icon1=new ArrayList<String>();   //保存竞标人师傅1信息
			master_icon2=new ArrayList<String>();   //保存竞标人师傅2信息
			worker_icon1=new ArrayList<String>();   //保存竞标人工人1信息
			worker_icon2=new ArrayList<String>();   //保存竞标人工人2信息
			worker_icon3=new ArrayList<String>();   //保存竞标人工人3信息
			em_list=new ArrayList<String>();
			IDNUM=new ArrayList<Integer>();  								//保存竞标人的编号
			
				WorkContendBean.DataEntity.BidMemberGradeInfoEntity contendmendgrade=contenddata.getBidMemberGradeInfo();	//竞标人的方案报价 等级LV 等信息
				WorkContendBean.DataEntity.BidMemberCommentInfoEntity contendgrade=contenddata.getBidMemberCommentInfo();     //竞标人的评价
				WorkContendBean.DataEntity.BidMemberAuInfoEntity contendauin=contenddata.getBidMemberAuInfo();				//竞标人认证信息
				WorkContendBean.DataEntity.BidMemberBasicInfoEntity contendbasicinfo=contenddata.getBidMemberBasicInfo();	//竞标人基本信息
				WorkContendBean.DataEntity.BidPartnerInfoEntity contendmasinfo=contenddata.getBidPartnerInfo();			//竞标人信息
				List<WorkContendBean.DataEntity.BidPartnerInfoEntity.MasterInfoEntity>master=contendmasinfo.getMasterInfo();			//竞标人的师傅信息
				List<WorkContendBean.DataEntity.BidPartnerInfoEntity.WorkInfoEntity>work=contendmasinfo.getWorkInfo();				//竞标人的工人信息
				
				//添加头像信息
				String name_icon_url;
				// Same avatar rule as the list mode: the server prefix plus the relative path, or
				// the fallback image when the path is missing.
				if(contendbasicinfo.getMemberhead()!=null){
					name_icon_url="http://203.0.113.18:10000/"+contendbasicinfo.getMemberhead();
				}else{
					name_icon_url="http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
				}
				// Picasso loads the image and puts it into the view without blocking this method;
				// a later load into the same view takes that view over.
				Picasso.with(ContendActivity.this).load(name_icon_url).into(name_icon);				
				name.setText(contendbasicinfo.getMembername());    //添加竞标姓名信息
				// Identity 1 or 2 selects one of two badge backgrounds; any other value leaves the
				// layout's default background.
				if(contendbasicinfo.getIdentity()==1){             //添加竞标人的PM身份
					pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
				}else if(contendbasicinfo.getIdentity()==2){
					pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
				}				
				lv_num_1.setText(contendmendgrade.getGradenum());   //添加竞标人的LV,司龄
				grade_num_1.setText(""+contendgrade.getCountavage());   //添加竞标人的评分
				/********* 添加竞标人的报价    */
				money_num_1.setText("￥"+contendbasicinfo.getQuotedPrice());
				
				// Values 0 to 7 turn on the second drawable variant for autonym, certificate and
				// mysafeguard in combinations; phone always uses its second variant. For example,
				// 5 gives autonym2, certificate1 and mysafeguard2, and 7 gives the second variant
				// of all three.
				int authType=contendauin.getAuth();                 //添加竞标人的认证信息
				switch (authType) {
				case 0:
					autonym.setBackgroundResource(R.drawable.autonym1);	
					phone.setBackgroundResource(R.drawable.phone2);	
					certificate.setBackgroundResource(R.drawable.certificate1);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
					break;
				case 1:
					autonym.setBackgroundResource(R.drawable.autonym2);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate1);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
					break;
				case 2:
					autonym.setBackgroundResource(R.drawable.autonym1);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate2);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
					break;
				case 3:
					autonym.setBackgroundResource(R.drawable.autonym1);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate1);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
					break;
				case 4:
					autonym.setBackgroundResource(R.drawable.autonym2);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate2);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
					break;
				case 5:
					autonym.setBackgroundResource(R.drawable.autonym2);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate1);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
					break;
				case 6:
					autonym.setBackgroundResource(R.drawable.autonym1);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate2);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
					break;
				case 7:
					autonym.setBackgroundResource(R.drawable.autonym2);	
					phone.setBackgroundResource(R.drawable.phone2);		
					certificate.setBackgroundResource(R.drawable.certificate2);	
					mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
					break;
				
				// Values outside 0 to 7 leave all four badges as they were.
				default:
					break;
				}
				// Null arrays become empty lists, so the size tests below stay valid.
				List<WorkContendBean.DataEntity.BidPartnerInfoEntity.MasterInfoEntity>mas;
				if(contendmasinfo.getMasterInfo()!=null){
					mas=contendmasinfo.getMasterInfo();				//用户师傅信息
				}else{
					mas=new ArrayList<WorkContendBean.DataEntity.BidPartnerInfoEntity.MasterInfoEntity>();
				}
				List<WorkContendBean.DataEntity.BidPartnerInfoEntity.WorkInfoEntity>wor;
				if(contendmasinfo.getWorkInfo()!=null){
					wor=contendmasinfo.getWorkInfo();					//用户工人信息
				}else{
					wor=new ArrayList<WorkContendBean.DataEntity.BidPartnerInfoEntity.WorkInfoEntity>();
				}
				//工长信息
				if(myorder.masternum==0 || (myorder.masternum==1 && myorder.workenum==0)){ //没有工长，或只有1个工长且没有工人
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon1_1);
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon2_1);
					master_icon1_1.setVisibility(View.GONE);
					master_icon2_1.setVisibility(View.GONE);
				}else if(myorder.masternum==1 || mas.size()<2){ // 说有1个工长，或只返回了不到2个工长
					if(mas.size()>0 && mas.get(0).getMemberhead()!=null){
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+mas.get(0).getMemberhead()).into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon2_1);
					}else{
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon2_1);

					}
					master_icon1_1.setVisibility(View.VISIBLE);
					master_icon2_1.setVisibility(View.GONE);

				}else if(myorder.masternum>=2){ // 说明两个工长
					if(mas.get(0).getMemberhead()!=null && mas.get(1).getMemberhead()!=null){
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+mas.get(0).getMemberhead()).into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+mas.get(1).getMemberhead()).into(master_icon2_1);
					}else if(mas.get(0).getMemberhead()!=null && mas.get(1).getMemberhead()==null){ //说明要的是第一个工长
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+mas.get(0).getMemberhead()).into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon2_1);
					}else if(mas.get(1).getMemberhead()!=null && mas.get(0).getMemberhead()==null){ //说明要的是第二个工长
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+mas.get(1).getMemberhead()).into(master_icon2_1);
					}else{
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(master_icon2_1);
					}
					master_icon1_1.setVisibility(View.VISIBLE);
					master_icon2_1.setVisibility(View.VISIBLE);
				}
				//工人信息
				if(myorder.workenum==0){ //说明没有工人
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					worker_icon1_1.setVisibility(View.GONE);
					worker_icon2_1.setVisibility(View.GONE);
					worker_icon3_1.setVisibility(View.GONE);
				}else if(myorder.workenum==1 || wor.size()<2){ // 说有1个工人，或只返回了不到2个工人
					if(wor.size()>0 && wor.get(0).getMemberhead()!=null){
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else{
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}
					worker_icon1_1.setVisibility(View.VISIBLE);
					worker_icon2_1.setVisibility(View.GONE);
					worker_icon3_1.setVisibility(View.GONE);

				}else if(myorder.workenum==2 || wor.size()<3){ // 说明两个工人，或只返回了2个工人
					if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null){
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null){ //说明要的是第一个工人
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null){ //说明要的是第二个工人
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else{
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}
					worker_icon1_1.setVisibility(View.VISIBLE);
					worker_icon2_1.setVisibility(View.VISIBLE);
					worker_icon3_1.setVisibility(View.GONE);
				}else if(myorder.workenum>=3){ 
					if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null && wor.get(2).getMemberhead()!=null){
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(2).getMemberhead()).into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null && wor.get(2).getMemberhead()==null){ //说明要的是第一个工人
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null && wor.get(2).getMemberhead()==null){ //说明要的是第二个工人
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()==null && wor.get(1)==null && wor.get(2).getMemberhead()!=null){ //说明要的是第三个工人
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(2).getMemberhead()).into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()!=null && wor.get(1)!=null && wor.get(2).getMemberhead()==null){ //说明要的是第一个工人 和第二个工人
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()==null && wor.get(1)!=null && wor.get(2).getMemberhead()!=null){ //说明要的是第二个工人 和第三个工人
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(1).getMemberhead()).into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(2).getMemberhead()).into(worker_icon3_1);
					}else if(wor.get(0).getMemberhead()!=null && wor.get(1)==null && wor.get(2).getMemberhead()!=null){ //说明要的是第一个工人 和第三个工人
						Picasso.with(ContendActivity.this).load("http://203.0.113.18:10000/"+wor.get(0).getMemberhead()).into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
					}else{
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
						Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					}
					worker_icon1_1.setVisibility(View.VISIBLE);
					worker_icon2_1.setVisibility(View.VISIBLE);
					worker_icon3_1.setVisibility(View.VISIBLE);
				}else{
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon1_1);
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon2_1);
					Picasso.with(ContendActivity.this).load("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg").into(worker_icon3_1);
					worker_icon1_1.setVisibility(View.VISIBLE);
					worker_icon2_1.setVisibility(View.VISIBLE);
					worker_icon3_1.setVisibility(View.VISIBLE);
				}
			
		// Dismissed only after every header write has been issued; Picasso may still be loading
		// images after this point.
		dialog.dismiss();				
		}else{
			dialog.dismiss();
		}
}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Reports this screen resuming to the MobclickAgent analytics library; it is paired with the
	 * onPause call below so the library can time each visit.
	 */
	@Override
	public void onResume() {
		super.onResume();		
		MobclickAgent.onResume(this);
	}
	/**
	 * Closes the analytics session opened in onResume; without it the library cannot end the visit
	 * for this screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//友盟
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

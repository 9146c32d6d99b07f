/*
 * Displays a grid of images from a list of URLs and drives the flow for hiring a chosen applicant.
 * Callers set emid, money and myid, then call showAlerDialog. Its neutral button runs
 * chooseWorker, which shows a progress dialog and posts the choice to the server. A response whose
 * code is 200 goes to ordermy, which opens PayLayoutActivity with the order number, order id and
 * amount. A non-200 code, an exception while parsing, or a failed request shows a toast and
 * dismisses the progress dialog.
 */
package cn.cq196.ddkg.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.GutaBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.personage_datum.ContendActivity;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.personage_datum.PayLayoutActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class OrderCentextAdapter extends BaseAdapter{
	
	/**
	 * Kept in a field rather than a local because chooseWorker creates it and the response
	 * callbacks or ordermy must dismiss it later.
	 */
	public ProgressDialog dialog;
	Context context;
	LayoutInflater inflater;
	List<String> urls;
	/**
	 * Row rendering does not read this list; both the row count and the images come from urls
	 * alone.
	 */
	List<ContendAdapterBean> list;
	MyorderActivity myorder = new MyorderActivity();
	ContendActivity contend = new ContendActivity();
	/**
	 * emid, money and myid must be set before the confirm button is pressed, because chooseWorker
	 * reads them when it builds the request; money is also forwarded to the payment screen.
	 */
	public String emid;
	public String money;
	public int myid;
	public int Itemid;
	
	public OrderCentextAdapter(Context context,List<String> urls,List<ContendAdapterBean> list){
		this.list = list;
		this.urls = urls;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows urls only, so a null urls list gives an empty grid.
		return urls != null?urls.size():0;
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class Holder{
		ImageView iconview;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.gridview_adapter,parent,false);
			holder = new Holder();
			holder.iconview = (ImageView)convertView.findViewById(R.id.iconview);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		// Guards against a position past the end of urls, since Picasso loads urls.get(position)
		// directly.
		if(position < urls.size()){
			Picasso.with(parent.getContext()).load(urls.get(position))
			.into(holder.iconview);
		}
		return convertView;
	}

	public void showAlerDialog(){
		AlertDialog.Builder buider = new AlertDialog.Builder(context);
		buider.setTitle("提示？");
		buider.setMessage("确定雇他么？");
		// The positive button has no action; only the neutral button submits the choice.
		buider.setPositiveButton("取消",new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		buider.setNeutralButton("确定", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chooseWorker();
			}
		});
		buider.create().show();
	}
	/**
	 * 提交雇佣选择
	 */
	private void chooseWorker() {
		// The helper reuses or creates the progress dialog, and the returned instance is stored so
		// the callbacks below can dismiss it.
		dialog = HelperUtils.showProgressDialog(dialog, context, "提交信息中...");
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();// 存放请求参数
		params.add(new BasicKeyValue("user", Util.USERID));
		// The apikey is the MD5 of a fixed prefix joined with the user id, so it changes with the
		// logged-in user.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		// requid is read from the reuqid field of the contend instance and sent as text.
		params.add(new BasicKeyValue("requid", contend.reuqid+""));
		params.add(new BasicKeyValue("id", myid+""));//  你选的人的ID
		params.add(new BasicKeyValue("emid", emid));// 成功应征者的Id
		params.add(new BasicKeyValue("quotedPrice", money));// 老板出价金钱

		new HttpRequest().post(context,
				"http://203.0.113.18:8092/api/getChoiceEm.htm", params,
				new OnResponseListener() { // 调取选择应征者接口

					@Override
					public void onSuccess(String response) {
						if (response != null) {
							Gson gson = new Gson();
							try {
								GutaBean contbean = gson.fromJson(response, GutaBean.class);//解析json数据传到实体对象
								int code = contbean.getCode();//获取请求响应码
								// Only code 200 moves on to the payment step; any other code shows
								// the server's own message.
								if (200 == code) {
									GutaBean.DataEntity orderdata =  contbean.getData();
									ordermy(orderdata);
								} else {
									showToast(contbean.getMsg());//弹出响应错误或失败信息
									dialog.dismiss();
								}

							} catch (Exception e) {
								e.printStackTrace();
								dialog.dismiss();
								showToast("网络错误");
							}
						}
					}

				
					@Override
					public void onFailure() {//请求失败执行的方法
						dialog.dismiss();
						showToast("网络连接失败，请检查网络状态...");
					}
				});
	}
	// 弹出信息
		public void showToast(final String toastMsg) {
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
		}
	/**
	 * Turns the server's order data into a PayLayoutActivity launch, with orderid converted to
	 * text; a null data entity only closes the progress dialog.
	 */
	private void ordermy(GutaBean.DataEntity orderdata) {
			if(orderdata!=null){
				String ordernum = orderdata.getMemberOrderNum();
				String orderid = orderdata.getOrderid()+"";
				Intent intent = new Intent(context,PayLayoutActivity.class);
				intent.putExtra("ordernum", ordernum);//订单号
				intent.putExtra("ordername", "雇他工作");//订单名称
				intent.putExtra("ordermoey", money);//金钱
				intent.putExtra("orderid", orderid);//订单ID
				intent.putExtra("orderdescribe", "支付佣金雇佣他人");//订单描述
				context.startActivity(intent);
	 			dialog.dismiss();
			}else{
				dialog.dismiss();
			}
		}	
	
}

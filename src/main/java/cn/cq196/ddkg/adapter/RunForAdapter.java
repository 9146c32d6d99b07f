/*
 * Lists the user's posted job requests and lets each one be viewed or cancelled. getView binds a
 * RunForBean to a recycled row. Tapping the row opens ContendActivity for its requid. Tapping the
 * delete icon stores the row's index and requid, then asks for confirmation. Confirming runs
 * OrderDelet, which posts the cancellation and, on code 200, removes the stored index from list
 * and redraws. Itemid and intId are shared by all rows, so the response acts on whichever row was
 * tapped last.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.BossRunForBean;
import cn.cq196.ddkg.personage_datum.ContendActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class RunForAdapter extends BaseAdapter {
	public ProgressDialog dialog;
	Context context;
	LayoutInflater inflater;
	List<RunForBean> list;
	/**
	 * The requid of the row waiting to be cancelled; OrderDelet sends it to the server.
	 */
	String intId;
	/**
	 * The index removed from list when a cancellation succeeds; it is set by the delete click.
	 */
	int Itemid;

	/**
	 * Replaces the backing list and redraws; a null list gives zero rows.
	 */
	public void setData(List<RunForBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public RunForAdapter(Context context, List<RunForBean> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Holder {
		public ImageView delet_button;
		public TextView site_text;
		public TextView money_num;
		public TextView runfor_num;
		public TextView day_num;
		public TextView describe;
		public TextView worke_num;
		public TextView mater_num;
		public TextView skill_num;
		public TextView type_num;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myorder_adapter2, parent,
					false);
			holder = new Holder();
			holder.type_num = (TextView) convertView
					.findViewById(R.id.type_num);
			holder.skill_num = (TextView) convertView
					.findViewById(R.id.skill_num);
			holder.money_num = (TextView) convertView
					.findViewById(R.id.money_num);
			holder.mater_num = (TextView) convertView
					.findViewById(R.id.mater_num);
			holder.worke_num = (TextView) convertView
					.findViewById(R.id.worke_num);
			holder.describe = (TextView) convertView
					.findViewById(R.id.describe);
			holder.runfor_num = (TextView) convertView
					.findViewById(R.id.runfor_num);
			holder.day_num = (TextView) convertView.findViewById(R.id.day_num);
			holder.site_text = (TextView) convertView
					.findViewById(R.id.site_text);
			holder.delet_button = (ImageView) convertView
					.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Guards against positions past the end of list before any field is read.
		if (position < list.size()) {
			holder.type_num.setText(list.get(position).type_num);// 工程类别
			holder.skill_num.setText(list.get(position).skill_num);// 技工
			holder.money_num.setText(list.get(position).money_num);// 钱
			holder.mater_num.setText(list.get(position).mater_num);// 师傅
			holder.worke_num.setText(list.get(position).worke_num);// 小工
			holder.describe.setText(list.get(position).describe);// 工作描述
			holder.runfor_num.setText(list.get(position).runfor_num);// 应征人表示
			holder.day_num.setText(list.get(position).day_num);// 工作时间
			holder.site_text.setText(list.get(position).site_text);// 工作地点

			// mater_num and worke_num must be non-null because equals is called on them.
			// Zero-count text hides the view but keeps its space.
			if (list.get(position).mater_num.equals("师傅X0")) {
				holder.mater_num.setVisibility(View.INVISIBLE);
			} else {
				holder.mater_num.setVisibility(View.VISIBLE);
			}
			if (list.get(position).worke_num.equals("小工X0")) {
				holder.worke_num.setVisibility(View.INVISIBLE);
			} else {
				holder.worke_num.setVisibility(View.VISIBLE);
			}
			// The delete click records its state before the dialog opens, because OrderDelet reads
			// intId when it sends the request and the callback reads Itemid when the reply
			// arrives.
			holder.delet_button.setOnClickListener(new View.OnClickListener() {// 取消订单
						@Override
						public void onClick(View v) {
							Itemid = position;
							intId = list.get(position).requid;
							showAlerDialog();
						}
					});
			// The whole-row click opens the detail screen; requid is joined to an empty string so
			// the extra is always put as a String.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//查看详情页面
					Intent intent = new Intent(context,ContendActivity.class);
					intent.putExtra("orderid", list.get(position).requid+"");
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	// 弹出信息
	public void showToast(final String toastMsg) {
		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * 点击删除招聘的订单
	 */
	private void OrderDelet() {
		// Parameters carry the user id twice, an apikey that is the MD5 of a fixed prefix plus the
		// user id, and the requid stored by the last delete click.
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();// 存放请求参数
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg"
				+ Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("requid", intId));

		new HttpRequest().post(
				context,
				"http://203.0.113.18:8092/api/getCancelReleasedemandOrder.htm",
				params, new OnResponseListener() { // 调取取消订单接口

					@Override
					public void onSuccess(String response) {
						// Parsing runs inside try, so a malformed reply shows an error toast
						// instead of ending the app.
						try {
							Gson gson1 = new Gson();
							BossRunForBean bossrunfor = gson1.fromJson(
									response, BossRunForBean.class);
							int code = bossrunfor.getCode();
							// On code 200 the row at Itemid is removed from list, which is the
							// same object the caller passed in, and notifyDataSetChanged redraws
							// without it. For example, cancelling the third row removes index 2,
							// and the rows after it move up one place.
							if (200 == code) {
								showToast("取消成功！！！");
								list.remove(Itemid);
								notifyDataSetChanged();
							} else {
								showToast(bossrunfor.getMsg());// 弹出响应错误信息
								dialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
							dialog.dismiss();
							showToast("网络错误");
						}
					}

					@Override
					public void onFailure() {// 请求失败执行的方法
						// A failed request shows a toast asking the user to check the network.
						dialog.dismiss();
						showToast("删除信息失败，请检查网络状态...");
					}
				});
	}

	/**
	 * In the confirmation dialog the positive button closes with no action and the neutral button
	 * runs OrderDelet, so a cancellation is sent only after the user confirms it.
	 */
	public void showAlerDialog() {
		AlertDialog.Builder buider = new AlertDialog.Builder(context);
		buider.setTitle("提示？");
		buider.setMessage("确实取消订单？");
		buider.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		buider.setNeutralButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						OrderDelet();
					}
				});
		buider.create().show();
	}
}

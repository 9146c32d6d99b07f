/*
 * Lists orders as rows and opens the matching evaluation screen when a row's evaluate button is
 * tapped. setData replaces the list and redraws the rows. getView fills each recycled row from a
 * RunForBean, hides the master and worker counts when their text shows zero, and loads the avatar
 * through Picasso. The click handler reads myorder.BOSSWORK_NUM to choose between
 * BossEvaluateActivity and WorkEvaluteActivity, and passes the row's order number and order id to
 * the chosen screen.
 */
package cn.cq196.ddkg.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.BossEvaluateActivity;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.personage_datum.WorkEvaluteActivity;
import cn.cq196.ddkg.register.LoginActivity;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class OrderEvaluate_Adapter extends BaseAdapter{
	public ProgressDialog dialog;
	Context context;
	LayoutInflater inflater;
	List<RunForBean> list;
	LoginActivity login = new LoginActivity();
	MyorderActivity myorder = new MyorderActivity();
	/**
	 * intId and Itemid record the requid and the position of the last tapped row; this adapter
	 * only writes them.
	 */
	public String intId;
	int Itemid;
	/**
	 * One tag is shared by every avatar load, so Picasso can pause or cancel all of the row
	 * requests together through this object.
	 */
	Object tag = new Object();
	public OrderEvaluate_Adapter(Context context, List<RunForBean> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Swaps in a new list and redraws; passing null makes getCount return 0.
	 */
	public void setData(List<RunForBean> list) {
		this.list = list;
		notifyDataSetChanged();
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
		public TextView name;
		public TextView site_text;
		public TextView day_num;
		public TextView describe;
		public TextView worke_num;
		public TextView mater_num;
		public TextView skill_num;
		public TextView type_num;
		public LinearLayout evaluate_button;
		public CircleImageView name_icon;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myorder_adapter, parent,
					false);
			holder = new Holder();
			holder.type_num = (TextView)convertView.findViewById(R.id.type_num);
			holder.skill_num = (TextView)convertView.findViewById(R.id.skill_num);
			holder.mater_num = (TextView)convertView.findViewById(R.id.mater_num);
			holder.worke_num = (TextView)convertView.findViewById(R.id.worke_num);
			holder.describe = (TextView)convertView.findViewById(R.id.describe);
			holder.day_num = (TextView)convertView.findViewById(R.id.day_num);
			holder.site_text = (TextView)convertView.findViewById(R.id.site_text);
			holder.name_icon = (CircleImageView)convertView.findViewById(R.id.name_icon);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.evaluate_button = (LinearLayout)convertView.findViewById(R.id.evaluate_button);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Guards against positions past the end of list before indexing it.
		if (position < list.size()) {
			holder.type_num.setText(list.get(position).type_num);//工程类别
			holder.skill_num.setText(list.get(position).skill_num);//技工
			holder.mater_num.setText(list.get(position).mater_num);//师傅
			holder.worke_num.setText(list.get(position).worke_num);//小工
			holder.describe.setText(list.get(position).describe);//工作描述
			holder.day_num.setText(list.get(position).day_num);//工作时间
			holder.site_text.setText(list.get(position).site_text);//工作地点
			holder.name.setText(list.get(position).name);
			// mater_num must be non-null here because equals is called on it. When the text is
			// exactly the zero-count string, the view becomes INVISIBLE, which keeps its space so
			// the row layout does not shift.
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
			// Each avatar is scaled and centre-cropped to 200 by 200 pixels before it is drawn
			// into the circular view.
			Picasso.with(parent.getContext()).load(list.get(position).name_icon)
			// 设置尺寸
			.resize(200, 200)
			// 截取正方形
			.centerCrop()
			.tag(tag)
			.into(holder.name_icon);
			
			// The listener is set again on every bind because rows are recycled, and the final
			// position ties each click to the row that was just bound.
			holder.evaluate_button.setOnClickListener(new View.OnClickListener() {//进入评价页面
				
				@Override
				public void onClick(View v) {
					intId = list.get(position).requid;
					Itemid = position;
					// A BOSSWORK_NUM of 1 opens the screen where the boss rates the worker, and 2
					// opens the screen where the worker rates the boss; any other value makes the
					// tap do nothing.
					if (myorder.BOSSWORK_NUM==1) {//老板评价工人
						Intent intent = new Intent(context,
								BossEvaluateActivity.class);
						// Both screens get the order number under the key "code" and the order id
						// under "orderid".
						intent.putExtra("code", list.get(position).ordernum);
						intent.putExtra("orderid", list.get(position).orderid);
						context.startActivity(intent);
					} else if (myorder.BOSSWORK_NUM==2) {//工人评价老板
						Intent intent = new Intent(context,
								WorkEvaluteActivity.class);
						intent.putExtra("code", list.get(position).ordernum);
						intent.putExtra("orderid", list.get(position).orderid);
						context.startActivity(intent);
					}
				}
			});
		}
		return convertView;
	}
	// 弹出信息
		public void showToast(final String toastMsg) {
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
		}
	
}

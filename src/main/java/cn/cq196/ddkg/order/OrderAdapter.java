/*
 * Binds a list of OrderAdapterBean rows into order_adapter views, reusing each row's child lookups
 * through a Holder stored as the view tag. Each bind loads the avatar with Picasso, fills the text
 * fields and picks the master and worker labels from identity and the two counts. It also sets a
 * click listener that opens OrderCentextACtivity with the row's orderid and the tag from
 * setIntentTag. setData swaps the backing list and refreshes the attached ListView.
 */
package cn.cq196.ddkg.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.OrderAdapterBean;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	Context context;
	List<OrderAdapterBean> list;
	LayoutInflater inflater;
	/**
	 * Passed to the order screen under Intent.EXTRA_KEY_EVENT; it is null until setIntentTag is
	 * called.
	 */
	private String mIntentTag;

	public OrderAdapter(Context ctx, List<OrderAdapterBean> list) {
		this.list = list;
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	public void setData(List<OrderAdapterBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	public void setIntentTag(String str) {
		mIntentTag = str;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, but getItem and getView still read list directly.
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

	/**
	 * One tag for every Picasso request from this adapter, so Picasso can pause or cancel those
	 * loads as a group.
	 */
	Object tag = new Object();

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Holder holder;
		// A new view has its children looked up once; a recycled one reuses its Holder. Every
		// field below is therefore reset on each bind, or the previous row's data would show.
		if (view == null) {
			view = inflater.inflate(R.layout.order_adapter, parent, false);
			holder = new Holder();
			holder.icon = (CircleImageView) view.findViewById(R.id.name_icon);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.skill_title = (TextView) view
					.findViewById(R.id.skill_title);
			holder.master_title = (TextView) view
					.findViewById(R.id.master_title);
			holder.worker_title = (TextView) view
					.findViewById(R.id.worker_title);
			holder.money = (TextView) view.findViewById(R.id.money);
			holder.describe_text = (TextView) view
					.findViewById(R.id.describe_text);
			holder.day_text = (TextView) view.findViewById(R.id.day_text);
			holder.time_text = (TextView) view.findViewById(R.id.time_text);
			holder.site_text = (TextView) view.findViewById(R.id.site_text);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		// A position past the end of the current list returns the view unbound.
		if (position < list.size()) {
			Picasso.with(parent.getContext()).load(list.get(position).icon)
					.resize(200, 200).centerCrop().tag(tag).into(holder.icon);
			holder.name.setText(list.get(position).name);
			holder.skill_title.setText(list.get(position).skill_title);
			holder.master_title.setText("师傅X" + list.get(position).master_title);
			holder.worker_title.setText("小工X" + list.get(position).worker_title);
			// identity, master_title and worker_title must be non-null here, because equals is
			// called on each. Identity 2 replaces the master count with a 包工头 label and hides the
			// worker count; identity 1 shows both counts.
			if (list.get(position).identity.equals("2")) {
				holder.master_title.setText("包工头");
				holder.worker_title.setVisibility(View.GONE);
			} else if (list.get(position).identity.equals("1")) {
				holder.master_title.setText("师傅X" + list.get(position).master_title);
				holder.worker_title.setVisibility(View.VISIBLE);
			}
			//有师父项就才显示
			if (list.get(position).master_title.equals("0")) {    
				holder.master_title.setVisibility(View.GONE);
			} else {
				holder.master_title.setVisibility(View.VISIBLE);
			}
			
			// Example: identity 2 with worker count 3 skips both branches, so the worker label
			// stays hidden from above. Identity 1 with worker count 0 hides it, and any count
			// other than 0 shows it.
			if (list.get(position).worker_title.equals("0")) {
				holder.worker_title.setVisibility(View.GONE);
			} else if (!list.get(position).identity.equals("2")) {
				holder.worker_title.setVisibility(View.VISIBLE);
			}
			holder.money.setText(list.get(position).money);
			holder.describe_text.setText(list.get(position).describe_text);
			holder.day_text.setText(list.get(position).day_text);
			holder.time_text.setText(list.get(position).time_text);
			holder.site_text.setText(list.get(position).site_text);
			// The listener reads list when tapped, so after setData it uses the new list at this
			// position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String orderid = list.get(position).orderid;
					Intent intent = new Intent(context,
							OrderCentextACtivity.class);
					intent.putExtra("orderid", orderid);
					intent.putExtra(Intent.EXTRA_KEY_EVENT, mIntentTag);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	class Holder {
		CircleImageView icon;
		TextView name;
		TextView skill_title;
		TextView master_title;
		TextView worker_title;
		TextView money;
		TextView describe_text;
		TextView day_text;
		TextView time_text;
		TextView site_text;
	}

}

/*
 * Shows a list of MyMoneyAdapterBean as rows, each with an icon, a label, a day and a sum. setData
 * swaps in a new list and calls notifyDataSetChanged so the view redraws. A null list shows no
 * rows. getView reuses recycled rows through a Holder tag that keeps the four views.
 */
package cn.cq196.ddkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cq196.ddkg.R;

import java.util.List;

/**
 * Rows of the money account: income or withdrawal, its day and its sum.
 */
public class MyMoneyAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<MyMoneyAdapterBean> list;

	public MyMoneyAdapter(Context context, List<MyMoneyAdapterBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the reference and leaves the old list untouched. Passing null empties the view,
	 * because getCount maps null to zero.
	 */
	public void setData(List<MyMoneyAdapterBean> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mymoney_adapter, parent, false);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.money_icon);
			holder.money_text = (TextView) convertView.findViewById(R.id.money_text);
			holder.day_text = (TextView) convertView.findViewById(R.id.day_text);
			holder.money_num = (TextView) convertView.findViewById(R.id.money_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MyMoneyAdapterBean bean = list.get(position);
		// icon 1 picks the income picture. Any other value, e.g. 0 or 2, picks the withdrawal
		// picture.
		holder.icon.setImageResource(bean.icon == 1 ? R.drawable.money_income : R.drawable.money_withdraw);
		// The icon and all three texts are set on each bind, so a recycled row keeps nothing from
		// the row it showed before.
		holder.money_text.setText(bean.money_text);
		holder.day_text.setText(bean.day_text);
		holder.money_num.setText(bean.money_num);
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView money_text;
		TextView day_text;
		TextView money_num;
	}
}

/*
 * Shows the name of each TemporBean in one listview_item row. Unlike MyAddpter1 it keeps no
 * selection, so every row looks the same.
 */
package cn.cq196.ddkg.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.issue.TemporBean;

import java.util.List;

/**
 * The sort options of the grab list, one name a row.
 */
public class MyadapterOrder extends BaseAdapter {
	List<TemporBean> list;
	LayoutInflater inflater;

	public MyadapterOrder(Context context, List<TemporBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than a NullPointerException.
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
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is; only the text differs between rows, so nothing else
		// needs resetting.
		if (view == null) {
			view = inflater.inflate(R.layout.listview_item, parent, false);
		}
		((TextView) view.findViewById(R.id.textView1)).setText(list.get(position).name);
		return view;
	}
}

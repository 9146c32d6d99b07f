/*
 * Shows the name of each TemporBean in one listview_item row and marks the selected position.
 * setItemSelceted stores the position and calls notifyDataSetChanged, so getView runs again and
 * repaints every visible row.
 */
package cn.cq196.ddkg.issue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cq196.ddkg.R;

import java.util.List;

/**
 * One level of a trade picker: the names of a list of TemporBean, the chosen row highlighted.
 */
public class MyAddpter1 extends BaseAdapter {
	List<TemporBean> list;
	LayoutInflater inflater;
	/**
	 * -1 matches no position, so nothing is highlighted until a row is picked.
	 */
	int selected = -1;

	public MyAddpter1(Context context, List<TemporBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/** Highlights the row at the position; -1 highlights none. */
	public void setItemSelceted(int position) {
		selected = position;
		notifyDataSetChanged();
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
		if (view == null) {
			view = inflater.inflate(R.layout.listview_item, parent, false);
		}
		TextView text = (TextView) view.findViewById(R.id.textView1);
		text.setText(list.get(position).name);
		boolean chosen = position == selected;
		// Both colours are set on every call because a recycled view may still carry the previous
		// row's highlight.
		view.setBackgroundColor(chosen ? Color.rgb(85, 201, 156) : Color.WHITE);
		text.setTextColor(chosen ? Color.WHITE : Color.rgb(51, 51, 51));
		return view;
	}
}

/*
 * Lists partners to choose from. Each row shows an avatar taken from urls, plus a name and phone
 * taken from the bean list at the same index, and a checkbox whose state is recorded in a boolean
 * array. The row count follows urls, so list must hold at least as many entries as urls. Callers
 * read the choices through getIsChecked, indexed by row position.
 */
package cn.cq196.ddkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.cq196.ddkg.R;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class NameIcon_Adapter extends BaseAdapter {
	List<String> urls;
	LayoutInflater inflater;
	List<SelectAdapterBean> list;
	boolean[] isChecked;

	public NameIcon_Adapter(Context context, List<String> urls2,
			List<SelectAdapterBean> list) {
		urls = urls2;
		this.list = list;
		// Sized once from the bean list; every row index must stay below this length.
		isChecked = new boolean[list.size()];
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder boundHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_partner_adapter,
					parent, false);
			boundHolder = new Holder();
			boundHolder.icon = (CircleImageView) convertView
					.findViewById(R.id.name_icon);
			boundHolder.name = (TextView) convertView.findViewById(R.id.name);
			boundHolder.phone = (TextView) convertView.findViewById(R.id.phone);
			boundHolder.status = (CheckBox) convertView
					.findViewById(R.id.gouxuan);
			convertView.setTag(boundHolder);
		} else {
			boundHolder = (Holder) convertView.getTag();
		}
		if (position < urls.size()) {
			Picasso.with(parent.getContext()).load(urls.get(position))
					.resize(200, 200).centerCrop().into(boundHolder.icon);
			boundHolder.name.setText(list.get(position).name);
			boundHolder.phone.setText(list.get(position).phone);
			// The listener is reattached on each bind, so a recycled checkbox writes to the slot
			// of its current row; it copies the box's state after the tap into
			// isChecked[position].
			boundHolder.status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (boundHolder.status.isChecked()) {
						isChecked[position] = true;
					} else {
						isChecked[position] = false;
					}

				}
			});
		}

		return convertView;
	}

	/**
	 * Returns the adapter's own array rather than a copy, so later taps keep changing what the
	 * caller holds.
	 */
	public boolean[] getIsChecked() {

		return isChecked;
	}

	class Holder {
		CircleImageView icon;
		TextView name;
		TextView phone;
		CheckBox status;

	}
}

/*
 * Adapts a list of TemporBean to grid cells that each show the bean's name field. getView inflates
 * city_adapter only when it gets no recycled view, and keeps the TextView in a Holder tag so
 * recycled cells skip findViewById. A null list counts as empty.
 */
package cn.cq196.ddkg.adapter;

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
 * The cities of the city picker, one name per grid cell.
 */
public class Cityadapter extends BaseAdapter {
    List<TemporBean> list;
    LayoutInflater inflater;

    class Holder {
        TextView city_text;
    }

    public Cityadapter(Context context, List<TemporBean> list) {
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // No recycled view: inflate one and cache its text view. Otherwise reuse the cached
        // Holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.city_adapter, parent, false);
            holder = new Holder();
            holder.city_text = (TextView) convertView.findViewById(R.id.city_adapter_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, because a recycled cell still shows the name from its last position.
        holder.city_text.setText(list.get(position).name);
        return convertView;
    }
}

/*
 * Binds a list of HomeWorkBean to grid cells that show a round head picture and a name, and opens
 * PersonageActivity for the member tapped. getView reuses recycled cells through a Holder tag and
 * loads the picture with Picasso. It replaces the cell's click listener on each bind so the
 * listener refers to the current position. A null list counts as empty.
 */
package cn.cq196.ddkg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HomeWorkBean;
import cn.cq196.ddkg.personage_datum.PersonageActivity;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

/**
 * The top workers of the home page, one head and name per grid cell; a tap opens the member's page.
 */
public class HomeWorkAdapter extends BaseAdapter {
    /**
     * Used both to load pictures with Picasso and to start PersonageActivity.
     */
    Context context;
    List<HomeWorkBean> list;
    LayoutInflater inflater;

    public HomeWorkAdapter(Context context, List<HomeWorkBean> list) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_work_adapter, parent, false);
            holder = new Holder();
            holder.name_icon = (CircleImageView) convertView.findViewById(R.id.home_work_icon);
            holder.name = (TextView) convertView.findViewById(R.id.home_work_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name.setText(list.get(position).name);
        // Picasso scales the picture to 200x200 and crops its centre. Loading into a recycled view
        // replaces any request still pending for that view, so the cell does not end up with an
        // earlier member's head.
        Picasso.with(context).load(list.get(position).name_icon).resize(200, 200).centerCrop().into(holder.name_icon);
        // Replaced on each bind. The final position is captured, so a recycled cell's listener
        // points at the position it was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonageActivity.class);
                // The member's name_id is passed as the "memid" extra.
                intent.putExtra("memid", list.get(position).name_id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class Holder {
        CircleImageView name_icon;
        TextView name;
    }
}

/*
 * Shows members with an avatar, name, grade, star rating and badges, and opens a member's profile
 * when a row is tapped. The row count comes from urls, while text, rating and badges come from
 * list at the same position, so the two lists need to line up. getView reuses a Holder stored in
 * each view's tag. Any exception while binding is printed, and the row is returned with whatever
 * was bound before the failure.
 */
package cn.cq196.ddkg.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.register.LoginActivity;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class Excellent_Adapter extends BaseAdapter {
    LoginActivity login = new LoginActivity();
    Context context;
    List<ExcellentAdapter_Bean> list;
    /**
     * Avatar URLs; their count is the row count.
     */
    List<String> urls;
    LayoutInflater inflater;
    /**
     * One tag shared by every Picasso request from this adapter, so Picasso's tag-based pause,
     * resume or cancel calls can act on all of them at once.
     */
    Object tag = new Object();
    int Itemid;
    public ProgressDialog dialog;
    String intId;

    public Excellent_Adapter(Context context, List<String> urls, List<ExcellentAdapter_Bean> list) {

        super();
        this.list = list;
        this.urls = urls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null urls list counts as empty.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the avatar URL string, not the ExcellentAdapter_Bean at that position.
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // An exception anywhere in binding, such as list being shorter than urls, is caught at the
        // end. The view is still returned, filled up to the point of failure.
        try {
            Holder holder;
            // Views are inflated and looked up only for a new row; a recycled row takes its Holder
            // back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.excellent_adapter, parent, false);
                holder = new Holder();
                holder.name_icon = (CircleImageView) convertView.findViewById(R.id.name_icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.pm_icon = (RelativeLayout) convertView.findViewById(R.id.pm_icon);
                holder.wuxing = (RatingBar) convertView.findViewById(R.id.wuxing);
                holder.grade_num = (TextView) convertView.findViewById(R.id.grade_num);
                holder.autonym_icon = (ImageView) convertView.findViewById(R.id.autonym);
                holder.phone_icon = (ImageView) convertView.findViewById(R.id.phone);
                holder.certificate_icon = (ImageView) convertView.findViewById(R.id.certificate);
                holder.mysafeguard_icon = (ImageView) convertView.findViewById(R.id.mysafeguard);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Rows at or past urls.size() are returned without binding.
            if (position < urls.size()) {
                holder.name.setText(list.get(position).name);
                // grade_num is a double, so a grade of 4 shows as 4.0 and 4.5 shows as 4.5.
                holder.grade_num.setText(list.get(position).grade_num+"");
                // Scaled and centre-cropped to 200 by 200 pixels and grouped under the shared tag.
                Picasso.with(parent.getContext()).load(urls.get(position)).resize(200, 200).tag(tag).centerCrop().into(holder.name_icon);
                // The stars show the whole part of grade_num: 3.7 falls in the 3-to-4 band and
                // shows 3.0 stars, and exactly 5 shows 5. Values below 0 or above 5 set nothing,
                // leaving a recycled row's earlier rating.
                if (list.get(position).grade_num >= 0 && list.get(position).grade_num < 1){
                    holder.wuxing.setRating(0);
                }else if (list.get(position).grade_num >= 1 && list.get(position).grade_num < 2){
                    holder.wuxing.setRating(1.0f);
                }else if (list.get(position).grade_num >= 2 && list.get(position).grade_num < 3){
                    holder.wuxing.setRating(2.0f);
                }else if (list.get(position).grade_num >= 3 && list.get(position).grade_num < 4){
                    holder.wuxing.setRating(3.0f);
                }else if (list.get(position).grade_num >= 4 && list.get(position).grade_num < 5){
                    holder.wuxing.setRating(4.0f);
                }else if (list.get(position).grade_num == 5){
                    holder.wuxing.setRating(5);
                }

                // pm_icon 1 and 2 each pick a badge background. Other values set nothing, so a
                // recycled row keeps its old one.
                if (list.get(position).pm_icon == 1) {
                    holder.pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
                } else if (list.get(position).pm_icon == 2) {
                    holder.pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
                }
                // auth reads as three bits: 1 switches on autonym2, 2 certificate2 and 4
                // mysafeguard2. For example, 5 = 1 + 4 shows autonym2 and mysafeguard2 with
                // certificate1. phone is always phone2, and values outside 0 to 7 leave a recycled
                // row's badges unchanged.
                if (list.get(position).auth == 0){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym1);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate1);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard1);
                }else if (list.get(position).auth == 1){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym2);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate1);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard1);
                }else if (list.get(position).auth == 2){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym1);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate2);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard1);
                }else if (list.get(position).auth ==3){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym1);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate1);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard2);
                }else if (list.get(position).auth ==4){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym2);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate2);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard1);
                }else if (list.get(position).auth ==5){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym2);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate1);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard2);
                }else if (list.get(position).auth ==6){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym1);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate2);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard2);
                }else if (list.get(position).auth ==7){
                    holder.autonym_icon.setBackgroundResource(R.drawable.autonym2);
                    holder.phone_icon.setBackgroundResource(R.drawable.phone2);
                    holder.certificate_icon.setBackgroundResource(R.drawable.certificate2);
                    holder.mysafeguard_icon.setBackgroundResource(R.drawable.mysafeguard2);
                }

                // The listener is replaced on every bind, so a reused view opens the profile for
                // the memid at its current position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonageActivity.class);
                        intent.putExtra("memid",list.get(position).memid);
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 显示toast消息
     *
     * @param toastMsg
     */
    public void showToast(String toastMsg) {
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    class Holder {

        CircleImageView name_icon;
        TextView name;
        TextView grade_num;
        RelativeLayout pm_icon;
        RatingBar wuxing;
        ImageView autonym_icon;
        ImageView phone_icon;
        ImageView certificate_icon;
        ImageView mysafeguard_icon;
    }

}

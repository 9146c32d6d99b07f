/*
 * Shows a list of evaluations, one row per avatar URL, each with a name, a comment, a date and
 * three icon ratings. The row count comes from urls, while the text and scores come from the
 * parallel list at the same index. Because of this, list must hold at least as many entries as
 * urls. Each of the three scores picks its drawable through the same mapping.
 */
package cn.cq196.ddkg.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.register.LoginActivity;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class PersonageEvaluate_Adapter extends BaseAdapter{
	public ProgressDialog dialog;
	Context context;
	LayoutInflater inflater;
	List<String> urls;
	List<PersonageEvaluate_AdapterBean> list;
	LoginActivity login = new LoginActivity();
	String intId;
	int Itemid;
	public PersonageEvaluate_Adapter(Context context,List<String> urls,List<PersonageEvaluate_AdapterBean> list){
		this.list = list;
		this.urls = urls;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null urls list shows no rows; list itself is never checked for null.
		return urls != null?urls.size():0;
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class Holder{
		public CircleImageView name_icon;
		public TextView name;
		public ImageView shoushi;
		public ImageView taidu;
		public ImageView jishu;
		public TextView bossdescribe;
		public TextView evaluate_day;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.evaluate_adapter,parent,false);
			holder = new Holder();
			holder.name_icon = (CircleImageView)convertView.findViewById(R.id.name_icon);
 			holder.name = (TextView)convertView.findViewById(R.id.name);
 			holder.shoushi = (ImageView)convertView.findViewById(R.id.shoushi);
 			holder.taidu = (ImageView)convertView.findViewById(R.id.taidu);
 			holder.jishu = (ImageView)convertView.findViewById(R.id.jishu);
 			holder.bossdescribe = (TextView)convertView.findViewById(R.id.bossdescribe);
 			holder.evaluate_day = (TextView)convertView.findViewById(R.id.evaluate_day);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		// The same position indexes both urls and list, so the two must be kept in the same order.
		if(position < urls.size()){
			holder.name.setText(list.get(position).name);
			// The avatar is scaled and centre-cropped to 200 by 200 pixels to fit the circular
			// view.
			Picasso.with(parent.getContext()).load(urls.get(position))
			// 设置尺寸
			.resize(200, 200)
			// 截取正方形
			.centerCrop()
			.into(holder.name_icon);
			holder.bossdescribe.setText(list.get(position).describe);
			holder.evaluate_day.setText(list.get(position).evaluate_day);
			// A score of 1 maps to chaping_1, 3 to zhongping_1 and 5 to haoping_1. Any other
			// value, such as 0 or 4, also shows haoping_1. The drawable is set as the view's
			// background, not its image content.
			if(list.get(position).shoushi == 1){
				holder.shoushi.setBackgroundResource(R.drawable.chaping_1);
			}else if(list.get(position).shoushi == 3){
				holder.shoushi.setBackgroundResource(R.drawable.zhongping_1);
			}else if(list.get(position).shoushi == 5){
				holder.shoushi.setBackgroundResource(R.drawable.haoping_1);
			}else{
				holder.shoushi.setBackgroundResource(R.drawable.haoping_1);
			}
			// taidu uses the same score-to-drawable mapping as shoushi.
			if(list.get(position).taidu == 1){
				holder.taidu.setBackgroundResource(R.drawable.chaping_1);
			}else if(list.get(position).taidu == 3){
				holder.taidu.setBackgroundResource(R.drawable.zhongping_1);
			}else if(list.get(position).taidu == 5){
				holder.taidu.setBackgroundResource(R.drawable.haoping_1);
			}else{
				holder.taidu.setBackgroundResource(R.drawable.haoping_1);
			}
			// jishu uses the same mapping again, so all three icons read the same way.
			if(list.get(position).jishu == 1){
				holder.jishu.setBackgroundResource(R.drawable.chaping_1);
			}else if(list.get(position).jishu == 3){
				holder.jishu.setBackgroundResource(R.drawable.zhongping_1);
			}else if(list.get(position).jishu == 5){
				holder.jishu.setBackgroundResource(R.drawable.haoping_1);
			}else{
				holder.jishu.setBackgroundResource(R.drawable.haoping_1);
			}
		}
		return convertView;
	}
	// 弹出信息
		public void showToast(final String toastMsg) {
			// Shows a short toast through the adapter's context.
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
		}
}

/*
 * Shows a list of dispatch orders from RunForBean items, one row each. Each row shows the job
 * type, skill, master and worker counts, description, duration, site address, and the poster's
 * name and avatar. Rows are recycled through a Holder kept in the view tag. Each bind of an
 * in-range position rewrites every text and visibility, so no value from a previous row stays.
 */
package cn.cq196.ddkg.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.register.LoginActivity;

import com.squareup.picasso.Picasso;
import com.util.request.CircleImageView;

import java.util.List;

public class OrdeGet_Adapter extends BaseAdapter 
{
	List<RunForBean> list;
	LayoutInflater inflater;
	int Itemid;
	String intId;
	Context context;
	/**
	 * One shared tag for every avatar request, so Picasso can pause or cancel all of this
	 * adapter's image loads through it.
	 */
	Object tag = new Object();
	public ProgressDialog dialog;
	LoginActivity login = new LoginActivity();
	public OrdeGet_Adapter(Context context2, List<RunForBean> list2) 
	{
		
		list = list2;
		inflater = LayoutInflater.from(context2);
	}
	@Override
	public int getCount() 
	{

		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) 
	{

		return list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final Holder boundHolder; 
		if (convertView==null)
		{
			convertView = inflater.inflate(R.layout.myorder_adapter3, parent, false);
			boundHolder = new Holder();
			
			boundHolder.type_num=(TextView) convertView.findViewById(R.id.type_num);
			boundHolder.skill_num=(TextView) convertView.findViewById(R.id.skill_num);
			boundHolder.mater_num=(TextView) convertView.findViewById(R.id.mater_num);
			boundHolder.worke_num=(TextView) convertView.findViewById(R.id.worke_num);
			boundHolder.describe=(TextView) convertView.findViewById(R.id.describe);
			boundHolder.day_num=(TextView) convertView.findViewById(R.id.day_num);
			boundHolder.site_text=(TextView) convertView.findViewById(R.id.site_text);
			boundHolder.name_icon=(CircleImageView) convertView.findViewById(R.id.name_icon);
			boundHolder.name=(TextView) convertView.findViewById(R.id.name);
			
			
			convertView.setTag(boundHolder);
		}
		else 
		{
			boundHolder = (Holder) convertView.getTag();
		}
		// The list view only asks for positions below getCount(), so this guard matters only if
		// the list shrinks without a notify.
		if (position<list.size()) 
		{
			boundHolder.type_num.setText(list.get(position).type_num);
			boundHolder.skill_num.setText(list.get(position).skill_num);
			boundHolder.mater_num.setText(list.get(position).mater_num);
			boundHolder.worke_num.setText(list.get(position).worke_num);
			boundHolder.describe.setText(list.get(position).describe);
			boundHolder.day_num.setText(list.get(position).day_num);
			boundHolder.site_text.setText(list.get(position).site_text);
			boundHolder.name.setText(list.get(position).name);
			// mater_num must be non-null here. The exact label 师傅X0 hides the master count; the
			// else branch shows it again, because a recycled row may have been hidden earlier.
			if (list.get(position).mater_num.equals("师傅X0")) 
			{
				boundHolder.mater_num.setVisibility(View.GONE);
			}else
			{
			boundHolder.mater_num.setVisibility(View.VISIBLE);
			}
			// Same rule for the worker label: 小工X0 hides it, anything else shows it, and worke_num
			// must be non-null.
			if (list.get(position).worke_num.equals("小工X0")) {
				boundHolder.worke_num.setVisibility(View.GONE);
			}else
			{
				boundHolder.worke_num.setVisibility(View.VISIBLE);
			}
			
		
			// Avatars are scaled to 200x200 and center-cropped before they go into the circular
			// image view.
			Picasso.with(parent.getContext())
			.load(list.get(position).name_icon)
			.resize(200, 200)
			.centerCrop()
			.tag(tag)
			.into(boundHolder.name_icon);

		}
		return convertView;
	}
	public void showToast(String toastMsg) 
	{

		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}
	class Holder
	{
		TextView type_num ;
		TextView skill_num ;
		TextView mater_num ;
		TextView worke_num ;
		TextView describe;  // 派单描述
		TextView day_num;  // 友情时间
		TextView site_text ;// 工地地址
		CircleImageView name_icon;
		TextView name;
		
	}
	}

/*
 * Feeds a ViewPager image banner from a list of MainBannerMess entries, one page per entry.
 * instantiateItem inflates a fresh page, attaches it to the container and returns that same view
 * as the page key. isViewFromObject compares against that key by identity, and destroyItem removes
 * the view again. Each page loads its image with Picasso and, when tapped, opens MyImageActivity
 * with the entry's image URL.
 */
package cn.cq196.ddkg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.order.MyImageActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MainBannerAdapter extends PagerAdapter {

	private Context context;
	MyDialog dialog1;
	private List<MainBannerMess> list;

	public MainBannerAdapter(Context context,List<MainBannerMess> list) {
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {// 返回给容器的条目数
		// The conditional always comes out as list.size(), since a size is never negative.
		return list.size()>0? list.size():0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
	}
	

	
	@Override
	public Object instantiateItem(ViewGroup coView, int position) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.vierfiller, null);
		viewHolder holder = new viewHolder();
		holder.im = (ImageView) convertView.findViewById(R.id.advertisement_icon1);

		coView.addView(convertView);// 将每次返回回来的view，添加进容器里面。。。
		
		if (position < list.size()) 
		{
			// The image is scaled to 500x500 and center-cropped to fill that square before
			// display.
			Picasso.with(context).load(list.get(position).urls).resize(500, 500).centerCrop().into(holder.im);
		
		
			convertView.setOnClickListener(new View.OnClickListener() 
			{
	
				@Override
				public void onClick(View v) 
				
				{
					
					String data =list.get(position).urls ;
				
					
					Intent intent = new Intent(context,MyImageActivity.class);
				
					
				
					intent.putExtra("url", data);
					context.startActivity(intent);
					
				
			
				}
			});
			
		}
		
			return convertView;
	}

	class viewHolder {
		ImageView im;
	
	}
}

/*
 * Shows the message list with rows that slide to reveal a delete area. getView wraps each inflated
 * row in a SlideView, closes it, links it to its NewsAdapterBean and colors the body text by read
 * state. Tapping the revealed delete area removes that item from the local list and redraws.
 * onSlide closes the previously opened SlideView when a different row reports a slide.
 */
package cn.cq196.ddkg.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.NewsGetBean;
import cn.cq196.ddkg.util.SlideView;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面适配器
 * */
public class Newsadapter1 extends BaseAdapter implements SlideView.OnSlideListener
{
	Context context;
	List<NewsAdapterBean> list;
	LayoutInflater inflater;
	int clickedPosition = 0 ;
	int readStatus = 0 ;
	private BroadcastReceiver receiver; 	//声明一个广播
	/**
	 * The SlideView last reported as open, kept so onSlide can close it when a different row
	 * slides.
	 */
	private SlideView mLastSlideViewWithStatusOn; //声明一个右滑菜单  
	
	

	public Newsadapter1(Context context2, List<NewsAdapterBean> list2)
	{
		list=list2;
		context =context2;
		inflater =LayoutInflater.from(context2);
	}

	@Override
	public int getCount() 
	{

		return list!=null?list.size():0;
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
		ViewHolder boundHolder = null;
		// A recycled view is always a SlideView, because getView only returns SlideView instances;
		// on first use, casting null just yields null.
		SlideView slideView = (SlideView) convertView;
		if (convertView== null) 
		{
			View itemView = inflater.inflate(R.layout.item_listview_delete, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			boundHolder = new ViewHolder(slideView);
			
			slideView.setTag(boundHolder);
		}
		else 
		{
			boundHolder=(ViewHolder) convertView.getTag();
		}
		
		if (position < list.size()) 
		{
			NewsAdapterBean data = list.get(position);
			
			// Storing the row view in the bean lets code that holds the data item reach its
			// SlideView; shrinking resets a recycled row that was left open.
			data.slideView = slideView; //绑定数据源 用于操作UI
			data.slideView.shrink();

			boundHolder.title.setText(data.news_title);
			boundHolder.msg.setText(data.news_centet);
			boundHolder.time.setText(data.news_day);
			//判断加载 是否已读 与 未读 新闻界面
			if (data.newsAuth == 1) 
			{
				// Unread items (1) get blue body text and read items (2) dark gray; any other
				// value keeps the recycled row's color.
				boundHolder.msg.setTextColor(Color.rgb(0, 178, 238));
			}
			else if (data.newsAuth == 2) 
			{
				boundHolder.msg.setTextColor(Color.rgb(68, 68, 68));
			}

			boundHolder.deleteHolder.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
				// Uses the position captured at bind time; notifyDataSetChanged rebinds the
				// visible rows so their captured positions line up again after the shift.
				list.remove(position);
				notifyDataSetChanged();
				showToast("删除了");

				}
			});
		}
		return slideView;
	}

	private void newset()
	{
		readStatus = 0 ;
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("messagerecipientid",list.get(clickedPosition).newsID));
		
		new HttpRequest().post(context, "http://203.0.113.10:8092/api/readingAllmessage.htm", params, new OnResponseListener()
		{
			@Override
			public void onSuccess(String response)
			{
				if (response!=null)
				{
					try
					{
						Gson gson = new Gson();
						NewsGetBean newsGetBean = gson.fromJson(response, NewsGetBean.class);
						if (newsGetBean.getCode() == 200)
						{
							readStatus = 1 ;
							try{

								Intent intent= new Intent();    
								intent.setAction("com.example.refresh");   
								intent.putExtra("News", "xiaoxi");
								context.sendBroadcast(intent);//发送刷新提示消息按钮的广播

							}catch(NumberFormatException e){  
								e.printStackTrace();  
								}  
						}
						else 
						{

							showToast(newsGetBean.getMsg());
						}
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure()
			{
			}
		});
	}

@Override
public void onSlide(View view, int status) {// 当显示删除时，其他的栏目影藏删除


    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
        mLastSlideViewWithStatusOn.shrink();
    }

    // SLIDE_STATUS_ON comes from the implemented listener interface; only a row that has just
    // opened becomes the remembered one.
    if (status == SLIDE_STATUS_ON) {
        mLastSlideViewWithStatusOn = (SlideView) view;
    }
}
		
/**
 * Holds the row's title, time and body text views and its delete area, looked up once when the row
 * is created.
 */
private static class ViewHolder 		// ITEM视图
{

    public TextView title;
    public TextView time;	
    public TextView msg;
    public ViewGroup deleteHolder;

    ViewHolder(View view) 	//对ITEM控件初始化
    
    {
        title = (TextView) view.findViewById(R.id.title);
        msg = (TextView) view.findViewById(R.id.msg);
        time = (TextView) view.findViewById(R.id.time);
        deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
    }

}
	public void showToast(String toastMsg) 
	{
	Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}

}

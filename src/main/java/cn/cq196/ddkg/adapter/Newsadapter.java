/*
 * Shows the user's message list and handles opening and deleting messages. getView binds title,
 * body and date to each row and shows an unread marker based on newsAuth. A tap opens NewsActivity
 * and marks the item read locally, while a long press remembers the row and asks for confirmation
 * before deleting. Deletion posts the row's message id to the server and, on a 200 code, removes
 * the row from the list and refreshes. The clicked and long-clicked positions are the state passed
 * from the row listeners to the request code.
 */
package cn.cq196.ddkg.adapter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.NewsGetBean;
import cn.cq196.ddkg.news.NewsActivity;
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
public class Newsadapter extends BaseAdapter
{
	Context context;
	List<NewsAdapterBean> list;
	LayoutInflater inflater;
	/**
	 * Index of the row last tapped to open its message.
	 */
	int clickedPosition = 0 ;
	int readStatus = 0 ;
	/**
	 * Row chosen by the last long press; deleteMessage reads it once to build the request and
	 * again when the reply arrives to remove the row.
	 */
	int longClickedPosition = 0 ;
	private BroadcastReceiver receiver;

	public Newsadapter(Context context2, List<NewsAdapterBean> list2)
	{

		 list =list2;
		context =context2;
		inflater =LayoutInflater.from(context2);
	}
	/**
	 * Swaps in the caller's own list instance and redraws; later changes to that list show up on
	 * the next redraw.
	 */
	public void setData(List<NewsAdapterBean> list)
	{
		this.list = list;
		notifyDataSetChanged();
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
		final Holder boundHolder;
		if (convertView==null) 
		{
			convertView=inflater.inflate(R.layout.news_adapter, parent, false);
			boundHolder = new Holder();
			boundHolder.news_title=(TextView) convertView.findViewById(R.id.news_title);
			boundHolder.new_centet=(TextView) convertView.findViewById(R.id.new_centet);
			boundHolder.day_text=(TextView) convertView.findViewById(R.id.day_text);
			boundHolder.newsauth=(ImageView) convertView.findViewById(R.id.newsauth);
			convertView.setTag(boundHolder);
		}
		else 
		{
			boundHolder=(Holder) convertView.getTag();
		}
		if (position<list.size()) 
		{
			boundHolder.news_title.setText(list.get(position).news_title);
			boundHolder.new_centet.setText(list.get(position).news_centet);
			boundHolder.day_text.setText(list.get(position).news_day);
			//判断加载 是否已读 与 未读 新闻界面
			if (list.get(position).newsAuth == 1) 
			{
				// Value 1 shows the unread marker and 2 hides it; any other value leaves a
				// recycled row's marker as it was.
				boundHolder.newsauth.setVisibility(View.VISIBLE);
			}
			else if (list.get(position).newsAuth == 2) 
			{
				boundHolder.newsauth.setVisibility(View.INVISIBLE);
			}
			convertView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					clickedPosition = position ;
					Intent intent = new Intent(context, NewsActivity.class);
					intent.putExtra("newsid", list.get(position).newsID);
					intent.putExtra("title", list.get(position).news_title);
					intent.putExtra("newscontext", list.get(position).news_centet);
					context.startActivity(intent);
					// Hiding the marker at once and setting newsAuth to 2 keeps the row shown as
					// read when it is rebound, without reloading from the server.
					boundHolder.newsauth.setVisibility(View.INVISIBLE);
					list.get(position).newsAuth = 2;
				}
			});
			convertView.setOnLongClickListener(new View.OnLongClickListener()
			{
				
				@Override
				public boolean onLongClick(View v)
				{
					longClickedPosition = position ;
					//调出AlerDialog删除信息对话框
					showAlerDialog();
					
					// Returning true consumes the long press, so the ordinary click does not also
					// open the message.
					return true;
				}
			});
		}
		return convertView;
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
	
	public void showToast(String toastMsg)
	{
		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}
	class Holder
	{
		TextView news_title;
		TextView new_centet;
		TextView day_text;
		ImageView newsauth;
	}
	//弹出对话框
	public void showAlerDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示？");
		builder.setMessage("确实删除这条消息？");
		// The positive slot carries the cancel label and does nothing; the neutral slot carries
		// the confirm label and starts the deletion.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		builder.setNeutralButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				deleteMessage();
			}
		});
		builder.create().show();
	}
	//删除消息信息并刷新界面
	private void deleteMessage()
	{
		List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
		params.add(new BasicKeyValue("user", Util.USERID));
		// The apikey is the MD5 of the fixed prefix ddkg joined with the user id, which is also
		// sent as user and memberid.
		params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
		params.add(new BasicKeyValue("memberid", Util.USERID));
		params.add(new BasicKeyValue("messagerecipientid", list.get(longClickedPosition).newsID));

		new HttpRequest().post(context,
				"http://203.0.113.10:8092/api/deleteMyMessage"
						+ ".htm", params, new OnResponseListener()
				{
					@Override
					public void onSuccess(String response)
					{
						if (response != null) 
						{
							
							try 
							{
								Gson gson = new Gson();
								NewsGetBean newsGetBean = gson.fromJson(
										response, NewsGetBean.class);
								// Only code 200 counts as success; any other code shows the
								// server's message and keeps the row.
								if (newsGetBean.getCode() == 200) 
								{

									showToast("删除成功！！！");
									// After the removal every later row shifts up by one, and
									// notifyDataSetChanged rebinds the visible rows so their
									// listeners capture the new positions.
									list.remove(longClickedPosition);
									notifyDataSetChanged();
								}
								else 
								{
									showToast(newsGetBean.getMsg());
								}
							} 
							catch (Exception e) 
							{
								// A reply that fails to parse is only logged, with no toast.
								e.printStackTrace();
							}
						}
					}
					@Override
					public void onFailure() 
					{
						// A network failure shows a retry toast and leaves the list as it is.
						showToast("网络不给力，请稍后重试！！！");
						
					}
				});
	}
}

package cn.cq196.ddkg.adapter;

import cn.cq196.ddkg.util.SlideView;

public class NewsAdapterBean {
	public String news_centet; // 消息内容
	public String news_day; // 消息发布日期
	public String news_title; // 消息标题
	public String newsID; // 消息ID
	public int newsAuth; // 消息已读未读 2为已读状态 ,1为未读状态
	/**
	 * Set by Newsadapter1 on every bind to the row view currently showing this item.
	 */
	public SlideView  slideView;  //右滑菜单
}

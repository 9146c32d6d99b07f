package cn.cq196.ddkg.adapter;

//付款原因  剩余时间
public class MyMoneyAdapterBean {
	
	/**
	 * Boxed Integer, so an unset icon is null rather than 0.
	 */
	public Integer icon;   //图标
	public String money_num; // 金额
	public String money_text; //金额名称
	public String day_text;  // 剩余时间
	
	
	
	
}

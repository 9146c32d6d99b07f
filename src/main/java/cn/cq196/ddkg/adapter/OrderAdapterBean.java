package cn.cq196.ddkg.adapter;

import java.io.Serializable;

/**
 * 订单列表
 */
public class OrderAdapterBean implements Serializable{
	/**
	 * Fixed version keeps serialized orders readable as long as the fields are not changed.
	 */
	private static final long serialVersionUID = 1L;
	public String orderid ;  //订单id
	public String identity;   //订单的身份状态
	public String skill_title;   //工种全称
	public String master_title; //师傅 全称
	public String worker_title; // 小工全称
	public String day_text;  // 施工持续时间
	public String time_text; //开始施工时间
	public String site_text;// 工地地址
	public String describe_text;// 派单描述
	

	/**
	 * Held as text like the other fields; parse it before any arithmetic.
	 */
	public String money;//订单酬劳
	public String icon;  //发单人图标
	public String name;
}

/*
 * Serializable holder of partner fields, so instances can travel in Intent extras; auth and
 * seekauth are boxed Integers and may be null.
 */
package cn.cq196.ddkg.adapter;

import java.io.Serializable;

/**
 *JavaBean  类
 */
public class PartnerBean implements Serializable { 

	private static final long serialVersionUID = 1L;
	public String name;
	public int pm;
	public String num;
	public int icon;
	public String lv_text;
	public String phone;
	//是否实名认证过返回
	public Integer auth;
	//是否寻求认证
	public Integer seekauth;
	public String  isphone;
	//成员ID
	public String mid;
}

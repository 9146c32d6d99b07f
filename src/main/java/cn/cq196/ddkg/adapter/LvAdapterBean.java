/*
 * Serializable holder of three public display strings for one list row, with a fixed
 * serialVersionUID.
 */
package cn.cq196.ddkg.adapter;

import java.io.Serializable;

/**
 * 项目管理列表
 */
public class LvAdapterBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String designation;
	public String lv_text;
	public String num_text;
	
}

/*
 * Listener declaring two callbacks, onRefresh and onLoadMoring, neither returning a value.
 */
package cn.cq196.ddkg.util;

/**
 *上拉刷新接口
 */
public interface OnRefreshListener {
	
	public void onRefresh();
	
	public void onLoadMoring();
}

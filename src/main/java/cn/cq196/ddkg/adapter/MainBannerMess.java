/*
 * Data for one banner page: its image URL and its marketing id.
 */
package cn.cq196.ddkg.adapter;

public class MainBannerMess {
	public String urls;
	public String advid ; //广告营销id
	
	
}

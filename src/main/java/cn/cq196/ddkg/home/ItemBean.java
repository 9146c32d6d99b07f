/*
 * Serializable holder for one list item's icon id and text fields.
 */
package cn.cq196.ddkg.home;

import java.io.Serializable;

public class ItemBean implements Serializable{
	private static final long serialVersionUID = 1L;
	int name_icon;
	String name,site,phone,title,ratingBar_text;
}

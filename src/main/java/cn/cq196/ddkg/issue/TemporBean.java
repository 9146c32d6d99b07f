/*
 * Serializable holder of an id, a name and a selection flag that starts false.
 */
package cn.cq196.ddkg.issue;

import java.io.Serializable;

public class TemporBean implements Serializable{

	 private static final long serialVersionUID = 1L;
	 public String id;
	 public String name;
	 public boolean isSelected=false;
}

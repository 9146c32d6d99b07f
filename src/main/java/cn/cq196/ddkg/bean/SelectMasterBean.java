/*
 * Read-only holder of the master-partner list reply: code, msg and a list of DataEntity. Each
 * entry has an int member id plus a name, phone and head picture as strings, all read through
 * getters only.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * The member's partners who work as masters (masterOrWorker, role 1).
 */
public class SelectMasterBean {

	private int code;
	private String msg;
	private List<DataEntity> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/** One partner. */
	public static class DataEntity {

		private int memberid;
		private String membername;
		private String memberphone;
		private String memberhead;

		public int getMemberid() {
			return memberid;
		}

		public String getMembername() {
			return membername;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public String getMemberhead() {
			return memberhead;
		}
	}
}

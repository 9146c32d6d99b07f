/*
 * Describes the reply to a registration request: code, msg and time text around one DataEntity
 * with the new member's id, identity, status and registration time. Accessors pass values through
 * unchanged, with no validation.
 */
package cn.cq196.ddkg.bean;

public class RegiterBean {

	/**
	 * code : 200
	 * data : {"identity":1,"memberid":100006,"rgstime":1478266951,"status":1}
	 * msg : 注册会员信息成功
	 * time : 1478268979108
	 */

	private int code;
	private DataEntity data;
	private String msg;
	/**
	 * Text; a 13-digit value like the sample's does not fit in an int.
	 */
	private String time;

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getCode() {
		return code;
	}

	public DataEntity getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public static class DataEntity {
		/**
		 * identity : 1
		 * memberid : 100006
		 * rgstime : 1478266951
		 * status : 1
		 */

		private int identity;
		private int memberid;
		/**
		 * memberphone and memberpwd are not in the sample above; they stay null unless set.
		 */
		private String memberphone;
		private String memberpwd;
		/**
		 * long, though the sample 1478266951 fits in an int. It has 10 digits where the envelope's
		 * time has 13, so don't assume the two share a unit when comparing them.
		 */
		private long rgstime;
		private int status;

		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public void setMemberid(int memberid) {
			this.memberid = memberid;
		}

		public void setMemberphone(String memberphone) {
			this.memberphone = memberphone;
		}

		public void setMemberpwd(String memberpwd) {
			this.memberpwd = memberpwd;
		}

		public void setRgstime(long rgstime) {
			this.rgstime = rgstime;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getIdentity() {
			return identity;
		}

		public int getMemberid() {
			return memberid;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public String getMemberpwd() {
			return memberpwd;
		}

		public long getRgstime() {
			return rgstime;
		}

		public int getStatus() {
			return status;
		}
	}
}

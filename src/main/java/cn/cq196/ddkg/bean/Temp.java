/*
 * Parses a response whose single DataEntity carries a member's grade, auth, identity, id, name and
 * an amounmoney amount, wrapped in code, msg and time text. Values pass through the accessors
 * unchanged; nothing is computed.
 */
package cn.cq196.ddkg.bean;

public class Temp {

	/**
	 * code : 200
	 * data : {"gradename":"普通会员","amounmoney":0.85,"auth":0,"gradenum":"一级","identity":1,"memberid":100346,"membername":"测试"}
	 * msg : 请求数据成功
	 * time : 1479370264003
	 */

	private int code;
	private DataEntity data;
	private String msg;
	/**
	 * Text; the 13-digit sample value exceeds int's range, so use Long.parseLong for arithmetic.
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
		 * gradename : 普通会员
		 * amounmoney : 0.85
		 * auth : 0
		 * gradenum : 一级
		 * identity : 1
		 * memberid : 100346
		 * membername : 测试
		 */

		private String gradename;
		/**
		 * double, so a value like the sample's 0.85 is held as the nearest binary fraction, not
		 * exactly; round before displaying or comparing amounts.
		 */
		private double amounmoney;
		private int auth;
		private String gradenum;
		/**
		 * auth, identity and memberid are ints and read 0 when never set.
		 */
		private int identity;
		private int memberid;
		private String membername;
		/**
		 * memberphone and memberhead are not in the sample; they stay null unless set.
		 */
		private String memberphone;
		private String memberhead;

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public void setAuth(int auth) {
			this.auth = auth;
		}

		public void setGradenum(String gradenum) {
			this.gradenum = gradenum;
		}

		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public void setMemberid(int memberid) {
			this.memberid = memberid;
		}

		public void setMembername(String membername) {
			this.membername = membername;
		}

		public void setMemberphone(String memberphone) {
			this.memberphone = memberphone;
		}

		public String getGradename() {
			return gradename;
		}

		public double getAmounmoney() {
			return amounmoney;
		}

		public int getAuth() {
			return auth;
		}

		public String getGradenum() {
			return gradenum;
		}

		public int getIdentity() {
			return identity;
		}

		public int getMemberid() {
			return memberid;
		}

		public String getMembername() {
			return membername;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public void setAmounmoney(double amounmoney) {
			this.amounmoney = amounmoney;
		}

		public String getMemberhead() {
			return memberhead;
		}

		public void setMemberhead(String memberhead) {
			this.memberhead = memberhead;
		}
	}
}

/*
 * Carries one member-profile response: a top-level code, msg and time text wrap a single nested
 * DataEntity that holds the member's profile values. Every field is written only through its
 * setter and read back unchanged through its getter. No method checks or converts anything, so the
 * getters return exactly what the caller or a mapper supplied. The block comment inside the class
 * shows the key layout these fields follow.
 */
package cn.cq196.ddkg.bean;

public class PersonageData {
	
	/**
	 * code : 200
	 * data : {"memberhead":"update/memberhead/e3aefa7c2fcf1704c23a47595eb453ac.jpg","memberid":100355,"membersex":1,"signature":"做最棒的自己","gradenum":"一级","gradename":"普通会员","auth":0,"induname":"安装","identity":1,"role":0,"salary":"150","worktime":"2083752218"}
	 * msg : 请求数据成功
	 * time : 1479369991535
	 */

	private int code;
	/**
	 * Null until setData is called, so check getData() before reading any profile value.
	 */
	private DataEntity data;
	private String msg;
	/**
	 * Kept as text, since a 13-digit value such as 1479369991535 is above int's maximum of
	 * 2147483647; use Long.parseLong before comparing or doing arithmetic.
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
		 * memberhead : update/memberhead/e3aefa7c2fcf1704c23a47595eb453ac.jpg
		 * memberid : 100355
		 * membersex : 1
		 * signature : 做最棒的自己
		 * gradenum : 一级
		 * gradename : 普通会员
		 * auth : 0
		 * induname : 安装
		 * identity : 1
		 * role : 0
		 * salary : 150
		 * worktime : 2083752218
		 */

		private String memberhead;
		/**
		 * memberid, auth, identity and role are primitive ints, so they read 0 when never set,
		 * which can't be told apart from a real 0.
		 */
		private int memberid;
		/**
		 * Integer rather than int, so an absent value stays null; unboxing a null getMembersex()
		 * into an int throws NullPointerException.
		 */
		private Integer membersex;
		private String signature;
		private String gradenum;
		private String gradename;
		private int auth;
		private String induname;
		private int identity;
		private int role;
		/**
		 * membername and memberphone are not in the sample above but still have accessors; they
		 * stay null unless set.
		 */
		private String membername;
		/**
		 * salary and worktime are Strings even where the sample values are all digits, so no
		 * numeric range is enforced here.
		 */
		private String salary;
		private String worktime;
		private String memberphone;
	//收入的单位
		private Integer Salaryunit;

		public void setMemberhead(String memberhead) {
			this.memberhead = memberhead;
		}

		public void setMemberid(int memberid) {
			this.memberid = memberid;
		}

		public void setMembersex(Integer membersex) {
			this.membersex = membersex;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public void setGradenum(String gradenum) {
			this.gradenum = gradenum;
		}

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public void setAuth(int auth) {
			this.auth = auth;
		}

		public void setInduname(String induname) {
			this.induname = induname;
		}

		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public void setRole(int role) {
			this.role = role;
		}

		public void setMembername(String membername) {
			this.membername = membername;
		}

		public void setSalary(String salary) {
			this.salary = salary;
		}

		public void setWorktime(String worktime) {
			this.worktime = worktime;
		}

		public void setMemberphone(String memberphone) {
			this.memberphone = memberphone;
		}

		public String getMemberhead() {
			return memberhead;
		}

		public int getMemberid() {
			return memberid;
		}

		public Integer getMembersex() {
			return membersex;
		}

		public String getSignature() {
			return signature;
		}

		public String getGradenum() {
			return gradenum;
		}

		public String getGradename() {
			return gradename;
		}

		public int getAuth() {
			return auth;
		}

		public String getInduname() {
			return induname;
		}

		public int getIdentity() {
			return identity;
		}

		public int getRole() {
			return role;
		}

		public String getMembername() {
			return membername;
		}

		public String getSalary() {
			return salary;
		}

		public String getWorktime() {
			return worktime;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public Integer getSalaryunit() {
			return Salaryunit;
		}

		public void setSalaryunit(Integer salaryunit) {
			Salaryunit = salaryunit;
		}
	}
}

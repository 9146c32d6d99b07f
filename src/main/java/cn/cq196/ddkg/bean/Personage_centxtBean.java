/*
 * Wraps the personal-centre response: code, msg and time text around one DataEntity. That
 * DataEntity gathers profile values, an average rating, order and comment counts, and a salary
 * with its unit. Getters and setters copy values straight through with no checks, so an unset text
 * field reads null and an unset number reads 0. Unlike PersonageData, sex and the salary unit are
 * primitives here, so a missing value looks the same as a real zero.
 */
package cn.cq196.ddkg.bean;

public class Personage_centxtBean {


	/**
	 * code : 200
	 * data : {"memberhead":"static/img/header.png","membersex":1,"countavage":5,"ordercount":0,"countcomment":0,"isphone":"否","identity":1,"ispayattention":"否","signature":"","gradenum":"一级","membername":"案例","gradename":"普通会员","auth":0,"role":0,"salary":"暂未填写","salaryunit":0,"memberphone":"11800000000","skill":"暂未填写"}
	 * msg : 请求数据成功
	 * time : 1479545933711
	 */
	private int code;
	/**
	 * Null until setData is called; check it before chaining getData().getX().
	 */
	private DataEntity data;
	private String msg;
	/**
	 * Text, not a number; the sample 1479545933711 exceeds 2147483647, so convert with
	 * Long.parseLong when a numeric value is needed.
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
		 * memberhead : static/img/header.png
		 * membersex : 1
		 * countavage : 5
		 * ordercount : 0
		 * countcomment : 0
		 * isphone : 否
		 * identity : 1
		 * ispayattention : 否
		 * signature :
		 * gradenum : 一级
		 * membername : 案例
		 * gradename : 普通会员
		 * auth : 0
		 * role : 0
		 * salary : 暂未填写
		 * salaryunit : 0
		 * memberphone : 11800000000
		 * skill : 暂未填写
		 */

		private String memberhead;
		/**
		 * double, so a whole-number value like the sample's 5 reads back as 5.0, and a fractional
		 * average keeps its decimals.
		 */
		private double countavage;
		/**
		 * int here, while PersonageData uses Integer for the same key; an unset value reads 0.
		 */
		private int membersex;
		private int ordercount;
		private int countcomment;
		/**
		 * isphone and ispayattention carry the flag as text, as in the sample, not as a boolean,
		 * so compare the string itself.
		 */
		private String isphone;
		private int identity;
		private String ispayattention;
		private String signature;
		private String gradenum;
		private String membername;
		private String gradename;
		private int auth;
		private int role;
		/**
		 * Free text, so a placeholder word like the sample's is as valid as a number; check before
		 * parsing it.
		 */
		private String salary;
		/**
		 * Defaults to 0 when unset, the same as the sample value, so a 0 here doesn't show whether
		 * one was actually supplied.
		 */
		private int salaryunit;
		private String memberphone;
		/**
		 * Like salary, skill may hold the same not-filled-in placeholder text shown in the sample
		 * instead of real content.
		 */
		private String skill;

		public void setMemberhead(String memberhead) {
			this.memberhead = memberhead;
		}

		public void setCountavage(double countavage) {
			this.countavage = countavage;
		}

		public void setMembersex(int membersex) {
			this.membersex = membersex;
		}

		public void setOrdercount(int ordercount) {
			this.ordercount = ordercount;
		}

		public void setCountcomment(int countcomment) {
			this.countcomment = countcomment;
		}

		public void setIsphone(String isphone) {
			this.isphone = isphone;
		}

		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public void setIspayattention(String ispayattention) {
			this.ispayattention = ispayattention;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public void setGradenum(String gradenum) {
			this.gradenum = gradenum;
		}

		public void setMembername(String membername) {
			this.membername = membername;
		}

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public void setAuth(int auth) {
			this.auth = auth;
		}

		public String getMemberhead() {
			return memberhead;
		}

		public double getCountavage() {
			return countavage;
		}

		public int getMembersex() {
			return membersex;
		}

		public int getOrdercount() {
			return ordercount;
		}

		public int getCountcomment() {
			return countcomment;
		}

		public String getIsphone() {
			return isphone;
		}

		public int getIdentity() {
			return identity;
		}

		public String getIspayattention() {
			return ispayattention;
		}

		public String getSignature() {
			return signature;
		}

		public String getGradenum() {
			return gradenum;
		}

		public String getMembername() {
			return membername;
		}

		public String getGradename() {
			return gradename;
		}

		public int getAuth() {
			return auth;
		}

		/**
		 * From here down, the memberphone, role, skill, salary and salaryunit accessors each sit
		 * as a getter next to its setter rather than in the setter block above.
		 */
		public void setMemberphone(String memberphone) {
			this.memberphone = memberphone;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public int getRole() {
			return role;
		}

		public void setRole(int role) {
			this.role = role;
		}

		public String getSkill() {
			return skill;
		}

		public void setSkill(String skill) {
			this.skill = skill;
		}

		public String getSalary() {
			return salary;
		}

		public void setSalary(String salary) {
			this.salary = salary;
		}

		public int getSalaryunit() {
			return salaryunit;
		}

		public void setSalaryunit(int salaryunit) {
			this.salaryunit = salaryunit;
		}
	}
}

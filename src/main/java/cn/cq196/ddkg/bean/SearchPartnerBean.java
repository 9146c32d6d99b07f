/*
 * Holds a partner-search response: code, msg, time text and a total count around a list of
 * DataEntity results. Each result groups its values into four nested objects (basic info, auth,
 * grade and comment), plus an int flag yes, matching the nested keys in the sample. Accessors copy
 * values through without checks, and every nested part is null until set.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class SearchPartnerBean {

	private int code;
	private String msg;
	private String time;
	/**
	 * Held apart from data, so it need not equal data.size(); iterate the list itself, not up to
	 * total.
	 */
	private int total;
	/**
	 * Null until setData is called; check before iterating.
	 */
	private List<DataEntity> data;

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public int getTotal() {
		return total;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		/**
		 * yes : 1
		 * basicInfo : {"memberhead":"static/img/invi/default.jpg","memberid":100001,"memberphone":"11811111111","membername":"案例"}
		 * auth : {"auth":0}
		 * grade : {"gradenum":"一级","gradename":"普通会员"}
		 * comment : {"countavage":null}
		 */

		private int yes;
		/**
		 * The field is basicinfo, the setter setBasicInfo and the getter getBasicInfoEntity; code
		 * that finds this value by name must use these exact spellings.
		 */
		private BasicInfoEntity basicinfo;
		private AuthEntity auth;
		private GradeEntity grade;
		private CommentEntity comment;

		public void setYes(int yes) {
			this.yes = yes;
		}

		public void setBasicInfo(BasicInfoEntity basicInfo) {
			this.basicinfo = basicInfo;
		}

		public void setAuth(AuthEntity auth) {
			this.auth = auth;
		}

		public void setGrade(GradeEntity grade) {
			this.grade = grade;
		}

		public void setComment(CommentEntity comment) {
			this.comment = comment;
		}

		public int getYes() {
			return yes;
		}

		public BasicInfoEntity getBasicInfoEntity() {
			return basicinfo;
		}

		public AuthEntity getAuth() {
			return auth;
		}

		public GradeEntity getGrade() {
			return grade;
		}

		public CommentEntity getComment() {
			return comment;
		}

		public static class BasicInfoEntity {
			/**
			 * memberhead : static/img/invi/default.jpg
			 * identity : 1
			 * memberid : 100001
			 * memberphone : 11811111111
			 * membername : 案例
			 */

			private String memberhead;
			/**
			 * identity and memberid are Integer here, null when unset; unboxing them into int
			 * throws NullPointerException.
			 */
			private Integer identity;
			private String memberphone;
			private String membername;
			private Integer memberid;

			public void setMemberhead(String memberhead) {
				this.memberhead = memberhead;
			}

			public void setIdentity(Integer identity) {
				this.identity = identity;
			}

			public void setMembername(String membername) {
				this.membername = membername;
			}

			public void setMemberid(Integer memberid) {
				this.memberid = memberid;
			}

			public void setMemberphone(String memberphone) {
				this.memberphone = memberphone;
			}

			public String getMemberhead() {
				return memberhead;
			}

			public Integer getIdentity() {
				return identity;
			}

			public String getMemberphone() {
				return memberphone;
			}

			public String getMembername() {
				return membername;
			}

			public Integer getMemberid() {
				return memberid;
			}
		}

		/**
		 * Wraps the single auth value as an Integer, so it stays null when absent rather than
		 * reading 0.
		 */
		public static class AuthEntity {
			/**
			 * auth : 0
			 */

			private Integer auth;

			public void setAuth(Integer auth) {
				this.auth = auth;
			}

			public Integer getAuth() {
				return auth;
			}
		}

		public static class GradeEntity {
			/**
			 * gradenum : 一级
			 * gradename : 普通会员
			 */

			private String gradenum;
			private String gradename;

			public void setGradenum(String gradenum) {
				this.gradenum = gradenum;
			}

			public void setGradename(String gradename) {
				this.gradename = gradename;
			}

			public String getGradenum() {
				return gradenum;
			}

			public String getGradename() {
				return gradename;
			}
		}

		/**
		 * countavage is a String here, so the sample's null stays null instead of becoming 0;
		 * parse with Double.parseDouble only after a null check.
		 */
		public static class CommentEntity {
			/**
			 * countavage : null
			 */

			private String countavage;

			public void setCountavage(String countavage) {
				this.countavage = countavage;
			}

			public String getCountavage() {
				return countavage;
			}
		}
	}
}

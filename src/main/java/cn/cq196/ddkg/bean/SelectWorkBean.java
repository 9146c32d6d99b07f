/*
 * Maps a paged work-search response: code, msg, time, a size and a total count around a list of
 * DataEntity entries. Each entry holds flat member values (id, name, phone, head image path) plus
 * three nested objects for grade, auth and comment rating. Accessors copy values through
 * unchanged. The only member with behaviour is DataEntity's one-argument constructor, which sets
 * memberhead and means the class has no no-arg constructor.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class SelectWorkBean {

	/**
	 * data : [{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}},{"grade":{"gradenum":"一级","gradename":"普通会员"},"memberid":100001,"membername":"公司","auth":{"auth":0},"memberphone":"11811111111","comment":{"countavage":5}}]
	 * size : 20
	 * code : 101
	 * msg : 请求数据成功，无数据库结果集返回！
	 * time : 1478095194179
	 * total : 417
	 */

	private int code;
	/**
	 * The sample pairs code 101 with a non-empty data list, so code alone doesn't tell whether
	 * data has entries; check data as well.
	 */
	private String msg;
	/**
	 * In the sample, size is 20 and data holds 20 entries while total is 417, so size tracks this
	 * list and total a larger count. At 20 per list, 417 items span 21 lists: 20 full ones and a
	 * last one of 17.
	 */
	private int size;
	private String time;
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

	public void setSize(int size) {
		this.size = size;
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

	public int getSize() {
		return size;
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

	/**
	 * One result row; its fields follow the sample keys, plus memberhead, which the constructor
	 * sets.
	 */
	public static class DataEntity {

		/**
		 * grade : {"gradenum":"一级","gradename":"普通会员"}
		 * memberid : 100001
		 * membername : 公司
		 * auth : {"auth":0}
		 * memberphone : 11811111111
		 * comment : {"countavage":5}
		 */
		private String memberhead;
		/**
		 * grade, auth and comment stay null until their setters run, so check each before calling
		 * something like getComment().getCountavage().
		 */
		private GradeEntity grade;
		/**
		 * int, so an entry whose id was never set reads 0.
		 */
		private int memberid;
		private String membername;
		private AuthEntity auth;
		private String memberphone;
		private CommentEntity comment;

		/**
		 * Declaring this constructor removes the implicit no-arg one, so every new DataEntity must
		 * be given a memberhead; null is accepted and stored as is.
		 */
		public DataEntity(String memberhead) {
			this.memberhead = memberhead;
		}

		public void setGrade(GradeEntity grade) {
			this.grade = grade;
		}

		public void setMembername(String membername) {
			this.membername = membername;
		}

		public void setComment(CommentEntity comment) {
			this.comment = comment;
		}

		public void setMemberid(int memberid) {
			this.memberid = memberid;
		}

		public void setMemberphone(String memberphone) {
			this.memberphone = memberphone;
		}

		public void setAuth(AuthEntity auth) {
			this.auth = auth;
		}

		public GradeEntity getGrade() {
			return grade;
		}

		public String getMembername() {
			return membername;
		}

		public CommentEntity getComment() {
			return comment;
		}

		public int getMemberid() {
			return memberid;
		}

		public String getMemberphone() {
			return memberphone;
		}

		public AuthEntity getAuth() {
			return auth;
		}

		public String getMemberhead() {
			return memberhead;
		}

		/**
		 * Overwrites whatever value the constructor stored.
		 */
		public void setMemberhead(String memberhead) {
			this.memberhead = memberhead;
		}

		/**
		 * Both the level and the name are text, so compare them as strings, not numbers.
		 */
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
		 * int auth, so an unset value reads 0, the same as the sample value.
		 */
		public static class AuthEntity {
			/**
			 * auth : 0
			 */

			private int auth;

			public void setAuth(int auth) {
				this.auth = auth;
			}

			public int getAuth() {
				return auth;
			}
		}

		/**
		 * double, so the sample's 5 reads back as 5.0; an unset rating reads 0.0, which looks like
		 * a real score.
		 */
		public static class CommentEntity {
			/**
			 * countavage : 5
			 */

			private double countavage;

			public void setCountavage(double countavage) {
				this.countavage = countavage;
			}

			public double getCountavage() {
				return countavage;
			}
		}
	}
}

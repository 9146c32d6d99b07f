/*
 * Represents a skill-certification response: code, msg and time text around a list of DataEntity
 * records. Each record describes one certificate entry with a picture path, a certificate number,
 * an industry id, a member id, a status and a skill id. Accessors pass values through unchanged.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class SkillAuthBean {

	/**
	 * code : 200
	 * data : [{"picture":"update/memberidentity/ddkg-img/ee8da9cc-aa8c-450c-81dd-111c9f25b153.jpg","gettime":1478177794,"numbering":"2013-AZ-6666","industryid":5,"memberid":2233,"status":0,"skillid":770015}]
	 * msg : 请求数据成功
	 * time : 1478164701151
	 */

	private int code;
	private String msg;
	private String time;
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

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		/**
		 * picture : update/memberidentity/ddkg-img/ee8da9cc-aa8c-450c-81dd-111c9f25b153.jpg
		 * gettime : 1478177794
		 * numbering : 2013-AZ-6666
		 * industryid : 5
		 * memberid : 2233
		 * status : 0
		 * skillid : 770015
		 */

		private String picture;
		/**
		 * long, though the sample 1478177794 also fits under int's 2147483647.
		 */
		private long gettime;
		/**
		 * Kept as text because the sample mixes digits, letters and dashes; don't parse it as a
		 * number.
		 */
		private String numbering;
		private int industryid;
		private int memberid;
		/**
		 * int, so an unset status reads 0, the same as the sample's value.
		 */
		private int status;
		/**
		 * memberid, industryid and skillid are ints and read 0 when never set.
		 */
		private int skillid;

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public void setGettime(long gettime) {
			this.gettime = gettime;
		}

		public void setNumbering(String numbering) {
			this.numbering = numbering;
		}

		public void setIndustryid(int industryid) {
			this.industryid = industryid;
		}

		public void setMemberid(int memberid) {
			this.memberid = memberid;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setSkillid(int skillid) {
			this.skillid = skillid;
		}

		public String getPicture() {
			return picture;
		}

		public long getGettime() {
			return gettime;
		}

		public String getNumbering() {
			return numbering;
		}

		public int getIndustryid() {
			return industryid;
		}

		public int getMemberid() {
			return memberid;
		}

		public int getStatus() {
			return status;
		}

		public int getSkillid() {
			return skillid;
		}
	}
}

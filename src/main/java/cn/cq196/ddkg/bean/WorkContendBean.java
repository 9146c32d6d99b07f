/*
 * Stores a bid-detail response: code, msg and time text around one DataEntity with five nested
 * parts. Four describe the bidding member (grade, comment rating, auth, and basic info with a
 * quoted price); the fifth is a partner part holding two lists. Every class here only stores and
 * returns values, with nothing validated or derived. Each nested part is null until its setter
 * runs, so code walking from getData() down to a leaf must check every level.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class WorkContendBean {

	/**
	 * code : 200
	 * data : {"bidMemberGradeInfo":{"gradenum":"一级","gradename":"普通会员"},"bidMemberCommentInfo":{"countavage":null},"bidMemberAuInfo":{"auth":0},"bidMemberBasicInfo":{"memberhead":"static/img/header.png","identity":1,"membername":"案例","quotedPrice":0.02},"bidPartnerInfo":{"workInfo":[],"masterInfo":[]}}
	 * msg : 请求数据成功
	 * time : 1480563281614
	 */

	private int code;
	private DataEntity data;
	private String msg;
	/**
	 * time is text; the 13-digit sample is too large for an int.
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
		 * bidMemberGradeInfo : {"gradenum":"一级","gradename":"普通会员"}
		 * bidMemberCommentInfo : {"countavage":null}
		 * bidMemberAuInfo : {"auth":0}
		 * bidMemberBasicInfo : {"memberhead":"static/img/header.png","identity":1,"membername":"案例","quotedPrice":0.02}
		 * bidPartnerInfo : {"workInfo":[],"masterInfo":[]}
		 */

		private BidMemberGradeInfoEntity bidMemberGradeInfo;
		/**
		 * Its countavage is a String, matching the null shown in the sample.
		 */
		private BidMemberCommentInfoEntity bidMemberCommentInfo;
		private BidMemberAuInfoEntity bidMemberAuInfo;
		private BidMemberBasicInfoEntity bidMemberBasicInfo;
		private BidPartnerInfoEntity bidPartnerInfo;

		public void setBidMemberGradeInfo(BidMemberGradeInfoEntity bidMemberGradeInfo) {
			this.bidMemberGradeInfo = bidMemberGradeInfo;
		}

		public void setBidMemberCommentInfo(BidMemberCommentInfoEntity bidMemberCommentInfo) {
			this.bidMemberCommentInfo = bidMemberCommentInfo;
		}

		public void setBidMemberAuInfo(BidMemberAuInfoEntity bidMemberAuInfo) {
			this.bidMemberAuInfo = bidMemberAuInfo;
		}

		public void setBidMemberBasicInfo(BidMemberBasicInfoEntity bidMemberBasicInfo) {
			this.bidMemberBasicInfo = bidMemberBasicInfo;
		}

		public void setBidPartnerInfo(BidPartnerInfoEntity bidPartnerInfo) {
			this.bidPartnerInfo = bidPartnerInfo;
		}

		public BidMemberGradeInfoEntity getBidMemberGradeInfo() {
			return bidMemberGradeInfo;
		}

		public BidMemberCommentInfoEntity getBidMemberCommentInfo() {
			return bidMemberCommentInfo;
		}

		public BidMemberAuInfoEntity getBidMemberAuInfo() {
			return bidMemberAuInfo;
		}

		public BidMemberBasicInfoEntity getBidMemberBasicInfo() {
			return bidMemberBasicInfo;
		}

		public BidPartnerInfoEntity getBidPartnerInfo() {
			return bidPartnerInfo;
		}

		public static class BidMemberGradeInfoEntity {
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
		 * String, so a missing rating stays null instead of turning into 0; parse with
		 * Double.parseDouble only after checking for null.
		 */
		public static class BidMemberCommentInfoEntity {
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

		/**
		 * int auth, so it reads 0 both when never set and when the value really is 0.
		 */
		public static class BidMemberAuInfoEntity {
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

		public static class BidMemberBasicInfoEntity {
			/**
			 * memberhead : static/img/header.png
			 * identity : 1
			 * membername : 案例
			 * quotedPrice : 0.02
			 */

			private String memberhead;
			private int identity;
			private String membername;
			/**
			 * float keeps only about seven significant digits, so 0.02 is stored as the nearest
			 * float, not exactly; take care before money arithmetic or display.
			 */
			private float quotedPrice;

			public void setMemberhead(String memberhead) {
				this.memberhead = memberhead;
			}

			public void setIdentity(int identity) {
				this.identity = identity;
			}

			public void setMembername(String membername) {
				this.membername = membername;
			}

			public void setQuotedPrice(float quotedPrice) {
				this.quotedPrice = quotedPrice;
			}

			public String getMemberhead() {
				return memberhead;
			}

			public int getIdentity() {
				return identity;
			}

			public String getMembername() {
				return membername;
			}

			public float getQuotedPrice() {
				return quotedPrice;
			}
		}

		/**
		 * Both lists are empty in the sample and null until set, so test for null as well as
		 * isEmpty().
		 */
		public static class BidPartnerInfoEntity {
			private List<WorkInfoEntity> workInfo;
			private List<MasterInfoEntity> masterInfo;

			public void setWorkInfo(List<WorkInfoEntity> workInfo) {
				this.workInfo = workInfo;
			}

			public void setMasterInfo(List<MasterInfoEntity> masterInfo) {
				this.masterInfo = masterInfo;
			}

			public List<WorkInfoEntity> getWorkInfo() {
				return workInfo;
			}

			public List<MasterInfoEntity> getMasterInfo() {
				return masterInfo;
			}

			public static class WorkInfoEntity {
				/**
				 * Each WorkInfoEntity can hold another WorkInfoEntity here, forming a chain that
				 * ends at a null link; code walking it must stop at null.
				 */
				private WorkInfoEntity workInfo;
				private String memberhead;
				/**
				 * int, so memberid reads 0 when never set.
				 */
				private  int memberid;

				/**
				 * The field is workInfo, but its accessors are named setWorkInfoEntity and
				 * getWorkInfoEntity.
				 */
				public void setWorkInfoEntity(WorkInfoEntity workInfo) {
					this.workInfo = workInfo;
				}


				public WorkInfoEntity getWorkInfoEntity() {
					return workInfo;
				}

				public void setMemberhead(String memberhead) {
					this.memberhead = memberhead;
				}

				public void setMemberid(int memberid) {
					this.memberid = memberid;
				}

				public String getMemberhead() {
					return memberhead;
				}

				public int getMemberid() {
					return memberid;
				}
			}

			public static class MasterInfoEntity {
				/**
				 * Same self-referencing layout as WorkInfoEntity: masterInfo points to another
				 * MasterInfoEntity or is null, which ends the chain.
				 */
				private MasterInfoEntity masterInfo;
				private String memberhead;
				/**
				 * int, so an unset memberid reads 0.
				 */
				private int memberid;

				public void setMasterInfo(MasterInfoEntity masterInfo) {
					this.masterInfo = masterInfo;
				}

				public MasterInfoEntity getMasterInfo() {
					return masterInfo;
				}

				public void setMemberhead(String memberhead) {
					this.memberhead = memberhead;
				}

				public void setMemberid(int memberid) {
					this.memberid = memberid;
				}

				public String getMemberhead() {
					return memberhead;
				}

				public int getMemberid() {
					return memberid;
				}
			}

		}
	}
}

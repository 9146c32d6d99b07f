/*
 * Holds one page of bid records: a status code, message, time string, size and total, plus a list
 * of DataEntity entries. Each entry bundles five independent parts: authentication, basic member
 * data with a quoted price, a comment average, grade information and partner lists. Any part may
 * be null when it was never set. Every class here is a mutable holder with no validation. Values
 * come back exactly as they were set, and a field read before its setter runs yields 0, 0.0 or
 * null.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class ContendBean {
    private int code;
    private String msg;
    /**
     * size and total are plain counters apart from data. Neither is derived from or checked
     * against data.size(), so a list of 3 entries can sit beside size 10 and total 57 if those
     * were the values set.
     */
    private int size;
    private String time;
    private int total;

    /**
     * Inside this class the name DataEntity resolves to the nested ContendBean.DataEntity below,
     * not to the top-level cn.cq196.ddkg.bean.DataEntity, which has different fields.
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

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list, or to
     * the one returned by getData(), are seen by both sides. null is accepted and returned as is.
     */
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
     * One bid entry. Its five parts are set and read independently, so any subset may be filled
     * while the rest stay null.
     */
    public static class DataEntity {
        private BidMemberAuInfoEntity bidMemberAuInfo;
        private BidMemberBasicInfoEntity bidMemberBasicInfo;
        private BidMemberCommentInfoEntity bidMemberCommentInfo;
        private BidMemberGradeInfoEntity bidMemberGradeInfo;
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

        /**
         * Holds two separate lists whose element types have the same shape, a head string and an
         * int id, but are distinct classes that cannot be mixed in one list.
         */
        public static class BidPartnerInfoEntity {
            private List<MasterInfoEntity> masterInfo;
            private List<WorkInfoEntity> workInfo;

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

            public static class MasterInfoEntity {

                /**
                 * A field of this same type, so entries can nest to any depth; a chain ends at the
                 * first null.
                 */
                private MasterInfoEntity masterInfo;
                private String memberhead;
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

            public static class WorkInfoEntity {

                /**
                 * Self-typed like MasterInfoEntity.masterInfo, but its accessors are named
                 * setWorkInfoEntity and getWorkInfoEntity instead of following the field name
                 * workInfo, unlike the matching masterInfo pair.
                 */
                private WorkInfoEntity workInfo;
                private String memberhead;
                private int memberid;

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
        }

        public static class BidMemberBasicInfoEntity {
            /**
             * id and memberid are two separate ints, and nothing here relates them, so they are
             * not interchangeable.
             */
            private int id;
            private int identity;
            private String memberhead;
            private int memberid;
            private String membername;
            /**
             * A double, so fractional prices are kept with binary rounding: 0.1 + 0.2 evaluates to
             * 0.30000000000000004. Exact sums need BigDecimal or integer cents first.
             */
            private double quotedPrice;

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public void setQuotedPrice(double quotedPrice) {
                this.quotedPrice = quotedPrice;
            }

            public void setMemberid(int memberid) {
                this.memberid = memberid;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public int getId() {
                return id;
            }

            public int getIdentity() {
                return identity;
            }

            public String getMembername() {
                return membername;
            }

            public double getQuotedPrice() {
                return quotedPrice;
            }

            public int getMemberid() {
                return memberid;
            }
        }

        public static class BidMemberAuInfoEntity {
            /**
             * An int with no range defined here; when unset it reads 0, the same as an explicit 0.
             */
            private int auth;

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public int getAuth() {
                return auth;
            }
        }

        public static class BidMemberCommentInfoEntity {
            /**
             * countavage is a double here, while MyPartnerBean's CommentEntity keeps the same name
             * as a String, so values need conversion between them.
             */
            private double countavage;

            public void setCountavage(double countavage) {
                this.countavage = countavage;
            }

            public double getCountavage() {
                return countavage;
            }
        }

        public static class BidMemberGradeInfoEntity {
            private String gradename;
            /**
             * gradenum is a String, so ordering grades needs parsing first; lexical comparison
             * puts "10" before "9".
             */
            private String gradenum;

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
    }
}

/*
 * Holds one order's detail with the same nesting as OrderDeatWorkBean: an envelope with status
 * code, message, time and a DataEntity grouping auth, average, basic, bid, comment and grade
 * sections. The differences lie in value types: countavage and quotedPrice are Strings here, the
 * basic section has no type field, and comment rows are CommentInfoEntityData. Accessors only
 * store and return fields, nothing is copied or checked, and unset objects and lists stay null.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class OrderDetailBean {

    private int code;
    /**
     * Null until setData; chained reads such as getData().getBidInfo().getWorkInfo() throw
     * NullPointerException at the first missing level.
     */
    private DataEntity data;
    private String msg;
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
         * Sections are independent fields, each null until its own setter runs.
         */
        private AuthInfoEntity authInfo;
        private AvgInfoEntity avgInfo;
        private BasicInfoEntity basicInfo;
        private BidInfoEntity bidInfo;
        private CommentInfoEntity commentInfo;

        public void setBasicInfo(BasicInfoEntity basicInfo) {
            this.basicInfo = basicInfo;
        }


        public void setAuthInfo(AuthInfoEntity authInfo) {
            this.authInfo = authInfo;
        }


        /**
         * This setter appears before the gradeInfo field is declared; Java allows it, since field
         * declaration order in a class does not limit method access.
         */
        public void setGradeInfo(GradeInfoEntity gradeInfo) {
            this.gradeInfo = gradeInfo;
        }


        public void setAvgInfo(AvgInfoEntity avgInfo) {
            this.avgInfo = avgInfo;
        }

        public void setBidInfo(BidInfoEntity bidInfo) {
            this.bidInfo = bidInfo;
        }

        public void setCommentInfo(CommentInfoEntity commentInfo) {
            this.commentInfo = commentInfo;
        }


        /**
         * Declared after the setters but behaves like the other section fields, starting null.
         */
        private GradeInfoEntity gradeInfo;


        public BasicInfoEntity getBasicInfo() {
            return basicInfo;
        }

        public AuthInfoEntity getAuthInfo() {
            return authInfo;
        }


        public GradeInfoEntity getGradeInfo() {
            return gradeInfo;
        }


        public AvgInfoEntity getAvgInfo() {
            return avgInfo;
        }

        public BidInfoEntity getBidInfo() {
            return bidInfo;
        }

        public CommentInfoEntity getCommentInfo() {
            return commentInfo;
        }

        /**
         * Wraps the comment list, so a caller reaches rows through two getCommentInfo calls in a
         * row, each of which can return null.
         */
        public static class CommentInfoEntity {
            private List<CommentInfoEntityData> commentInfo;

            public void setCommentInfo(List<CommentInfoEntityData> commentInfo) {
                this.commentInfo = commentInfo;
            }

            public List<CommentInfoEntityData> getCommentInfo() {
                return commentInfo;
            }

            /**
             * All nine fields are Strings, including the member id and star ratings, so numeric
             * use needs parsing at the call site, e.g. Integer.parseInt("5") before summing
             * ratings.
             */
            public static class CommentInfoEntityData {

                private String memberid;
                private String content;
                private String commentdate;
                private String membername;
                private String punctualitystar;
                private String attitudestar;
                private String technologystar;
                private String type;
                private String memberhead;

                public void setMemberid(String memberid) {
                    this.memberid = memberid;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCommentdate(String commentdate) {
                    this.commentdate = commentdate;
                }

                public void setMembername(String membername) {
                    this.membername = membername;
                }

                public void setPunctualitystar(String punctualitystar) {
                    this.punctualitystar = punctualitystar;
                }

                public void setAttitudestar(String attitudestar) {
                    this.attitudestar = attitudestar;
                }

                public void setTechnologystar(String technologystar) {
                    this.technologystar = technologystar;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setMemberhead(String memberhead) {
                    this.memberhead = memberhead;
                }

                public String getMemberid() {
                    return memberid;
                }

                public String getContent() {
                    return content;
                }

                public String getCommentdate() {
                    return commentdate;
                }

                public String getMembername() {
                    return membername;
                }

                public String getPunctualitystar() {
                    return punctualitystar;
                }

                public String getAttitudestar() {
                    return attitudestar;
                }

                public String getTechnologystar() {
                    return technologystar;
                }

                public String getType() {
                    return type;
                }

                public String getMemberhead() {
                    return memberhead;
                }
            }
        }

        /**
         * Two lists with the same row shape, kept apart by type; both are null until set.
         */
        public static class BidInfoEntity {
            private List<MasterInfo> masterInfo;
            private List<WorkInfo> workInfo;


            public void setWorkInfo(List<WorkInfo> workInfo) {
                this.workInfo = workInfo;
            }

            public void setMasterInfo(List<MasterInfo> masterInfo) {
                this.masterInfo = masterInfo;
            }



            public List<WorkInfo> getWorkInfo() {
                return workInfo;
            }

            public List<MasterInfo> getMasterInfo() {
                return masterInfo;
            }

            public static class MasterInfo {

                private String memberhead;
                /**
                 * An int id, while comment rows hold memberid as text, so linking a bidder to a
                 * commenter needs a conversion in one direction.
                 */
                private int memberid;

                public String getMemberhead() {
                    return memberhead;
                }

                public void setMemberhead(String memberhead) {
                    this.memberhead = memberhead;
                }

                public int getMemberid() {
                    return memberid;
                }

                public void setMemberid(int memberid) {
                    this.memberid = memberid;
                }
            }

            /**
             * Same fields as MasterInfo, but a separate class, so elements of the two lists are
             * not interchangeable.
             */
            public static class WorkInfo {

                private String memberhead;
                private int memberid;

                public String getMemberhead() {
                    return memberhead;
                }

                public void setMemberhead(String memberhead) {
                    this.memberhead = memberhead;
                }

                public int getMemberid() {
                    return memberid;
                }

                public void setMemberid(int memberid) {
                    this.memberid = memberid;
                }
            }
        }

        /**
         * Holds the average as a String, so a value such as "4.5" must go through
         * Double.parseDouble before comparison or math; a null or non-numeric value makes that
         * call throw.
         */
        public static class AvgInfoEntity {

            private String countavage;

            public void setCountavage(String countavage) {
                this.countavage = countavage;
            }

            public String getCountavage() {
                return countavage;
            }
        }

        /**
         * The grade number stays a String; nothing here checks that it is numeric.
         */
        public static class GradeInfoEntity {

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

        public static class AuthInfoEntity {

            /**
             * An unset value reads 0; the class attaches no meaning to any value.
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
         * The order's own fields; quotedPrice is a String here and there is no type field, unlike
         * the basic section in OrderDeatWorkBean.
         */
        public static class BasicInfoEntity {

            private String endDate;
            private int identity;
            private int id;
            private String memberOrderNum;
            private String membername;
            private String memberhead;
            /**
             * Kept as text, so a value like "120.5" needs parsing before any arithmetic; the class
             * does no format check.
             */
            private String quotedPrice;
            /**
             * Start and end dates stay strings, with no parsing done here.
             */
            private String startDate;
            /**
             * An int that reads 0 when never set; the class gives no meaning to its values.
             */
            private int orderstatus;

            public double getStartLon() {
                return startLon;
            }

            public void setStartLon(double startLon) {
                this.startLon = startLon;
            }

            /**
             * Doubles that read 0.0 until set, so a missing point looks like zero latitude or
             * longitude.
             */
            private double startLon;

            /**
             * Accessor names copy the field spellings strtaLat and endtLon exactly, so callers
             * must use those spellings.
             */
            public double getStrtaLat() {
                return strtaLat;
            }

            public void setStrtaLat(double strtaLat) {
                this.strtaLat = strtaLat;
            }

            private double strtaLat;

            public double getEndtLon() {
                return endtLon;
            }

            public void setEndtLon(double endtLon) {
                this.endtLon = endtLon;
            }

            private double endtLon;

            public double getEndLat() {
                return endLat;
            }

            /**
             * Declared between its getter and setter; a field's position has no effect on
             * behavior.
             */
            private double endLat;

            public void setEndLat(double endLat) {
                this.endLat = endLat;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberOrderNum(String memberOrderNum) {
                this.memberOrderNum = memberOrderNum;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public void setQuotedPrice(String quotedPrice) {
                this.quotedPrice = quotedPrice;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setOrderstatus(int orderstatus) {
                this.orderstatus = orderstatus;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getIdentity() {
                return identity;
            }

            public int getId() {
                return id;
            }

            public String getMemberOrderNum() {
                return memberOrderNum;
            }

            public String getMembername() {
                return membername;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public String getQuotedPrice() {
                return quotedPrice;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getOrderstatus() {
                return orderstatus;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            /**
             * Declared last, yet it backs getOrderid and setOrderid above; it is a String here,
             * while OrderEvalauteBean rows hold orderid as an int.
             */
            private String orderid;
        }
    }
}

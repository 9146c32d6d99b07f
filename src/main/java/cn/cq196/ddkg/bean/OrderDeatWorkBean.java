/*
 * Holds a single order's detail in nested mutable objects: the envelope has a status code,
 * message, time string and one DataEntity, which groups six sections (auth, average, basic, bid,
 * comment and grade info), each its own static nested class. Lists appear inside the comment and
 * bid sections, while the basic section holds the order's own fields, including start and end
 * coordinates. No method validates, converts or copies; each accessor stores or returns the field
 * as is, and any section or list not set stays null.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class OrderDeatWorkBean {

    /**
     * Defaults to 0 when never set, as every int field in these classes does.
     */
    private int code;
    /**
     * Null until setData; every nested read starts here, so a chain like getData().getBasicInfo()
     * throws NullPointerException when either level is missing.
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
         * Each of the six section fields starts null and is filled only through its own setter;
         * none of them depends on another.
         */
        private AuthInfoEntity authInfo;
        private AvgInfoEntity avgInfo;
        private BasicInfoEntity basicInfo;
        private BidInfoEntity bidInfo;
        private CommentInfoEntity commentInfo;


        private GradeInfoEntity gradeInfo;



        public void setBasicInfo(BasicInfoEntity basicInfo) {
            this.basicInfo = basicInfo;
        }


        public void setAuthInfo(AuthInfoEntity authInfo) {
            this.authInfo = authInfo;
        }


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
         * Wraps the list in an object, so reaching a single comment takes
         * getCommentInfo().getCommentInfo(), two calls of the same name at different levels, each
         * of which can return null.
         */
        public static class CommentInfoEntity {
            private List<CommentInfoEntityGet> commentInfo;

            public List<CommentInfoEntityGet> getCommentInfo() {
                return commentInfo;
            }

            public void setCommentInfo(List<CommentInfoEntityGet> commentInfo) {
                this.commentInfo = commentInfo;
            }

            /**
             * One comment row; every field, including the member id and the three star ratings, is
             * a String, so comparing or averaging them needs parsing by the caller.
             */
            public static class CommentInfoEntityGet {

                private String memberid;
                private String content;
                private String commentdate;
                private String membername;
                /**
                 * Star values stay text; a rating held as "4" must be parsed, for example with
                 * Integer.parseInt, before it can be added to another.
                 */
                private String punctualitystar;
                private String attitudestar;
                private String technologystar;
                /**
                 * Kept as text; this class attaches no meaning to its values.
                 */
                private String type;
                private String memberhead;

                public String getMemberhead() {
                    return memberhead;
                }

                public void setMemberhead(String memberhead) {
                    this.memberhead = memberhead;
                }

                public String getTechnologystar() {
                    return technologystar;
                }

                public void setTechnologystar(String technologystar) {
                    this.technologystar = technologystar;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCommentdate() {
                    return commentdate;
                }

                public void setCommentdate(String commentdate) {
                    this.commentdate = commentdate;
                }

                public String getMembername() {
                    return membername;
                }

                public void setMembername(String membername) {
                    this.membername = membername;
                }

                public String getPunctualitystar() {
                    return punctualitystar;
                }

                public void setPunctualitystar(String punctualitystar) {
                    this.punctualitystar = punctualitystar;
                }

                public String getAttitudestar() {
                    return attitudestar;
                }

                public void setAttitudestar(String attitudestar) {
                    this.attitudestar = attitudestar;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getMemberid() {
                    return memberid;
                }

                public void setMemberid(String memberid) {
                    this.memberid = memberid;
                }
            }
        }

        /**
         * Groups two lists of the same row shape, MasterInfo and WorkInfo, both null until set.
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




            /**
             * Same two fields as WorkInfo but a separate type, so an element of one list cannot be
             * placed in the other without copying its fields.
             */
            public static class MasterInfo {

                private String memberhead;
                /**
                 * An int here, while the comment rows keep memberid as a String; matching a bidder
                 * to a commenter needs a conversion, e.g. Integer.toString(12) to compare with
                 * "12".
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
         * Single-value section whose countavage is a double here, while OrderDetailBean keeps the
         * same field as a String.
         */
        public static class AvgInfoEntity {

            /**
             * Defaults to 0.0 when never set, which reads the same as a real zero average.
             */
            private double countavage;

            public void setCountavage(double countavage) {
                this.countavage = countavage;
            }

            public double getCountavage() {
                return countavage;
            }
        }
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


        /**
         * Holds one int; the code gives its values no meaning, and an unset value reads 0.
         */
        public static class AuthInfoEntity {

            private int auth;

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public int getAuth() {
                return auth;
            }
        }


        /**
         * The order's own fields; unlike the basic section in OrderDetailBean, it also has a type
         * field, and quotedPrice is a double rather than a String.
         */
        public static class BasicInfoEntity {


            private int orderstatus;
            /**
             * A double, so sums carry binary floating-point rounding, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double quotedPrice;
            private String memberOrderNum;
            /**
             * Dates here are strings, unlike the long startDate and endDate in OrderData rows.
             */
            private String endDate;
            private int type;
            private int id;
            private int identity;
            private String membername;
            private String memberhead;
            private String startDate;
            /**
             * The order id is a String in this class, while OrderEvalauteBean rows store orderid
             * as an int.
             */
            private String orderid;

            /**
             * Coordinate accessors sit next to their fields; spellings such as strtaLat and
             * endtLon are used as they stand in both field and accessor names, so callers must use
             * those exact names.
             */
            public double getStartLon() {
                return startLon;
            }

            public void setStartLon(double startLon) {
                this.startLon = startLon;
            }

            /**
             * Coordinate fields are doubles that read 0.0 until set, so an unset position cannot
             * be told apart from zero latitude or longitude.
             */
            private double startLon;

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

            public void setEndLat(double endLat) {
                this.endLat = endLat;
            }

            private double endLat;

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setOrderstatus(int orderstatus) {
                this.orderstatus = orderstatus;
            }

            public void setQuotedPrice(double quotedPrice) {
                this.quotedPrice = quotedPrice;
            }

            public void setMemberOrderNum(String memberOrderNum) {
                this.memberOrderNum = memberOrderNum;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setType(int type) {
                this.type = type;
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



            public String getMemberhead() {
                return memberhead;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getOrderstatus() {
                return orderstatus;
            }

            public double getQuotedPrice() {
                return quotedPrice;
            }

            public String getMemberOrderNum() {
                return memberOrderNum;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getType() {
                return type;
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
            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

        }
    }
}

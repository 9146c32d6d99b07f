/*
 * Read-only holder of one page of the top-workers reply: code, msg, total and a list of
 * DataEntity. Each worker is split into three nested objects: basic info, review average and
 * certification level. A reader goes through getBasicInfo, getCommentInfo or getAuInfo before
 * reaching a value.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of the top-workers list (excellentEmp): one page of members with their rating and certifications.
 */
public class ExcellentBean {
    private int code;
    private String msg;
    private int total;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** One worker. */
    public static class DataEntity {
        /**
         * The three parts are independent objects. The worker's id, name, head and identity live
         * only in basicInfo.
         */
        private BasicInfoEntity basicInfo;
        private CommentInfoEntity commentInfo;
        private AuInfoEntity auInfo;

        public BasicInfoEntity getBasicInfo() {
            return basicInfo;
        }

        public CommentInfoEntity getCommentInfo() {
            return commentInfo;
        }

        public AuInfoEntity getAuInfo() {
            return auInfo;
        }

        /** Name, head picture and identity (1 worker, 2 contractor). */
        public static class BasicInfoEntity {
            private int memberid;
            private String membername;
            private String memberhead;
            private int identity;

            public int getMemberid() {
                return memberid;
            }

            public String getMembername() {
                return membername;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public int getIdentity() {
                return identity;
            }
        }

        /** Average of the member's reviews. */
        public static class CommentInfoEntity {
            /**
             * A double, so the average keeps its fraction, e.g. reviews of 4 and 5 average 4.5.
             */
            private double countavage;

            public double getCountavage() {
                return countavage;
            }
        }

        /** Certifications, 0..7 (real name, certificate, safeguard and their combinations). */
        public static class AuInfoEntity {
            private int auth;

            public int getAuth() {
                return auth;
            }
        }
    }
}

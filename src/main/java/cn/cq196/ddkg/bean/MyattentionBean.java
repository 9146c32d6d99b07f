/*
 * Holds a list of followed members with the usual code, message, time, size and total fields. Each
 * entry gives a member's head, int id, name, phone and an isphone string, plus a CommentEntity
 * with a rating average and two counts. All values are stored as set, with no checks and no
 * derived fields.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class MyattentionBean {
    private int code;
    private String msg;
    private int size;
    private String time;
    /**
     * Stored apart from data, so a total larger than the list's length can occur and is not
     * detected here.
     */
    private int total;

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

    public static class DataEntity {
        private CommentEntity comment;
        /**
         * isphone is a String, not a boolean; this class does not interpret its text.
         */
        private String isphone;
        private String memberhead;
        private int memberid;
        private String membername;
        private String memberphone;

        public void setIsphone(String isphone) {
            this.isphone = isphone;
        }

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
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

        public String getIsphone() {
            return isphone;
        }

        public String getMemberhead() {
            return memberhead;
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

        public static class CommentEntity {
            /**
             * Primitive fields default to 0, so an entry whose counts were never set looks the
             * same as one with zero comments and zero orders.
             */
            private double countavage;
            /**
             * countavage is not computed from countcomment or ordercount; all three are set
             * separately and need not agree.
             */
            private int countcomment;
            private int ordercount;

            public void setCountcomment(int countcomment) {
                this.countcomment = countcomment;
            }

            public void setCountavage(double countavage) {
                this.countavage = countavage;
            }

            public void setOrdercount(int ordercount) {
                this.ordercount = ordercount;
            }

            public int getCountcomment() {
                return countcomment;
            }

            public double getCountavage() {
                return countavage;
            }

            public int getOrdercount() {
                return ordercount;
            }
        }
    }
}

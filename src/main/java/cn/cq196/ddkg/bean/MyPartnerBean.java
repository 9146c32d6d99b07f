/*
 * Holds a list of partner members plus the same code, message, time, size and total fields as
 * ContendBean. Each member entry carries identity, head, id, name and phone, and three optional
 * parts: authentication, comment average and grade. All classes are mutable holders, and the parts
 * and boxed fields stay null until set.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class MyPartnerBean {
    private int code;
    private String msg;
    private int size;
    private String time;
    /**
     * size and total are stored as given and never checked against the length of data.
     */
    private int total;

    /**
     * Refers to the nested MyPartnerBean.DataEntity, not to the top-level DataEntity or the nested
     * one in ContendBean.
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

    public static class DataEntity {
        private AuthEntity auth;
        private CommentEntity comment;
        private GradeEntity grade;
        /**
         * identity is a boxed Integer that can be null. Unboxing it, for example in an int
         * assignment or a switch, throws NullPointerException when it is unset.
         */
        private Integer identity;
        private String memberhead;
        /**
         * memberid is a String here, while the other beans use an int. Integer.parseInt converts
         * it and throws NumberFormatException for non-numeric text.
         */
        private String memberid;
        private String membername;
        private String memberphone;

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
        }

        public void setAuth(AuthEntity auth) {
            this.auth = auth;
        }

        public void setIdentity(Integer identity) {
            this.identity = identity;
        }

        public void setGrade(GradeEntity grade) {
            this.grade = grade;
        }

        public void setComment(CommentEntity comment) {
            this.comment = comment;
        }

        public void setMemberphone(String memberphone) {
            this.memberphone = memberphone;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMemberhead() {
            return memberhead;
        }

        public AuthEntity getAuth() {
            return auth;
        }

        public Integer getIdentity() {
            return identity;
        }

        public GradeEntity getGrade() {
            return grade;
        }

        public CommentEntity getComment() {
            return comment;
        }

        public String getMemberphone() {
            return memberphone;
        }

        public String getMembername() {
            return membername;
        }

        public String getMemberid() {
            return memberid;
        }

        public static class CommentEntity {
            /**
             * countavage is kept as text, so arithmetic or sorting by rating needs parsing first.
             */
            private String countavage;

            public void setCountavage(String countavage) {
                this.countavage = countavage;
            }

            public String getCountavage() {
                return countavage;
            }
        }

        public static class GradeEntity {
            private String gradename;
            /**
             * gradenum is a String, as in ContendBean's grade entity.
             */
            private String gradenum;

            public void setGradename(String gradename) {
                this.gradename = gradename;
            }

            public void setGradenum(String gradenum) {
                this.gradenum = gradenum;
            }

            public String getGradename() {
                return gradename;
            }

            public String getGradenum() {
                return gradenum;
            }
        }

        public static class AuthEntity {
            /**
             * Boxed like identity: it is null until set, so check it before unboxing.
             */
            private Integer auth;

            public void setAuth(Integer auth) {
                this.auth = auth;
            }

            public Integer getAuth() {
                return auth;
            }
        }
    }
}

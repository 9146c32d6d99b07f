/*
 * Holds one server reply about an identity authentication: a code, a message, a time string, and a
 * DataEntity describing the submitted record. Both classes only store and return values as set,
 * and anything never set reads 0 or null.
 */
package cn.cq196.ddkg.bean;

public class AuthencationBean {

    private int code;
    /**
     * Null until setData is called; check it before reading any authentication field.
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

    /**
     * The authentication record: the owner's memberid, the name, id card and sex as strings, two
     * picture strings, a status int and a validity long.
     */
    public static class DataEntity {
        private int authenticateid;
        private String idcard;
        private int memberid;
        private String name;
        private String negative;
        private String positivepicture;
        /**
         * A String, unlike the int membersex of the member beans, so its values are kept exactly
         * as sent.
         */
        private String sex;
        /**
         * Reads 0 when never set; this class gives no meaning to any particular status value.
         */
        private int status;
        /**
         * A long, so values past 2147483647 fit; it is stored unparsed.
         */
        private long validity;

        public void setAuthenticateid(int authenticateid) {
            this.authenticateid = authenticateid;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setValidity(long validity) {
            this.validity = validity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setPositivepicture(String positivepicture) {
            this.positivepicture = positivepicture;
        }

        public void setNegative(String negative) {
            this.negative = negative;
        }

        public int getAuthenticateid() {
            return authenticateid;
        }

        public String getSex() {
            return sex;
        }

        public int getMemberid() {
            return memberid;
        }

        public int getStatus() {
            return status;
        }

        public long getValidity() {
            return validity;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPositivepicture() {
            return positivepicture;
        }

        public String getNegative() {
            return negative;
        }
    }
}

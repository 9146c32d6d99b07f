package cn.cq196.ddkg.bean;

/**
 * Reply of the SMS-code calls (sendCode, checkCode); checkCode's data says whether the code matched.
 */
public class SendBean {
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /** "yes" when the code matched. */
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}

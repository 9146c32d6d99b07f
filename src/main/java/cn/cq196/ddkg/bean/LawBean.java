package cn.cq196.ddkg.bean;

/**
 * Reply of a text page (legal terms, help and privacy pages): its HTML content.
 */
public class LawBean {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}

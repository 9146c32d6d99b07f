package cn.cq196.ddkg.bean;

/**
 * Reply of a withdrawal request.
 */
public class EmbodyBean {
    private int code;
    /**
     * Both fields keep their defaults, 0 and null, when missing.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package cn.cq196.ddkg.bean;

/**
 * Reply of a withdrawal request.
 */
public class EmbodyBean {
    private int code;

    public int getCode() {
        return code;
    }
}

package cn.cq196.ddkg.bean;

/**
 * Reply of readingAllmessage and deleteMyMessage: only the code and message are read.
 */
public class NewsGetBean {

    /**
     * Neither reply carries data; code and msg are all there is.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

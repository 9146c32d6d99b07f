package cn.cq196.ddkg.bean;

/**
 * Reply of readingAllmessage and deleteMyMessage: only the code and message are read.
 */
public class NewsGetBean {

    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

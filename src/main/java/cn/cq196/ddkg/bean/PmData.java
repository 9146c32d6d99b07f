package cn.cq196.ddkg.bean;

/**
 * Reply of the membership screen: the member's data.
 */
public class PmData {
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
}

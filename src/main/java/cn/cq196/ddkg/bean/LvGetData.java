/*
 * Wraps one LvDataEntity with a code, message and time string, each set and read independently.
 */
package cn.cq196.ddkg.bean;

public class LvGetData {
    /**
     * code is a String here, unlike the int code in the other beans, so compare it with equals
     * rather than ==.
     */
    private String code;
    private LvDataEntity data;
    private String msg;
    private String time;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(LvDataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return code;
    }

    public LvDataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}

package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of an image upload: code and the stored paths of the uploaded files.
 */
public class UpiconBean {
    /**
     * One stored path per uploaded file; null if the reply has no data field.
     */
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}

package cn.cq196.ddkg.bean;

/**
 * Reply of the membership screen: the member's data.
 */
public class PmData {
    /**
     * There is no code or msg here; only data is read.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }
}

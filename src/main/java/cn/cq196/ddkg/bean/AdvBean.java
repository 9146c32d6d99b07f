/*
 * Read-only holder of the advertisement reply: a status code and a nested DataEntity with three
 * texts. Values are read only through getters; the class has no setters and no logic.
 */
package cn.cq196.ddkg.bean;

/**
 * Reply of one advertisement (advertisementDetail): name, thumbnail and HTML text.
 */
public class AdvBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /** The advertisement. */
    public static class DataEntity {
        private String advertisementname;
        private String thumbnail;
        private String advertisementdetail;

        public String getAdvertisementname() {
            return advertisementname;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getAdvertisementdetail() {
            return advertisementdetail;
        }
    }
}

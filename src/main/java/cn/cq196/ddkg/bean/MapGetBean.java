/*
 * Read-only holder of the nearby-listings reply: code, msg and a list of DataEntity, each a
 * listing with its texts and map position. Values are read through getters only.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of the nearby listings (getNearByPosition): name, phone, picture and position of each.
 */
public class MapGetBean {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** One listing on the map. */
    public static class DataEntity {
        private String name;
        private String phone;
        private String picture;
        /**
         * The position is two doubles, latitude and longitude, read through separate getters.
         */
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPicture() {
            return picture;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}

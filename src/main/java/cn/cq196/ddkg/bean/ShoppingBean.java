package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of a listing page (mall, rental market, logistics), also read for the code and msg of a new listing.
 */
public class ShoppingBean {
    /**
     * BazaarBean and LogisticsBean extend this, so renaming a field changes how all three pages
     * are read.
     */
    private int code;
    private String msg;
    /**
     * Listings over all pages, while data holds one page.
     */
    private int total;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** One listing. */
    public static class DataEntity {
        /**
         * 0 when absent.
         */
        private int id;
        private String name;
        private String detail;
        private String address;
        private String phone;
        private String picture;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getPicture() {
            return picture;
        }
    }
}

package cn.cq196.ddkg.bean;

/**
 * Reply of the home ticker (getHomePageOrderCount): the count of finished orders and the latest one.
 */
public class TerraceBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /** Finished orders: how many, and who finished the latest one for how much. */
    public static class DataEntity {
        /**
         * 0 when absent.
         */
        private int ordercount;
        private String memberphone;
        /**
         * Text, shown exactly as the reply wrote it.
         */
        private String money;

        public int getOrdercount() {
            return ordercount;
        }

        public String getMemberphone() {
            return memberphone;
        }

        public String getMoney() {
            return money;
        }
    }
}

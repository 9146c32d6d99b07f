package cn.cq196.ddkg.bean;

/**
 * Reply of a payment order (membership, safeguard): the sum to pay and the order number.
 */
public class PayBean {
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

    /**
     * Null when the reply has no data.
     */
    public static class DataEntity {
        /**
         * A double; format it before showing, since sums like 0.1 have no exact binary form.
         */
        private double money;
        private String memberOrderNum;
        private int over;

        public double getMoney() {
            return money;
        }

        public String getMemberOrderNum() {
            return memberOrderNum;
        }

        public int getOver() {
            return over;
        }
    }
}

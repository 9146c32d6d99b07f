/*
 * Read-only holder of a pending-payment reply: code, msg and a DataEntity with the order number,
 * the amount and an order id.
 */
package cn.cq196.ddkg.bean;

/**
 * 待支付订单 (getChoiceEm, becomeContractor): the order number to pay and its amount.
 */
public class GutaBean {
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

    public static class DataEntity {
        private String memberOrderNum;//订单号
        /**
         * The amount is a double. orderid is an int kept apart from the string memberOrderNum.
         */
        private double money;
        private int orderid;

        public String getMemberOrderNum() {
            return memberOrderNum;
        }

        public double getMoney() {
            return money;
        }

        public int getOrderid() {
            return orderid;
        }
    }
}

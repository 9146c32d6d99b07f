/*
 * Read-only holder of the money-account reply, nested two levels deep. data holds the balance in
 * amounmoney, the real-name entries in auth, and a page of records in dataOrder. total sits beside
 * data at the top level. Each part is its own object or list, so readers go through getData before
 * reaching any value.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Reply of the money account: the balance, the member's real name and a page of income and withdrawal records.
 */
public class MOneyBean {
    private int code;
    private String msg;
    private int total;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private AmounmoneyEntity amounmoney;
        private List<AuthEntity> auth;
        private List<DataOrderEntity> dataOrder;

        public AmounmoneyEntity getAmounmoney() {
            return amounmoney;
        }

        public List<AuthEntity> getAuth() {
            return auth;
        }

        public List<DataOrderEntity> getDataOrder() {
            return dataOrder;
        }

        public static class AmounmoneyEntity {
            /**
             * The balance sits one level down: getData().getAmounmoney().getAmounmoney() gives the
             * number.
             */
            private double amounmoney;

            public double getAmounmoney() {
                return amounmoney;
            }
        }

        public static class AuthEntity {
            /**
             * Each auth entry pairs a name with a count, and the entries come as a list rather
             * than a single object.
             */
            private int count;
            private String name;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }
        }

        public static class DataOrderEntity {
            /**
             * type is an int code for the kind of record. date is kept as a string, and
             * amounmoney, here one record's sum, is a double.
             */
            private int type;
            private String date;
            private double amounmoney;

            public int getType() {
                return type;
            }

            public String getDate() {
                return date;
            }

            public double getAmounmoney() {
                return amounmoney;
            }
        }
    }
}

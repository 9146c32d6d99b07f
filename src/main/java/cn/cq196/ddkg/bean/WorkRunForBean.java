/*
 * Read-only model of a worker's bid list reply: a status code, a message, a total and rows, each
 * row a list of EmployeeOrderInfoEntity entries. Getters return fields unchanged, so missing
 * fields read as 0, 0.0 or null.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * 工人的竞标列表 (emBidOrderInfo): each row's employeeOrderInfo holds the demand and my bid [0]
 * and the employer [1].
 */
public class WorkRunForBean {
    private int code;
    private String msg;
    private int total;
    /**
     * Null rather than empty when the reply has no data field, so check it before iterating.
     */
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

    public static class DataEntity {
        /**
         * Read by index, so check the size before reading [1], or an IndexOutOfBoundsException
         * follows.
         */
        private List<EmployeeOrderInfoEntity> employeeOrderInfo;

        public List<EmployeeOrderInfoEntity> getEmployeeOrderInfo() {
            return employeeOrderInfo;
        }

        public static class EmployeeOrderInfoEntity {
            private int id;//竞标id
            private String name;//工种
            /**
             * A double, so an amount such as 0.1 is stored only approximately; round or format it
             * before showing or summing money.
             */
            private double budget;
            private int masterNum;
            private int workerNum;
            private String memo;
            /**
             * Kept as the reply's text; nothing here parses or checks the dates.
             */
            private String startDate;
            private String endDate;
            private String addr;
            private String memberhead;
            private String membername;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getBudget() {
                return budget;
            }

            public int getMasterNum() {
                return masterNum;
            }

            public int getWorkerNum() {
                return workerNum;
            }

            public String getMemo() {
                return memo;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getAddr() {
                return addr;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public String getMembername() {
                return membername;
            }
        }
    }
}

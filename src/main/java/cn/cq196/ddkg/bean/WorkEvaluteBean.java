/*
 * Read-only model of a worker's evaluation list reply: a status code, a message, a total and rows,
 * each row a list of EmployeeOrderInfoEntity entries. Every getter returns its field unchanged, so
 * a field missing from the reply reads as 0 for the numbers and null for strings and lists.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * 工人的评价列表 (emEvaluateList): each row's employeeOrderInfo holds the order [0] and the
 * employer [1].
 */
public class WorkEvaluteBean {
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
         * Readers index into this list, so check its size before reading [1]; a shorter list
         * throws IndexOutOfBoundsException.
         */
        private List<EmployeeOrderInfoEntity> employeeOrderInfo;

        public List<EmployeeOrderInfoEntity> getEmployeeOrderInfo() {
            return employeeOrderInfo;
        }

        /**
         * One type serves both entries of a row, which is why order fields and member fields sit
         * side by side.
         */
        public static class EmployeeOrderInfoEntity {
            private int identity;
            private String name;//工种
            private int orderid;
            private String memberOrderNum;
            private int masterNum;
            private int workerNum;
            private String memo;
            /**
             * The dates and addr stay as the reply's text; nothing here parses them.
             */
            private String startDate;
            private String endDate;
            private String addr;
            private String memberhead;
            private String membername;

            public int getIdentity() {
                return identity;
            }

            public String getName() {
                return name;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getMemberOrderNum() {
                return memberOrderNum;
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

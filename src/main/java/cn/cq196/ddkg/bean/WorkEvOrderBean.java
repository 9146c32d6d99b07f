/*
 * Plain data holder for an order-list reply: a status envelope wraps a list of groups, and each
 * group wraps a list of order entries. It does no parsing or checking of its own. Each setter
 * stores the given value or list reference as is, and each getter hands back that same reference.
 * Before a setter runs, numbers read as 0 (0.0 for lat and lon) and strings and lists read as
 * null, so a 0 cannot be told apart from an unset value.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * Top-level envelope: code and msg carry the reply status, size, time and total carry extra reply
 * fields, and data holds the groups.
 */
public class WorkEvOrderBean {
    private int code;
    private String msg;
    private int size;
    private String time;
    private int total;
    /**
     * Stays null until setData is called. getData returns the very list that was passed in, so
     * changes a caller makes to it show up in this bean.
     */
    private List<DataEntity> data;

    public  void setCode(int code) {
        this.code = code;
    }
    public  void setMsg(String msg) {
        this.msg = msg;
    }
    public  void setSize(int size) {
        this.size = size;
    }
    public  void setTime(String time) {
        this.time = time;
    }
    public  void setTotal(int total) {
        this.total = total;
    }
    public  void setData(List<DataEntity> data) {
        this.data = data;
    }
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Group level between the envelope and the orders; it only wraps one list of order entries,
     * which is null until set.
     */
    public static class DataEntity {
        private List<EmployeeOrderInfoEntity> employeeOrderInfo;
        public  void setEmployeeOrderInfo(List<EmployeeOrderInfoEntity> employeeOrderInfo) {
            this.employeeOrderInfo = employeeOrderInfo;
        }
        public List<EmployeeOrderInfoEntity> getEmployeeOrderInfo() {
            return employeeOrderInfo;
        }
        /**
         * One order entry. The values are kept exactly as supplied: budget and the counts are
         * ints, so they hold no fractions.
         */
        public static class EmployeeOrderInfoEntity {
            private int budget;
            /**
             * startDate, endDate and the two shift-time fields are raw strings; nothing parses
             * them or checks that the start comes before the end.
             */
            private String startDate;
            /**
             * lon and lat are plain doubles with no range check; an entry that was never filled in
             * reads 0.0 for both.
             */
            private double lon;
            private String memo;
            private int memberid;
            private int workerNum;
            private String endDate;
            private String addr;
            private int type;
            private int identity;
            private String name;

            private String nightShiftTime;
            private int orderid;
            private double lat;
            private String dayShiftTime;
            public  void setBudget(int budget) {
                this.budget = budget;
            }
            public  void setStartDate(String startDate) {
                this.startDate = startDate;
            }
            public  void setLon(double lon) {
                this.lon = lon;
            }
            public  void setMemo(String memo) {
                this.memo = memo;
            }
            public  void setMemberid(int memberid) {
                this.memberid = memberid;
            }
            public  void setWorkerNum(int workerNum) {
                this.workerNum = workerNum;
            }
            public  void setEndDate(String endDate) {
                this.endDate = endDate;
            }
            public  void setAddr(String addr) {
                this.addr = addr;
            }
            public  void setType(int type) {
                this.type = type;
            }
            public  void setIdentity(int identity) {
                this.identity = identity;
            }
            public  void setName(String name) {
                this.name = name;
            }
            public  void setNightShiftTime(String nightShiftTime) {
                this.nightShiftTime = nightShiftTime;
            }
            /**
             * Writes masterNum, which is declared further down the class; Java allows a field to
             * be used before its declaration inside methods.
             */
            public  void setMasterNum(int masterNum) {
                this.masterNum = masterNum;
            }
            public  void setOrderid(int orderid) {
                this.orderid = orderid;
            }
            public  void setLat(double lat) {
                this.lat = lat;
            }
            public  void setDayShiftTime(String dayShiftTime) {
                this.dayShiftTime = dayShiftTime;
            }
            public int getBudget() {
                return budget;
            }

            public String getStartDate() {
                return startDate;
            }

            public double getLon() {
                return lon;
            }

            public String getMemo() {
                return memo;
            }

            public int getMemberid() {
                return memberid;
            }

            public int getWorkerNum() {
                return workerNum;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getAddr() {
                return addr;
            }

            public int getType() {
                return type;
            }

            public int getIdentity() {
                return identity;
            }

            public String getName() {
                return name;
            }

            public String getNightShiftTime() {
                return nightShiftTime;
            }

            /**
             * Declared among the getters, not with the other fields, but it behaves the same as
             * any other field of this entry.
             */
            private int masterNum;
            public int getMasterNum() {
                return masterNum;
            }

            public int getOrderid() {
                return orderid;
            }

            public double getLat() {
                return lat;
            }

            public String getDayShiftTime() {
                return dayShiftTime;
            }
            /**
             * memberhead and membername each get both a getter and a setter below. Like the other
             * strings, they stay null until set.
             */
            private String memberhead;
            private String membername;

            public String getMemberhead() {
                return memberhead;
            }

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public String getMembername() {
                return membername;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }
        }
    }

}

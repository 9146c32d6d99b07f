/*
 * Holds a paged list of order rows in a plain mutable envelope: the outer object carries a status
 * code, message, time string, size and total counts, and the data list, while each DataEntity row
 * carries one order's fields. No method computes, checks or copies anything; every setter stores
 * its argument as given and every getter hands back the stored value or reference, so callers read
 * exactly what was put in.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * 订单数据
 */

public class OrderData {

    /**
     * Primitive int, so it reads 0 until setCode is called; a zero here cannot be told apart from
     * a value that was never set.
     */
    private int code;
    private String msg;
    private int size;
    private String time;
    /**
     * Kept separately from size; nothing in this class ties either count to the length of the data
     * list.
     */
    private int total;
    /**
     * Null until setData runs, so readers must check for null before iterating.
     */
    private List<DataEntity> data;


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores the caller's list itself, so later changes made through that list show up through
     * getData.
     */
    public void setData(List<DataEntity> data) {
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
     * Static nested type with no link to an outer instance, so rows can be created and filled on
     * their own.
     */
    public static class DataEntity {

        private int budget;
        /**
         * Long fields default to 0; nothing here states the unit or starting point of this value.
         */
        private long startDate;
        /**
         * Shift times stay as raw strings; this class does no parsing or format check on them.
         */
        private String dayshifttime;
        private String memo;
        private long endDate;
        private String addr;
        private int masternum;
        private String induname;
        private String memberhead;
        private String nightshifttime;
        private String membername;
        /**
         * Used as named; like the other int ids it reads 0 when never set.
         */
        private int requid;
        private int memberid;
        private int identity;
        private int workernum;

        public void setBudget(int budget) {
            this.budget = budget;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setDayshifttime(String dayshifttime) {
            this.dayshifttime = dayshifttime;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setMasternum(int masternum) {
            this.masternum = masternum;
        }

        public void setInduname(String induname) {
            this.induname = induname;
        }

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
        }

        public void setNightshifttime(String nightshifttime) {
            this.nightshifttime = nightshifttime;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public void setRequid(int requid) {
            this.requid = requid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setWorkernum(int workernum) {
            this.workernum = workernum;
        }

        public int getBudget() {
            return budget;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getDayshifttime() {
            return dayshifttime;
        }

        public String getMemo() {
            return memo;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getAddr() {
            return addr;
        }

        public int getMasternum() {
            return masternum;
        }

        public String getInduname() {
            return induname;
        }

        public String getMemberhead() {
            return memberhead;
        }

        public String getNightshifttime() {
            return nightshifttime;
        }

        public String getMembername() {
            return membername;
        }

        public int getRequid() {
            return requid;
        }

        public int getMemberid() {
            return memberid;
        }

        public int getIdentity() {
            return identity;
        }

        public int getWorkernum() {
            return workernum;
        }
    }
}

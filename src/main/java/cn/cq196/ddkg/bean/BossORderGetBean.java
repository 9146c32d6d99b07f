/*
 * Holds one paged server reply that lists orders: a code, a message, size and total counts, a time
 * string and a list of DataEntity rows. The classes only store and return values. getData hands
 * back the same List reference that was set, so changes made through it show up in the bean. Every
 * value reads 0 or null until its setter runs.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class BossORderGetBean {


    private int code;
    private String msg;
    /**
     * size and total are set independently; nothing here checks that size matches getData().size()
     * or stays at or below total.
     */
    private int size;
    private String time;
    private int total;

    /**
     * Null until setData is called, so iterating getData() on an unset reply throws; an empty list
     * and a missing list are different states.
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
     * One order row. memberhead and its accessors come before the other fields, but field order
     * has no effect on how the class behaves.
     */
    public static class DataEntity {

        private String memberhead;
        public String getMemberhead() {
            return memberhead;
        }

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
        }


        /**
         * startDate and endDate are longs, so values past 2147483647 fit; nothing checks that
         * endDate is not before startDate.
         */
        private long startDate;

        private int orderstatus;

        private String memo;

        /**
         * memberid and memberid1 are two separate ids on the same row, and each reads 0 when never
         * set.
         */
        private int memberid;

        /**
         * workerNum and masterNum are ints with no bounds; a negative count is stored as given.
         */
        private int workerNum;

        private int memberid1;

        private long endDate;

        private String addr;

        private String induname;

        private int identity;

        /**
         * The shift times are strings and are not parsed here.
         */
        private String nightShiftTime;

        private int masterNum;

        private String membername;

        private int orderid;

        private String dayShiftTime;

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        public void setMemberid1(int memberid1) {
            this.memberid1 = memberid1;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setInduname(String induname) {
            this.induname = induname;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setNightShiftTime(String nightShiftTime) {
            this.nightShiftTime = nightShiftTime;
        }

        public void setMasterNum(int masterNum) {
            this.masterNum = masterNum;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setDayShiftTime(String dayShiftTime) {
            this.dayShiftTime = dayShiftTime;
        }

        public long getStartDate() {
            return startDate;
        }

        public int getOrderstatus() {
            return orderstatus;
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

        public int getMemberid1() {
            return memberid1;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getAddr() {
            return addr;
        }

        public String getInduname() {
            return induname;
        }

        public int getIdentity() {
            return identity;
        }

        public String getNightShiftTime() {
            return nightShiftTime;
        }

        public int getMasterNum() {
            return masterNum;
        }

        public String getMembername() {
            return membername;
        }

        /**
         * Returns 0 for a row whose orderid was never set.
         */
        public int getOrderid() {
            return orderid;
        }

        public String getDayShiftTime() {
            return dayShiftTime;
        }
    }
}

/*
 * Holds a paged list of order rows in the same envelope shape as OrderData: status code, message,
 * size, total, time string and a list of DataEntity rows. The row type differs from OrderData's,
 * adding an int orderid, a second member id, coordinates and an order status, and using
 * camel-cased names such as dayShiftTime and workerNum. Every accessor simply stores or returns
 * its field.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

/**
 * 订单列表
 */

public class OrderEvalauteBean {

    private int code;
    private String msg;
    private int size;
    private String time;
    private int total;
    /**
     * Null until setData; the list that is set is the same list returned, with no copy.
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
     * Fields are declared in mixed places among the methods; their order in the class body has no
     * effect, so each getter and setter works wherever its field sits.
     */
    public static class DataEntity {

        /**
         * Long dates, like OrderData rows and unlike the String dates in the detail beans; nothing
         * here states the unit.
         */
        private long startDate;
        private long endDate;
        private String addr;
        private String induname;
        private String memberhead;
        private String membername;
        /**
         * An int here, while the detail beans keep orderid as a String, so joining rows to detail
         * data needs a conversion, e.g. String.valueOf(37).
         */
        private int orderid;
        /**
         * Kept alongside memberid; the code sets and reads each on its own and does not relate the
         * two.
         */
        private int memberid1;

        private String memberOrderNum;
        private String nightShiftTime;
        /**
         * lon and lat are doubles that default to 0.0, so an unset position reads as zero.
         */
        private double lon;
        private String memo;
        private int memberid;

        public void setStartDate(long startDate) {
            this.startDate = startDate;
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

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }


        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setMemberid1(int memberid1) {
            this.memberid1 = memberid1;
        }

        public long getStartDate() {
            return startDate;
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

        public String getMemberhead() {
            return memberhead;
        }

        public String getMembername() {
            return membername;
        }

        public int getOrderid() {
            return orderid;
        }

        public int getMemberid1() {
            return memberid1;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        /**
         * Defaults to 0 when never set; no value of the status is given meaning here.
         */
        private int orderstatus;

        /**
         * Camel-cased masterNum and workerNum, unlike masternum and workernum in OrderData rows,
         * so accessor names differ between the two row types.
         */
        private int masterNum;

        public void setMasterNum(int masterNum) {
            this.masterNum = masterNum;
        }

        public int getMasterNum() {
            return masterNum;
        }

        public String getMemo() {
            return memo;
        }

        public double getLon() {
            return lon;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getOrderstatus() {

            return orderstatus;
        }

        private double lat;
        private String dayShiftTime;

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        public void setMemberOrderNum(String memberOrderNum) {
            this.memberOrderNum = memberOrderNum;
        }

        public void setNightShiftTime(String nightShiftTime) {
            this.nightShiftTime = nightShiftTime;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setDayShiftTime(String dayShiftTime) {
            this.dayShiftTime = dayShiftTime;
        }

        private int workerNum;

        public int getMemberid() {
            return memberid;
        }

        public int getWorkerNum() {
            return workerNum;
        }

        public String getMemberOrderNum() {
            return memberOrderNum;
        }

        public String getNightShiftTime() {
            return nightShiftTime;
        }

        public int getIdentity() {
            return identity;
        }

        public double getLat() {
            return lat;
        }

        public String getDayShiftTime() {
            return dayShiftTime;
        }

        private int identity;
    }
}

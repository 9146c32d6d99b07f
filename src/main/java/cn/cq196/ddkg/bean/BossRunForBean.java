/*
 * Holds one paged server reply that lists rows, each with a budget, a location, dates, shift times
 * and counts, beside a code, a message, size and total counts, and a time string. Each class only
 * stores and returns values. getData returns the very List that was set, and anything never set
 * reads 0 or null.
 */
package cn.cq196.ddkg.bean;

import java.util.List;

public class BossRunForBean {


    private int code;
    private String msg;
    private int size;
    private String time;
    /**
     * size and total are not reconciled with each other or with the list length.
     */
    private int total;

    /**
     * Null until setData runs; callers must tell a missing list from an empty one.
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
     * One listed row. Fields and accessors are interleaved, with budget, lon, masternum and memo
     * first, but this order does not change behaviour.
     */
    public static class DataEntity {
        /**
         * An int, so a budget of 1500.75 cannot be held; only whole values fit.
         */
        private int budget;

        public void setBudget(int budget) {
            this.budget = budget;
        }

        public int getBudget() {
            return budget;
        }

        /**
         * lon and lat are doubles. A value of 0.0 for both means either unset or a real point at
         * 0,0, and the bean cannot tell which.
         */
        private double lon;

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLon() {
            return lon;
        }

        private int masternum;

        public void setMasternum(int masternum) {
            this.masternum = masternum;
        }

        public int getMasternum() {
            return masternum;
        }

        private String memo;

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMemo() {
            return memo;
        }

        /**
         * biddingnum, workernum and masternum are unbounded ints that read 0 when unset.
         */
        private int biddingnum;
        private String addr;
        private String dayshifttime;
        private String induname;
        private int identity;
        /**
         * startdate and enddate are longs, so values past 2147483647 fit; their order is not
         * checked.
         */
        private long startdate;
        /**
         * induid is the numeric id beside the induname text; nothing here keeps the two in step.
         */
        private int induid;
        private int workernum;
        private long enddate;
        private int requid;
        private double lat;
        /**
         * The shift times are kept as strings and are not parsed.
         */
        private String nightshifttime;

        public void setBiddingnum(int biddingnum) {
            this.biddingnum = biddingnum;
        }

        public int getBiddingnum() {
            return biddingnum;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }

        public void setDayshifttime(String dayshifttime) {
            this.dayshifttime = dayshifttime;
        }

        public String getDayshifttime() {
            return dayshifttime;
        }

        public void setInduname(String induname) {
            this.induname = induname;
        }

        public String getInduname() {
            return induname;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIdentity() {
            return identity;
        }

        public void setStartdate(long startdate) {
            this.startdate = startdate;
        }

        public long getStartdate() {
            return startdate;
        }

        public void setInduid(int induid) {
            this.induid = induid;
        }

        public int getInduid() {
            return induid;
        }

        public void setWorkernum(int workernum) {
            this.workernum = workernum;
        }

        public int getWorkernum() {
            return workernum;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setRequid(int requid) {
            this.requid = requid;
        }

        public int getRequid() {
            return requid;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLat() {
            return lat;
        }

        public void setNightshifttime(String nightshifttime) {
            this.nightshifttime = nightshifttime;
        }

        public String getNightshifttime() {
            return nightshifttime;
        }
    }
}

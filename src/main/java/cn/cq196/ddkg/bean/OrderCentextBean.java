/*
 * Holds the result of one lookup: an int code, a message, a time string and a single DataEntity
 * describing one order in detail. The entity mixes order facts (address, budget, start and end
 * values, shift times, worker and master counts, up to five memo images, coordinates) with figures
 * on the publishing member (head, id, name, phone, auth, rating average, comment and order counts)
 * and activity counters. It is a flat mutable holder: every value is stored exactly as set and
 * nothing is derived. Unset fields read 0, 0.0, 0L or null.
 */
package cn.cq196.ddkg.bean;

public class OrderCentextBean {
    private int code;
    /**
     * A single object rather than a list, unlike the list beans. It stays null until setData runs,
     * so guard getData() before reading its fields.
     */
    private DataEntity data;
    private String msg;
    private String time;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public static class DataEntity {
        private String addr;
        /**
         * auth is a primitive int here, while MyPartnerBean keeps it as a nullable Integer; when
         * unset it reads 0.
         */
        private int auth;
        /**
         * bidcount and browsecount are plain counters set from outside; this class never
         * increments them.
         */
        private int bidcount;
        private int browsecount;
        /**
         * budget is a double, so sums carry binary rounding error; format it before display
         * instead of printing the raw value.
         */
        private double budget;
        /**
         * countavage and countcomment are stored separately and no average is computed here, so
         * they need not agree.
         */
        private double countavage;
        private int countcomment;
        private String dayshifttime;
        private String demandtype;
        /**
         * startDate, endDate and releasetime are longs with no unit defined here, and nothing
         * checks that endDate is not before startDate.
         */
        private long endDate;
        private int industryid;
        private String industryname;
        /**
         * lat and lon default to 0.0, the same as a real point at 0,0, so an unset location cannot
         * be told from one placed there.
         */
        private double lat;
        private double lon;
        private int masternum;
        private String memberhead;
        /**
         * memberid is an int, unlike the String memberid in MyPartnerBean.
         */
        private int memberid;
        private String membername;
        private String memberphone;
        private String memo;
        /**
         * Five fixed image slots rather than a list, and any of them may be null. A display loop
         * has to skip the empty ones, and a sixth image would need a new field with its own
         * accessor pair.
         */
        private String memoimg1;
        private String memoimg2;
        private String memoimg3;
        private String memoimg4;
        private String memoimg5;
        /**
         * dayshifttime and nightshifttime are free-form strings; no format and no order between
         * them is enforced.
         */
        private String nightshifttime;
        private int ordercount;
        private long releasetime;
        /**
         * requid is an int separate from memberid and industryid, and nothing here links the
         * three.
         */
        private int requid;
        private long startDate;
        /**
         * workernum and masternum are independent counts with no bound, tied neither to bidcount
         * nor to each other.
         */
        private int workernum;

        public String getMemoimg1() {
            return memoimg1;
        }

        public void setMemoimg1(String memoimg1) {
            this.memoimg1 = memoimg1;
        }

        public String getMemoimg2() {
            return memoimg2;
        }

        public void setMemoimg2(String memoimg2) {
            this.memoimg2 = memoimg2;
        }

        public String getMemoimg3() {
            return memoimg3;
        }

        public void setMemoimg3(String memoimg3) {
            this.memoimg3 = memoimg3;
        }

        public String getMemoimg4() {
            return memoimg4;
        }

        public void setMemoimg4(String memoimg4) {
            this.memoimg4 = memoimg4;
        }

        public String getMemoimg5() {
            return memoimg5;
        }

        public void setMemoimg5(String memoimg5) {
            this.memoimg5 = memoimg5;
        }

        public void setIndustryname(String industryname) {
            this.industryname = industryname;
        }

        public void setMemberhead(String memberhead) {
            this.memberhead = memberhead;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setBudget(double budget) {
            this.budget = budget;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setCountavage(double countavage) {
            this.countavage = countavage;
        }

        public void setCountcomment(int countcomment) {
            this.countcomment = countcomment;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setIndustryid(int industryid) {
            this.industryid = industryid;
        }

        public void setMemberphone(String memberphone) {
            this.memberphone = memberphone;
        }

        public void setWorkernum(int workernum) {
            this.workernum = workernum;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setNightshifttime(String nightshifttime) {
            this.nightshifttime = nightshifttime;
        }

        public void setReleasetime(long releasetime) {
            this.releasetime = releasetime;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setMasternum(int masternum) {
            this.masternum = masternum;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public void setDemandtype(String demandtype) {
            this.demandtype = demandtype;
        }

        public void setDayshifttime(String dayshifttime) {
            this.dayshifttime = dayshifttime;
        }

        public void setBidcount(int bidcount) {
            this.bidcount = bidcount;
        }

        public void setBrowsecount(int browsecount) {
            this.browsecount = browsecount;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public void setRequid(int requid) {
            this.requid = requid;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public String getIndustryname() {
            return industryname;
        }

        public String getMemberhead() {
            return memberhead;
        }

        public long getStartDate() {
            return startDate;
        }

        public double getBudget() {
            return budget;
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMemo() {
            return memo;
        }

        public double getCountavage() {
            return countavage;
        }

        public int getCountcomment() {
            return countcomment;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getAddr() {
            return addr;
        }

        public int getIndustryid() {
            return industryid;
        }

        public String getMemberphone() {
            return memberphone;
        }

        public int getWorkernum() {
            return workernum;
        }

        public double getLat() {
            return lat;
        }

        public String getNightshifttime() {
            return nightshifttime;
        }

        public long getReleasetime() {
            return releasetime;
        }

        public double getLon() {
            return lon;
        }

        public int getMasternum() {
            return masternum;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public String getDemandtype() {
            return demandtype;
        }

        public String getDayshifttime() {
            return dayshifttime;
        }

        public int getBidcount() {
            return bidcount;
        }

        public int getBrowsecount() {
            return browsecount;
        }

        public String getMembername() {
            return membername;
        }

        public int getRequid() {
            return requid;
        }

        public int getAuth() {
            return auth;
        }
    }
}

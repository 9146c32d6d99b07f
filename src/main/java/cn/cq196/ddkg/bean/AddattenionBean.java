/*
 * Holds one server reply for an attention record between two members: a code, a message, a time
 * string, and a payload with two member records and a payattentiontoid. Each class stores and
 * returns values exactly as set, and anything never set reads 0 or null. Unlike AddPartnerBean,
 * the two member records here have different field sets, so code that reads one field from both
 * must check which class actually has it.
 */
package cn.cq196.ddkg.bean;

public class AddattenionBean {

    /**
     * Stays 0 until setCode is called, so a reply that never set it reads the same as one that
     * sent 0.
     */
    private int code;
    /**
     * Null until setData is called, so getData().getMember() throws on a reply whose data was
     * never set.
     */
    private DataEntity data;
    private String msg;
    /**
     * Raw string, not parsed.
     */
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

    /**
     * Payload holding both member records and the int id of the attention entry; each member
     * reference may be null independently of the other.
     */
    public static class DataEntity {
        private MemberEntity member;
        private Member2Entity member2;
        /**
         * Reads 0 when never set; as an int it holds ids only up to 2147483647.
         */
        private int payattentiontoid;

        public void setMember(MemberEntity member) {
            this.member = member;
        }

        public void setMember2(Member2Entity member2) {
            this.member2 = member2;
        }

        public void setPayattentiontoid(int payattentiontoid) {
            this.payattentiontoid = payattentiontoid;
        }

        /**
         * Returns whatever was set, possibly null; no empty record is created on demand.
         */
        public MemberEntity getMember() {
            return member;
        }

        public Member2Entity getMember2() {
            return member2;
        }

        public int getPayattentiontoid() {
            return payattentiontoid;
        }

        /**
         * First member record, with 13 fields. It has salaryunit, which Member2Entity lacks, and
         * it lacks membersex, signature and worktime, which Member2Entity has.
         */
        public static class MemberEntity {
            /**
             * A double, so amounts are inexact binary fractions: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double balance;
            private int identity;
            private String memberhead;
            private int memberid;
            private String membername;
            private String memberphone;
            /**
             * Stored and returned exactly as given; this class does nothing else with it.
             */
            private String memberpwd;
            /**
             * retime and rgstime are longs, so values past 2147483647, such as 1400000000000, do
             * not overflow.
             */
            private long retime;
            private long rgstime;
            private int role;
            /**
             * An int, so only whole amounts can be set.
             */
            private int salary;
            private int salaryunit;
            private int status;

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public void setMemberid(int memberid) {
                this.memberid = memberid;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public void setMemberphone(String memberphone) {
                this.memberphone = memberphone;
            }

            public void setMemberpwd(String memberpwd) {
                this.memberpwd = memberpwd;
            }

            public void setRetime(long retime) {
                this.retime = retime;
            }

            public void setRgstime(long rgstime) {
                this.rgstime = rgstime;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setSalaryunit(int salaryunit) {
                this.salaryunit = salaryunit;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the stored double unrounded; formatting it to two decimal places is up to
             * the caller.
             */
            public double getBalance() {
                return balance;
            }

            public int getIdentity() {
                return identity;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public int getMemberid() {
                return memberid;
            }

            public String getMembername() {
                return membername;
            }

            public String getMemberphone() {
                return memberphone;
            }

            public String getMemberpwd() {
                return memberpwd;
            }

            public long getRetime() {
                return retime;
            }

            public long getRgstime() {
                return rgstime;
            }

            public int getRole() {
                return role;
            }

            public int getSalary() {
                return salary;
            }

            public int getSalaryunit() {
                return salaryunit;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Second member record, with 15 fields. It adds membersex, signature and worktime over
         * MemberEntity and has no salaryunit, so a salary unit for this member cannot be read from
         * this type.
         */
        public static class Member2Entity {
            private double balance;
            private int identity;
            private String memberhead;
            private int memberid;
            private String membername;
            private String memberphone;
            private String memberpwd;
            /**
             * An int here, while AuthencationBean.DataEntity keeps sex as a String.
             */
            private int membersex;
            /**
             * Longs, for the same overflow reason as in MemberEntity.
             */
            private long retime;
            private long rgstime;
            private int role;
            private int salary;
            /**
             * signature and worktime are plain strings, passed through unchanged.
             */
            private String signature;
            private int status;
            private String worktime;

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setMemberhead(String memberhead) {
                this.memberhead = memberhead;
            }

            public void setMemberid(int memberid) {
                this.memberid = memberid;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public void setMemberphone(String memberphone) {
                this.memberphone = memberphone;
            }

            public void setMemberpwd(String memberpwd) {
                this.memberpwd = memberpwd;
            }

            public void setMembersex(int membersex) {
                this.membersex = membersex;
            }

            public void setRetime(long retime) {
                this.retime = retime;
            }

            public void setRgstime(long rgstime) {
                this.rgstime = rgstime;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            public double getBalance() {
                return balance;
            }

            public int getIdentity() {
                return identity;
            }

            public String getMemberhead() {
                return memberhead;
            }

            public int getMemberid() {
                return memberid;
            }

            public String getMembername() {
                return membername;
            }

            public String getMemberphone() {
                return memberphone;
            }

            public String getMemberpwd() {
                return memberpwd;
            }

            public int getMembersex() {
                return membersex;
            }

            public long getRetime() {
                return retime;
            }

            public long getRgstime() {
                return rgstime;
            }

            public int getRole() {
                return role;
            }

            public int getSalary() {
                return salary;
            }

            public String getSignature() {
                return signature;
            }

            public int getStatus() {
                return status;
            }

            public String getWorktime() {
                return worktime;
            }
        }
    }
}

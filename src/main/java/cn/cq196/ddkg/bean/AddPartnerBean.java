/*
 * Holds one server reply that links two members: a numeric code, a message, a time string, and a
 * payload with both member records and a partner id. Every class here is a plain holder. Its
 * setters store the argument and its getters return it unchanged, with no checks and no defaults
 * beyond Java's own (0 for numbers, null for objects). The two member records are related only by
 * sitting in the same DataEntity, so callers read getData().getMember() and getData().getMember2()
 * separately.
 */
package cn.cq196.ddkg.bean;

public class AddPartnerBean {

    /**
     * Stays 0 until setCode is called, so a reply that never set it cannot be told apart from one
     * that sent 0.
     */
    private int code;
    /**
     * Null until setData runs; callers must check it before calling getData().getMember(), or the
     * chain throws.
     */
    private DataEntity data;
    private String msg;
    /**
     * Kept as the raw string it was set with; nothing here parses it into a date.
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
     * Payload of the reply: two member records and the int id that pairs them. The member
     * references are independent, so either can be null while partnerid still reads 0 or a real
     * value.
     */
    public static class DataEntity {
        private MemberEntity member;
        private Member2Entity member2;
        /**
         * An int, so an id above 2147483647 cannot be stored here.
         */
        private int partnerid;

        public void setMember(MemberEntity member) {
            this.member = member;
        }

        public void setMember2(Member2Entity member2) {
            this.member2 = member2;
        }

        public void setPartnerid(int partnerid) {
            this.partnerid = partnerid;
        }

        public MemberEntity getMember() {
            return member;
        }

        public Member2Entity getMember2() {
            // May return null when setMember2 was never called; no empty record is put in its
            // place.
            return member2;
        }

        public int getPartnerid() {
            return partnerid;
        }

        /**
         * First member record. Its 24 fields match Member2Entity exactly, but the two are distinct
         * types, so a value of one cannot be assigned to a variable of the other. Moving data
         * between them means copying each field.
         */
        public static class MemberEntity {
            private int activeMember;
            private int authIdMember;
            /**
             * A double, so amounts are held as binary floating point: 0.1 + 0.2 gives
             * 0.30000000000000004, and balances should not be compared with ==.
             */
            private double balance;
            private int currentMember;
            private int emMember;
            private int hMember;
            private int identity;
            private int memberCount;
            private String memberhead;
            /**
             * Reads 0 on a record whose id was never set, so 0 should not be taken as a real
             * member.
             */
            private int memberid;
            private String membername;
            private String memberphone;
            /**
             * Stored and returned as whatever string was set; this class does nothing else with
             * it.
             */
            private String memberpwd;
            /**
             * An int here, while AuthencationBean keeps sex as a String, so code moving a value
             * between the two must convert it.
             */
            private int membersex;
            private int regMember;
            /**
             * retime and rgstime are longs, so values past the int limit of 2147483647 fit; a
             * 13-digit number such as 1400000000000 would overflow an int but is held here.
             */
            private long retime;
            private long rgstime;
            private int role;
            /**
             * Whole numbers only; the parameter of setSalary is an int, so any fractional part
             * must be dropped before the call.
             */
            private int salary;
            private int salaryunit;
            private String signature;
            private int skillMember;
            private int status;
            /**
             * A String rather than a number, so any format the sender uses passes through
             * unchanged.
             */
            private String worktime;

            public void setActiveMember(int activeMember) {
                this.activeMember = activeMember;
            }

            public void setAuthIdMember(int authIdMember) {
                this.authIdMember = authIdMember;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setCurrentMember(int currentMember) {
                this.currentMember = currentMember;
            }

            public void setEmMember(int emMember) {
                this.emMember = emMember;
            }

            /**
             * Under JavaBeans naming, setHMember and getHMember describe a property called
             * HMember, because a name whose first two letters are capitals keeps its case. A
             * mapper that matches keys by accessor rather than by field would therefore look for
             * HMember, not hMember.
             */
            public void setHMember(int hMember) {
                this.hMember = hMember;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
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

            public void setRegMember(int regMember) {
                this.regMember = regMember;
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

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setSkillMember(int skillMember) {
                this.skillMember = skillMember;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            public int getActiveMember() {
                return activeMember;
            }

            public int getAuthIdMember() {
                return authIdMember;
            }

            /**
             * Returns the stored double as is; nothing rounds it to two decimal places.
             */
            public double getBalance() {
                return balance;
            }

            public int getCurrentMember() {
                return currentMember;
            }

            public int getEmMember() {
                return emMember;
            }

            public int getHMember() {
                return hMember;
            }

            public int getIdentity() {
                return identity;
            }

            public int getMemberCount() {
                return memberCount;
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

            public int getRegMember() {
                return regMember;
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

            public String getSignature() {
                return signature;
            }

            public int getSkillMember() {
                return skillMember;
            }

            public int getStatus() {
                return status;
            }

            public String getWorktime() {
                return worktime;
            }
        }

        /**
         * Second member record, with the same 24 fields and accessors as MemberEntity. A field
         * added to or removed from one class must be changed in the other by hand if both are to
         * keep matching the same payload shape.
         */
        public static class Member2Entity {
            private int activeMember;
            private int authIdMember;
            /**
             * A double, as in MemberEntity; a balance of 10.10 prints as 10.1 because a double
             * keeps no trailing zeros.
             */
            private double balance;
            private int currentMember;
            private int emMember;
            /**
             * The field starts with a lowercase h, while its accessors setHMember and getHMember
             * name the property HMember under JavaBeans rules.
             */
            private int hMember;
            private int identity;
            private int memberCount;
            private String memberhead;
            private int memberid;
            private String membername;
            private String memberphone;
            private String memberpwd;
            private int membersex;
            private int regMember;
            /**
             * A long, as in MemberEntity, so large values such as 1400000000000 fit without
             * overflow.
             */
            private long retime;
            private long rgstime;
            private int role;
            private int salary;
            private int salaryunit;
            private String signature;
            private int skillMember;
            private int status;
            private String worktime;

            public void setActiveMember(int activeMember) {
                this.activeMember = activeMember;
            }

            public void setAuthIdMember(int authIdMember) {
                this.authIdMember = authIdMember;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setCurrentMember(int currentMember) {
                this.currentMember = currentMember;
            }

            public void setEmMember(int emMember) {
                this.emMember = emMember;
            }

            public void setHMember(int hMember) {
                this.hMember = hMember;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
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

            public void setRegMember(int regMember) {
                this.regMember = regMember;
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

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setSkillMember(int skillMember) {
                this.skillMember = skillMember;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            public int getActiveMember() {
                return activeMember;
            }

            public int getAuthIdMember() {
                return authIdMember;
            }

            public double getBalance() {
                return balance;
            }

            public int getCurrentMember() {
                return currentMember;
            }

            public int getEmMember() {
                return emMember;
            }

            public int getHMember() {
                return hMember;
            }

            public int getIdentity() {
                return identity;
            }

            public int getMemberCount() {
                return memberCount;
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

            public int getRegMember() {
                return regMember;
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

            public String getSignature() {
                return signature;
            }

            public int getSkillMember() {
                return skillMember;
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

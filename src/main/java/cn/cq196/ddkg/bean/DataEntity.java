/*
 * Mutable holder for one member's name, int identity, content text and int memberid; unset fields
 * read null or 0. Nested classes named DataEntity in other beans hide this one inside their own
 * files.
 */
package cn.cq196.ddkg.bean;

public class DataEntity{
    private String membername;
    private int identity;
    private String content;
    private int memberid;

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public int getIdentity() {
        return identity;
    }

    public String getContent() {
        return content;
    }

    public int getMemberid() {
        return memberid;
    }
}

/*
 * Holds one bidder row for ContendAdapter: the ids sent when hiring, display text, icon URLs, the
 * quoted price, and the pm and auth codes that choose badge drawables.
 */
package cn.cq196.ddkg.adapter;

public class ContendAdapterBean {
    public int id;
    public String em;
    public String requid;
    public int name_icon;
    public String name;
    public String lv_num;
    public String master_icon1;
    public String master_icon2;
    public String worker_icon1;
    public String worker_icon2;
    public String worker_icon3;
    public Double money_num;
    public int pm;
    public String grade_num;
    public int auth;

}

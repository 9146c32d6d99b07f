/*
 * Holds one Excellent_Adapter row; grade_num drives the stars and memid names the profile to open.
 */
package cn.cq196.ddkg.adapter;

public class ExcellentAdapter_Bean {
    public String name;
    public int urls;
    public double grade_num;
    public int pm_icon;
    public int auth;
    public String memid;

}

/*
 * Holds a name, an icon string and an id, all public Strings.
 */
package cn.cq196.ddkg.bean;

public class HomeWorkBean {
    public String name;
    public String name_icon;
    public String name_id;
}

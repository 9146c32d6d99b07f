/*
 * Holds one string per dialog item, commented as its selected state.
 */
package cn.cq196.ddkg.adapter;

public class DIAlogBean {
    //是否被选中
    public String icon;
}

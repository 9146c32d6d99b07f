/*
 * One selectable list entry with text, image id and phone; new entries start checked.
 */
package cn.cq196.ddkg.adapter;

public class SelectAdapterBean {
    public SelectAdapterBean(){
        isChecked=true;
    }
    public String name;//内容
   public int urls;//图片
   public String phone;//电话号
   public boolean isChecked;
}

/*
 * Plain data for one work order row: display texts for skill, master and worker counts, money,
 * days, description, site and poster, plus request, order and status ids, and the type_text action
 * flag.
 */
package cn.cq196.ddkg.adapter;

/**
 *工作订单
 */
public class RunForBean {
   public int urls;
   public  String skill_num;
   public  String mater_num;
   public  String worke_num;
   public  String money_num;
    public  String describe;
   public  String day_num;
    public  String site_text;
    public  String name;
    public  String name_icon;
    public String requid;//请求id
    public String orderid;//订单id
    public String ordernum;//订单生成号
    public String type_num;//花费类型
    public String runfor_num;//订单状态
    public int type_text;//1代表可开工，2代表可结工，其他不可操作
}

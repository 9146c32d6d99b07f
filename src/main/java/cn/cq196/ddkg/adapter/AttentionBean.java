package cn.cq196.ddkg.adapter;

import java.io.Serializable;

/**
 * Serializable; keep serialVersionUID at 1L unless the set of fields changes incompatibly.
 */
public class AttentionBean implements Serializable {
    private static final long serialVersionUID = 1L;//序列化
    public String id;//我雇的人员的ID
    public int icon;//我雇的人员的头像
    public String name;//我雇的人员的姓名
    public String number;//我雇的人员的联系方式
    public String isphone;//我雇的人员的信用等级
    public String all;//当前人员是否为选中状态
    public String phone;//当前人员的电话号码
    public String true_order;//有关工人是否在工作状态
}

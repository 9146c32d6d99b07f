package cn.cq196.ddkg.adapter;

public class PersonageEvaluate_AdapterBean {
	public String name;//名字
	public int urls;
	public String describe;//描述
	public String evaluate_day;//日期
	/**
	 * The three ratings below are read as 1, 3 or 5 by PersonageEvaluate_Adapter; any other value
	 * is shown as good.
	 */
	public int shoushi;//守时
	public int taidu;//工作态度
	public int jishu;//技术评价
}

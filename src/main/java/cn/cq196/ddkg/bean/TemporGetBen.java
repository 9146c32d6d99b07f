package cn.cq196.ddkg.bean;

/**
 * Reply whose data is a single text: the suggested price (getPlatformBudget), or the id of what was created.
 */
public class TemporGetBen {

	private int code;
	private String msg;
	/**
	 * Text even when it holds a number; parse it before calculating.
	 */
	private String data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}
}

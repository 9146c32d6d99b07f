package cn.cq196.ddkg.bean;

/**
 * Reply of a text page (legal terms, help and privacy pages): its HTML content, as in MyguanBean.
 */
public class LawBean extends MyguanBean {
}

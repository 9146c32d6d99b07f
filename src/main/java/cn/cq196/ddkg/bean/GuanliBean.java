package cn.cq196.ddkg.bean;

/**
 * Reply of a text page (rules of the platform): its HTML content, as in MyguanBean.
 */
public class GuanliBean extends MyguanBean {
}

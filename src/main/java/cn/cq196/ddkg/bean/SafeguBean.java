package cn.cq196.ddkg.bean;

/**
 * Reply of a text page (the safeguard terms; also the feedback reply): its HTML content, as in MyguanBean.
 */
public class SafeguBean extends MyguanBean {
}

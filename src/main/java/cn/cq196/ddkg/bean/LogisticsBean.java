package cn.cq196.ddkg.bean;

/**
 * Reply of a logistics page (getLogisticsList): the same shape as a mall page.
 */
public class LogisticsBean extends ShoppingBean {
}

package cn.cq196.ddkg.bean;

/**
 * Reply of a rental-market page (getMarketList): the same shape as a mall page.
 */
public class BazaarBean extends ShoppingBean {
}

/*
 * Holds the custom permission name used for JPush message delivery.
 */
package cn.cq196.ddkg;

/**
 * permission declarations
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "cn.cq196.ddkg.permission.JPUSH_MESSAGE";
	}
}

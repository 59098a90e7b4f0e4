/*
 * Process-wide mutable static settings and shared objects read across ad formats.
 */
package net.jalnedor.appdriver.sdk;

/**
 * 各廣告形式相交的一些通用信息
 */
public final class Config {
	public static int mode=0;

	public static int state=0;

	public static ImageLoader3 sharedData;

	static AdData service;

	public static float density;
}

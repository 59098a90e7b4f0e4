/*
 * Holds a fixed array of four integer attribute identifiers, in order.
 */
package com.bririvan.life.activity;

public final class AttrIds {
	public static final int[] attrs = { 2130771968, 2130771969, 2130771970,
			2130771971 };
}

/*
 * An empty interface with no methods, usable only as a type tag.
 */
package com.bririvan.custom.ui;

public interface MarkerInterface {
}

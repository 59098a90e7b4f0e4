/*
 * Empty interface used as the item type in the add and remove callbacks of
 * OnCalendarScrollListener.
 */
package com.bririvan.custom.ui;

public interface OnDataMarker {

}

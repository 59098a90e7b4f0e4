/*
 * Holds a reference to the main list activity for the OnDataMarker interface and declares no
 * methods of its own.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.OnDataMarker;

final class ChihuoCallback implements OnDataMarker {
    final a_chihuo_main_activity activity;
    ChihuoCallback(a_chihuo_main_activity activity) {
        this.activity = activity;
    }
}

/*
 * Animates the map navigation screen's map view so it centres on the point of its mapItem.
 */
package com.bririvan.life.activity;

final class MapCenterRunnable implements Runnable {
	final a_map_navigation_activity activity;

	MapCenterRunnable(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void run() {
		this.activity.mapView.getController().animateTo(this.activity.mapItem.getPoint());
	}
}

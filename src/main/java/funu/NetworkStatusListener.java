/*
 * Implements the NetworkStatus checker by answering false for every action and intent name.
 */
package funu;

import com.talnero.core.net.NetworkStatus;

class NetworkStatusListener implements NetworkStatus.Checker {
	final AnalyticsTrackers owner;

	NetworkStatusListener(AnalyticsTrackers owner) {
		this.owner = owner;
	}

	@Override
	public boolean check(String action, String nameIntent) {
		return false;
	}
}

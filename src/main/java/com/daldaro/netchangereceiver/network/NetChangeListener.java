/*
 * Callbacks a NetChangeReceiver invokes, one per classified network state.
 */
package com.daldaro.netchangereceiver.network;

public interface NetChangeListener {
	public abstract void onWifi();

	public abstract void onMobile();

	public abstract void onOther();

}

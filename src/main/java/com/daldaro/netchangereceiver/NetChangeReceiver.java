/*
 * Maps a network change onto one of three listener callbacks.
 */
package com.daldaro.netchangereceiver;

import com.daldaro.netchangereceiver.network.NetChangeListener;

public class NetChangeReceiver {
	private NetChangeListener listener;

	public NetChangeReceiver(NetChangeListener netChangeListener){
		this.listener = netChangeListener;
	}

	/**
	 * Type matching is exact and case-sensitive; an unavailable network, or a type other than wifi
	 * or mobile (including null), reaches onOther.
	 */
	public void onNetChanged(boolean isAvailable, String netType){
		if(isAvailable){
			if ("wifi".equals(netType)) {
				listener.onWifi();
			} else if("mobile".equals(netType)){
				listener.onMobile();
			} else {
				listener.onOther();
			}
		} else {
			// 没有可用网络
			listener.onOther();
		}
	}


}

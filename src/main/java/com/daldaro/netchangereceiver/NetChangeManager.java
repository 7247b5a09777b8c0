/*
 * Keeps a process-wide registry of NetChangeReceiver objects keyed by string and passes each
 * network change to every registered receiver.
 */
package com.daldaro.netchangereceiver;

import java.util.HashMap;
import java.util.Map;

public class NetChangeManager {
	Map<String, NetChangeReceiver> receivers = new HashMap<>();
	private static NetChangeManager instance;
	public static NetChangeManager getInstance() {
		if(instance == null){
			instance = new NetChangeManager();
		}
		return  instance;
	}

	/**
	 * Registering under an existing key replaces the earlier receiver.
	 */
	public void register(String key, NetChangeReceiver receiver){
		receivers.put(key, receiver);

	}

	public void unregister(String key){
		receivers.remove(key);
	}

	public void dispatch(boolean isAvailable, String netType){
		for(NetChangeReceiver receiver: receivers.values()){
			receiver.onNetChanged(isAvailable, netType);
		}
	}

}

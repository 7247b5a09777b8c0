// Stand-in for dynamic-load-apk's DLIntent: an intent naming a plug-in package and one of its activities.
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {

    private String mPluginPackage;
    private String mPluginClass;

    public DLIntent(String pluginPackage, String pluginClass) {
        mPluginPackage = pluginPackage;
        mPluginClass = pluginClass;
    }

    public String getPluginPackage() {
        return mPluginPackage;
    }
}

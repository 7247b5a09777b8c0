package cn.net.norsaza.commbll.model.entity;

import android.content.pm.PackageInfo;

/**
 * A plug-in apk as the plug-in host loads it: its file, its package and its first activity and service.
 */
public class PluginItem {

    /**
     * Plain public fields, null until the plug-in host fills them.
     */
    public String pluginPath;
    public PackageInfo packageInfo;
    public String launcherActivityName;
    public String launcherServiceName;
}

package com.daldaro.tinkerlib;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Installs Tinker for the application delegate, in the order the delegate calls it from
 * onBaseContextAttached: setTinkerApplicationLike, prepare (the default reporters and listener),
 * setUpgradeRetryEnable, installTinker (once per process).
 */
public class TinkerInitializer {

    /**
     * Static, so this state exists once per process.
     */
    private static ApplicationLike applicationLike;
    private static LoadReporter loadReporter;
    private static PatchReporter patchReporter;
    private static PatchListener patchListener;
    private static boolean upgradeRetryEnable;
    private static boolean installed;

    public static void setTinkerApplicationLike(ApplicationLike like) {
        applicationLike = like;
    }

    /**
     * Creates the reporters and the patch listener that installTinker hands to Tinker.
     */
    public static void prepare() {
        // The reporters and the listener need the delegate's application.
        if (applicationLike == null) {
            throw new IllegalStateException("setTinkerApplicationLike must come first");
        }
        loadReporter = new DefaultLoadReporter(applicationLike.getApplication());
        patchReporter = new DefaultPatchReporter(applicationLike.getApplication());
        patchListener = new DefaultPatchListener(applicationLike.getApplication());
    }

    /**
     * With retry on, PatchUpgrade tries a failed patch download once more.
     */
    public static void setUpgradeRetryEnable(boolean enable) {
        // Read by PatchUpgrade.check at download time, so a change takes effect on the next check.
        upgradeRetryEnable = enable;
    }

    public static boolean isUpgradeRetryEnable() {
        return upgradeRetryEnable;
    }

    /**
     * Synchronized with the installed flag, so only the first call from any thread installs.
     */
    public static synchronized void installTinker(ApplicationLike like) {
        if (installed) {
            return;
        }
        // Builds the reporters from the given like only when prepare has not run; otherwise the
        // earlier ones are used.
        if (loadReporter == null) {
            setTinkerApplicationLike(like);
            prepare();
        }
        TinkerInstaller.install(like, loadReporter, patchReporter, patchListener,
                DefaultTinkerResultService.class, new UpgradePatch());
        // Set only after install returns. If install throws, the flag stays false and a later call
        // tries again.
        installed = true;
    }
}

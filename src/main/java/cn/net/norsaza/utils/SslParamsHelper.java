package cn.net.norsaza.utils;

import android.content.Context;

import com.daldaro.common.retrofithttputil.SslConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The TLS settings of the log service's client: the certificates that ship in the assets (*.cer, *.crt) are trusted
 * besides the system's.
 */
public class SslParamsHelper {

    private final Context context;

    public SslParamsHelper(Context context) {
        this.context = context;
    }

    public SslConfig.SslParams build() {
        List<InputStream> certificates = new ArrayList<>();
        try {
            // Only top-level asset files are listed; certificates in asset folders are not picked
            // up.
            String[] files = context.getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    // The extension match is case-sensitive, so ".CER" is skipped.
                    if (file.endsWith(".cer") || file.endsWith(".crt")) {
                        certificates.add(context.getAssets().open(file));
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the scan, but streams opened before it are still used.
            e.printStackTrace();
        }
        // When no certificate is found, null is passed instead of an empty array.
        return SslConfig.createSslConfig(certificates.isEmpty() ? null : certificates.toArray(new InputStream[0]), null, null);
    }
}

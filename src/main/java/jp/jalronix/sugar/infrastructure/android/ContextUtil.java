package jp.jalronix.sugar.infrastructure.android;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the app that its Context knows.
 */
public class ContextUtil {
    private final Context context;

    public ContextUtil(Context context) {
        this.context = context;
    }

    /**
     * The versionName of the manifest, e.g. "3.4.0"; empty when the package can't be read.
     */
    public String getVersionName() {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

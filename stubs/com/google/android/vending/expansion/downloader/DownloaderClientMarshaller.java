package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the APK expansion downloader library's client entry: it looks for the app's main
 * expansion file and starts the downloader service when the file is missing.
 */
public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

    /** The main expansion file: main.VERSIONCODE.PACKAGE.obb in the app's OBB folder, Android/obb/PACKAGE. */
    private static File mainExpansionFile(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        long versionCode = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        File obbFolder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        return new File(obbFolder, "main." + versionCode + "." + packageName + ".obb");
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        if (mainExpansionFile(context).exists()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(context, serviceClass));
        return DOWNLOAD_REQUIRED;
    }
}

package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.vending.licensing.LicenseChecker;

/**
 * Stand-in for the APK expansion downloader library's service. Started, it asks the licence
 * server for the download with the app's key and salt; the licence stand-in always refuses, so
 * nothing is downloaded and the service stops itself.
 */
public abstract class DownloaderService extends Service {
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!new LicenseChecker(getPublicKey(), getSALT()).allowsDownload()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

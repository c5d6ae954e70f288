/*
 * Groups static forwarders for four platform calls: clipping a canvas outside a rectangle,
 * registering the activity's broadcast receiver with a flags argument, writing a configuration's
 * color mode, and fetching a binder. Each method only delegates.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;
import air.net.machinarium.Machinarium.GP.ActivityMain;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.IBinder;

import binding.BinderSource;

public abstract class PlatformHelper {
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static IBinder getBinder(BinderSource binderSource) {
        return binderSource.getBinder();
    }

    public static void registerReceiverWithFlags(ActivityMain activityMain, ActivityBase.MyBroadcastReceiver myBroadcastReceiver, IntentFilter intentFilter) {
        activityMain.registerReceiver(myBroadcastReceiver, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // The field is written in place, so the passed Configuration itself changes.
        configuration.colorMode = colorMode;
    }
}

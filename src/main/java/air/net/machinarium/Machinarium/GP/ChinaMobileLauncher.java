/*
 * Application startup that runs base initialisation, sets the current thread's context class
 * loader to this class's loader, then loads the native library megjb, passing a message to
 * MGJ_Log.p before each step.
 */
package air.net.machinarium.Machinarium.GP;

import android.app.Application;
import android.util.Log;

public class ChinaMobileLauncher extends Application
{
    @Override
    public void onCreate()
    {
        MGJ_Log.p("<CHINA_MOBILE_LAUNCHER> onCreate");

        try
        {
            super.onCreate();

            MGJ_Log.p("<CHINA_MOBILE_LAUNCHER> setContextClassLoader");

            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

            MGJ_Log.p("<CHINA_MOBILE_LAUNCHER> loadLibrary");

            System.loadLibrary("megjb");
        }
        catch (Exception err)
        {
            // Any Exception from these steps is logged and swallowed, so onCreate still finishes;
            // a loadLibrary failure throws an Error, which this catch does not stop.
            Log.e("<CHINA_MOBILE_LAUNCHER>", "err=" + err);

            err.printStackTrace();
        }

        MGJ_Log.p("<CHINA_MOBILE_LAUNCHER> onCreate exited");
    }
}

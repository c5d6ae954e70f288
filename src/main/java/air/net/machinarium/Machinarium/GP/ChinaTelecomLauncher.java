/*
 * Application whose onCreate runs base initialisation inside a try that logs and swallows any
 * Exception, logs its exit, then calls super.onCreate once more outside the try.
 */
package air.net.machinarium.Machinarium.GP;

import android.app.Application;
import android.util.Log;

public class ChinaTelecomLauncher extends Application
{
    @Override
    public void onCreate()
    {
        MGJ_Log.p("<CHINA_TELECOM_LAUNCHER> onCreate");

        try
        {
            super.onCreate();
        }
        catch (Exception err)
        {
            Log.e("<CHINA_TELECOM_LAUNCHER>", "err=" + err);

            err.printStackTrace();
        }

        MGJ_Log.p("<CHINA_TELECOM_LAUNCHER> onCreate exited");

         super.onCreate();
    }
}

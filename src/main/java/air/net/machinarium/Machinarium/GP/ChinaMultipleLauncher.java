/*
 * Application whose onCreate only passes two messages to MGJ_Log.p saying this launch mode is
 * disabled; it runs no other startup work, not even super.onCreate.
 */
package air.net.machinarium.Machinarium.GP;

import android.app.Application;

public class ChinaMultipleLauncher extends Application
{
    @Override
    public void onCreate()
    {
        MGJ_Log.p("########### MULTIPLE SDK -A-");

        MGJ_Log.p("ERROR WRONG CONFIGURE, APP-MULTIPLE DISABLED");
    }
}

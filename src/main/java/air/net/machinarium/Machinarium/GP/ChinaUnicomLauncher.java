/*
 * Application subclass whose onCreate override is empty, so it performs no startup work.
 */
package air.net.machinarium.Machinarium.GP;

import android.app.Application;

public class ChinaUnicomLauncher extends Application
{
    @Override
    public void onCreate()
    {
    }
}

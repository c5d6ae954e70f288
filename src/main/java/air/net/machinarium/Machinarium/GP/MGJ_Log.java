package air.net.machinarium.Machinarium.GP;

import android.util.Log;

public final class MGJ_Log
{
    /**
     * Logs the message only when MGJ_Config.MGJ_Java_Log_EnabledB is set.
     */
    public static void p(String strMessage)
    {
        if(MGJ_Config.MGJ_Java_Log_EnabledB)
        {
            Log.d("MGJ", strMessage);
        }
    }
}

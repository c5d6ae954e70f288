/*
 * Handles the downloader's alarm broadcast by asking the expansion-file downloader library to
 * start MG_DownloaderService if a download is still needed. Any exception is logged and printed
 * instead of thrown, so a failed start does not crash the broadcast.
 */
package air.net.machinarium.Machinarium.GP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class MG_AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        try 
        {  
            MGJ_Log.p("<MG_AlarmReceiver> onReceive");
            
            // Start the downloader service if it is needed
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, MG_DownloaderService.class);        
        } 
        catch (Exception e) 
        {
            MGJ_Log.p("<MG_AlarmReceiver> onReceive exception");
            e.printStackTrace();
        }            
    }
}

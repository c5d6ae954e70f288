/*
 * Sets up the library's DownloaderService for this app. It hands the library the licence public
 * key and salt through its overrides, and names MG_AlarmReceiver as the alarm target, which in
 * turn restarts this service when needed.
 */
package air.net.machinarium.Machinarium.GP;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class MG_DownloaderService extends DownloaderService 
{
    // You must use the public key belonging to your publisher account
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * getSALT returns this same array on every call.
     */
    public static final byte[] SALT = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
    
    @Override
    public String getPublicKey() 
    {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT() 
    {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() 
    {
        return MG_AlarmReceiver.class.getName();
    }
}

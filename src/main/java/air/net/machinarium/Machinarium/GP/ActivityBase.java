package air.net.machinarium.Machinarium.GP;

import android.app.Activity;

import games.GamesSignInClient;
import session.PlayerSession;
import store.StoreClient;

/**
 * The activity that the engine's calls reach through MGJ_Config.MGJ_Activity_Instance: exit,
 * purchases and Play Games.
 */
public class ActivityBase extends Activity
{
    public boolean signedIn;

    protected final GamesSignInClient signInClient = new GamesSignInClient();

    /**
     * The engine asked to exit.
     */
    public void MGJ_Activity_Exit_Runnable_Proc()
    {
        finish();
    }

    /**
     * The quick exit after a failed licence handshake.
     */
    public void MGJ_Exit_Quick()
    {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Asks the store to sell the item; the answer goes to MGJ_Utils.MGJ_Freemium_PayResult.
     */
    public void MGJ_IAP_Buy_Launcher(String strItem)
    {
        StoreClient.buy(strItem, (item, result) -> MGJ_Utils.MGJ_Freemium_PayResult(Integer.parseInt(item), result));
    }

    public void MGJ_SignOut()
    {
        signInClient.signOut();
        signedIn = false;
        PlayerSession.playerIdHash = 0;
        MGJ_Native.native_CommandJVM(10, 0, 0, 0);
    }
}

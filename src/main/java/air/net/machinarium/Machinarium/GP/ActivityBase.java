package air.net.machinarium.Machinarium.GP;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;

import app.compat.SnapshotResolver;
import app.compat.SnapshotResultCallback;
import app.compat.ThrowHelper;
import games.GamesSignInClient;
import games.SnapshotsClient;
import save.SaveState;
import session.PlayerSession;
import store.StoreClient;

/**
 * The activity that the engine's calls reach through MGJ_Config.MGJ_Activity_Instance: exit,
 * purchases, and Play Games sign-in with cloud save.
 */
public class ActivityBase extends Activity
{
    private static final String CLOUD_SAVE_NAME = Integer.toString(MGJ_Config.MGJ_Cloud_Save_OUR_STATE_KEY);

    public boolean signedIn;

    protected final GamesSignInClient signInClient = new GamesSignInClient();
    public final SnapshotsClient snapshots = new SnapshotsClient(this);

    /**
     * The game is drawn full screen under the bars, so no insets are left for the views.
     */
    public static WindowInsets applyWindowInsets(View view)
    {
        return WindowInsets.CONSUMED;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if(MGJ_Config.MGJ_GOOGLE_PLAY_EnabledB)
        {
            signInClient.isAuthenticated().addOnCompleteListener(new SnapshotResultCallback(this, 0));
        }
    }

    @Override
    protected void onPause()
    {
        // The engine hands over SaveState.data and counts the saves that wait for the cloud.
        if(MGJ_Config.MGJ_GOOGLE_PLAY_CloudSave_EnabledB && signedIn && SaveState.pendingSaves > 0)
        {
            snapshots.open(CLOUD_SAVE_NAME).addOnCompleteListener(new SnapshotResultCallback(this, 2));
        }

        super.onPause();
    }

    public void onSignInSucceeded()
    {
        signInClient.getCurrentPlayer().addOnSuccessListener(new SnapshotResolver(this));
    }

    public void onSignInFailed(int nCode)
    {
        signedIn = false;
        MGJ_Native.native_REoSIoINoST(false, false, nCode);
    }

    /**
     * The player is signed in: load the cloud save.
     */
    public void onSignedIn()
    {
        if(MGJ_Config.MGJ_GOOGLE_PLAY_CloudSave_EnabledB)
        {
            snapshots.open(CLOUD_SAVE_NAME).continueWith(new SnapshotResolver(this));
        }
    }

    public void onSnapshotLoaded(byte[] data)
    {
        MGJ_Config.MGJ_CloudSave_CloudBytes = data;
    }

    /**
     * Another player signed in: the previous one's state and cloud bytes go.
     */
    public void onPlayerChanged(int nReason)
    {
        signedIn = false;
        MGJ_Config.MGJ_CloudSave_CloudBytes = null;
    }

    public void writeSnapshot(Snapshot snapshot, byte[] data)
    {
        ((SnapshotEntity) snapshot).Z().writeBytes(data);
        snapshots.commit(snapshot).addOnCompleteListener(new ThrowHelper(0));
    }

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

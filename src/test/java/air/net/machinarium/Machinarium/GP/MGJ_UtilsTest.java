/*
 * Tests MGJ_Utils helpers against a running ActivityMain built in setUp: toast, link and dialog
 * helpers, purchase results and checks, the licence handshake, the counter datagram and the device
 * ids. The UI helpers hand their work to the main thread, so results show only after idleMain.
 * Flags the tests change are static, so tearDown puts them back to their defaults.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import java.net.DatagramSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MGJ_UtilsTest {
    private ActivityController<ActivityMain> game;
    private ActivityMain activity;

    @Before
    public void setUp() {
        game = startGame();
        activity = game.get();
    }

    @After
    public void tearDown() {
        game.pause().stop().destroy();
        // Static config the tests switch on; left set, it would change later tests.
        MGJ_Config.MGJ_Freemium_UserBasedB = false;
        MGJ_Config.MGJ_CHINA_Language_RegionB = false;
        MGJ_Config.MGJ_DRM_PassedAuthenticationN = 0;
        MGJ_Config.MGJ_UnlockPriceN = 0;
    }

    @Test
    public void toastShowsTheMessage() {
        MGJ_Utils.MGJ_Toast_Safe("hello");
        idleMain();
        // The toast exists only after the main looper runs the posted work.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLinkStartsAViewIntent() {
        MGJ_Utils.MGJ_WLink_Safe("https://example.org/page");
        idleMain();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The link is opened as a view intent with the given address as its data.
        assertEquals("https://example.org/page", started.getDataString());
    }

    @Test
    public void infoDialogShowsTheMessage() {
        MGJ_Utils.MGJ_DialogInfo_Safe("saved");
        idleMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("saved", shadowOf(dialog).getMessage());
    }

    @Test
    public void askExitDialogTellsTheEngineOnlyOnYes() {
        MGJ_Utils.MGJ_Dialog_AskExitToStartScreen_Safe();
        idleMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog; no command 13 goes to the engine.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMain();
        assertFalse(dialog.isShowing());
        assertFalse(engineOutput().contains("native_CommandJVM(13"));

        MGJ_Utils.MGJ_Dialog_AskExitToStartScreen_Safe();
        idleMain();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        assertFalse(dialog.isShowing());
        // The positive button closes the dialog and sends command 13.
        assertTrue(engineOutput().contains("native_CommandJVM(13, 0, 0, 0)"));
    }

    /**
     * Reports a result for item 1 on cleared output and checks the toast text.
     */
    private void payResult(int result, String toast) {
        clearEngineOutput();
        MGJ_Utils.MGJ_Freemium_PayResult(1, result);
        idleMain();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultsUnlockStoreTheIdAndSayHowItWent() {
        int device = MGJ_Config.MGJ_Device_ID_Unique32BitN;
        payResult(1, "Success");
        // Success sends command 8 with the device id as the first and fourth parameters.
        assertTrue(engineOutput().contains("native_CommandJVM(8, " + device + ", 0, " + device + ")"));
        // Called with 0 the helper reads the stored id; the success above stored this device's id.
        assertEquals(device, MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0));

        MGJ_Config.MGJ_Freemium_UserBasedB = true;
        MGJ_Config.MGJ_UserID_Integer = 42;
        payResult(1, "Success");
        assertTrue(engineOutput().contains("native_CommandJVM(8, 42, 0, 42)"));
        // In user-based mode the user id 42 is sent instead and saved in the "RF_APP_PREFS"
        // preferences under the key "42".
        assertEquals(42, activity.getSharedPreferences("RF_APP_PREFS", 0).getInt("42", 0));

        payResult(2, "Cancel");
        // Cancel (2) and fail (3) both send command 8 with zero parameters.
        assertTrue(engineOutput().contains("native_CommandJVM(8, 0, 0, 0)"));
        payResult(3, "Fail");
        assertTrue(engineOutput().contains("native_CommandJVM(8, 0, 0, 0)"));

        // With the region flag the toasts switch to Chinese texts; result 0 also gets the failure
        // text.
        MGJ_Config.MGJ_CHINA_Language_RegionB = true;
        payResult(1, "支付成功");
        payResult(2, "支付取消");
        payResult(0, "支付失败");
    }

    @Test
    public void purchaseCheckPassesOnlyForThisDevicesStoredId() {
        // Trace: nothing stored gives 0; a stored id one above this device's gives 0; this
        // device's own id gives 1; user-based mode gives 0 even with the matching id.
        assertEquals(0, MGJ_Utils.MGJ_DRM_Purchase_Check());
        // Called with a nonzero id, the helper stores that id.
        MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(MGJ_Config.MGJ_Device_ID_Unique32BitN + 1);
        assertEquals(0, MGJ_Utils.MGJ_DRM_Purchase_Check());
        MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(MGJ_Config.MGJ_Device_ID_Unique32BitN);
        assertEquals(1, MGJ_Utils.MGJ_DRM_Purchase_Check());
        MGJ_Config.MGJ_Freemium_UserBasedB = true;
        assertEquals(0, MGJ_Utils.MGJ_DRM_Purchase_Check());
    }

    @Test
    public void failedHandshakeSaysSoAndExitsQuickly() {
        // The handshake's result arrives in the background, hence the waits.
        MGJ_Utils.MGJ_DRM_Handshake_WaitForResut(0);
        waitFor(() -> "AUTHENTICATION FAILED".equals(ShadowToast.getTextOfLatestToast()));
        // A failed handshake shows the toast, kills the process and finishes the activity.
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passedHandshakeStoresTheDeviceIdAndAStoredIdPassesLater() throws Exception {
        MGJ_Config.MGJ_DRM_PassedAuthenticationN = 1;
        MGJ_Utils.MGJ_DRM_Handshake_WaitForResut(0);
        // A passed handshake stores this device's 32-bit id, which later reads return.
        waitFor(() -> MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0) != 0);
        assertEquals(MGJ_Utils.MGJ_Device_ID_Unique32Bit(), MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0));

        MGJ_Config.MGJ_DRM_PassedAuthenticationN = 0;
        // With the stored id in place, a handshake that would fail shows no toast.
        MGJ_Utils.MGJ_DRM_Handshake_WaitForResut(0);
        Thread.sleep(300);
        idleMain();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void counterDatagramCarriesTypePriceUnlockStateParamAndDevice() throws Exception {
        DatagramSocket server = counterServer();
        try {
            // The datagram carries type 1, price 0x45, the unlock state from the stored matching
            // id, the store id "GP", part of the native parameter, and the 64-bit device id in
            // upper-case hex.
            MGJ_Config.MGJ_UnlockPriceN = 0x45;
            MGJ_Utils.MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(MGJ_Config.MGJ_Device_ID_Unique32BitN);
            MGJ_Utils.MGJ_Counter_DatagramUDP_Send(1);
            String device = Long.toHexString(MGJ_Utils.MGJ_Device_ID_Unique64Bit()).toUpperCase();
            assertEquals("M14510GP--QRS" + device, receive(server));
        } finally {
            closeCounterServer(server);
        }
    }

    @Test
    public void deviceIdsHashTheDeviceAndMixInTheAndroidId() throws Exception {
        // The socket is opened and closed at once; only the ANDROID_ID that counterServer sets
        // matters here.
        closeCounterServer(counterServer());
        long id = MGJ_Utils.MGJ_Device_ID_Unique64Bit();
        // Trace for ANDROID_ID 1a2b3c4d5e6f7a8b: the low 32 bits are 0x5e6f7a8b, the high 32 bits
        // are the 32-bit device id XOR 0x1a2b3c4d.
        assertEquals(0x5e6f7a8b, (int) id);
        assertEquals(MGJ_Utils.MGJ_Device_ID_Unique32Bit() ^ 0x1a2b3c4d, (int) (id >>> 32));
    }
}

/*
 * Runs ActivityMain under Robolectric and drives its signal thread by writing the MGJ_Config
 * signal fields, then waits for the effect: exit, purchase, sign-out or nothing. Native calls
 * print themselves to the console, which GameTestSupport captures so the tests can check what the
 * engine was told. tearDown shuts down any activity still running; a test that destroys its own
 * activity sets the field to null so it isn't destroyed twice.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;

import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import session.PlayerSession;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    private ActivityController<ActivityMain> game;

    @After
    public void tearDown() {
        // Null after a test that already destroyed its activity, and in the test that runs only a
        // bare poller.
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    @Test
    public void startsTheEngineSideAndStopsPollingWhenDestroyed() {
        game = startGame();
        ActivityMain activity = game.get();
        assertSame(activity, MGJ_Config.MGJ_ActivityMain_Instance);
        assertSame(activity, MGJ_Config.MGJ_Activity_Instance);
        assertSame(activity, MGJ_Config.MGJ_Activity_Context);
        assertEquals(MGJ_Utils.MGJ_Device_ID_Unique32Bit(), MGJ_Config.MGJ_Device_ID_Unique32BitN);
        MGJ_Native.native_CommandJVM(0, 1, 2, 3);
        // Proves that a native call leaves its text on the captured console, which the other tests
        // rely on.
        assertTrue(engineOutput().contains("native_CommandJVM(0, 1, 2, 3)"));

        MGJ_Config.MGJ_NativeSignalA = 5;
        // The field going back to 0 shows the poller is running and clears each signal it takes.
        waitFor(() -> MGJ_Config.MGJ_NativeSignalA == 0);

        game.pause().stop().destroy();
        game = null;
        // After destroy, the interrupted poller must no longer clear the field, so the 5 written
        // here has to survive the wait.
        MGJ_Config.MGJ_NativeSignalA = 5;
        try {
            Thread.sleep(600);
            assertEquals(5, MGJ_Config.MGJ_NativeSignalA);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Reset even on failure so the stale signal can't fire in a later test.
            MGJ_Config.MGJ_NativeSignalA = 0;
        }
    }

    @Test
    public void signalOneExits() {
        game = startGame();
        MGJ_Config.MGJ_NativeSignalA = 1;
        // Signal A set to 1 finishes the activity.
        waitFor(() -> game.get().isFinishing());
    }

    @Test
    public void signalTwoCountsAndBuysItemOneWhichTheStoreRefuses() throws Exception {
        game = startGame();
        // counterServer marks the startup datagram as sent, so only datagrams caused by this test
        // arrive.
        DatagramSocket server = counterServer();
        try {
            MGJ_Config.MGJ_NativeSignalB = 2;
            waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
            // Signal B set to 2 buys item 1; the store refuses it, so the toast reads "Fail" and
            // the engine gets unlock result 8 with zero parameters.
            assertEquals(1, MGJ_Config.MGJ_PAY_ItemIdentifierN);
            assertTrue(engineOutput().contains("native_CommandJVM(8, 0, 0, 0)"));
            // Two datagrams are read and joined because their order isn't fixed; the check only
            // needs both to be present.
            String datagrams = receive(server) + " " + receive(server);
            assertTrue(datagrams, datagrams.contains("M41E0") && datagrams.contains("M31E0"));
        } finally {
            closeCounterServer(server);
        }
    }

    @Test
    public void signalThreeSignsOut() {
        game = startGame();
        game.get().signedIn = true;
        PlayerSession.playerIdHash = 77;
        MGJ_Config.MGJ_NativeSignalC = 3;
        // Signal C set to 3 signs out: command 10 goes to the engine, and the signed-in flag and
        // player hash are cleared.
        waitFor(() -> engineOutput().contains("native_CommandJVM(10, 0, 0, 0)"));
        assertFalse(game.get().signedIn);
        assertEquals(0, PlayerSession.playerIdHash);
    }

    @Test
    public void signalsFourAndFiveDoNothing() {
        game = startGame();
        // Cleared so any engine call made for signals 4 or 5 would show in the empty-output check.
        clearEngineOutput();
        MGJ_Config.MGJ_NativeSignalA = 4;
        waitFor(() -> MGJ_Config.MGJ_NativeSignalA == 0);
        MGJ_Config.MGJ_NativeSignalA = 5;
        waitFor(() -> MGJ_Config.MGJ_NativeSignalA == 0);
        // Runs any work the poller posted to the main thread before the final checks.
        idleMain();
        assertFalse(game.get().isFinishing());
        assertEquals("", engineOutput());
    }

    @Test
    public void takesSignalAFirstAndOneSignalATick() throws Exception {
        // All three signals are set before a bare poller starts, with no activity built.
        MGJ_Config.MGJ_NativeSignalA = 9;
        MGJ_Config.MGJ_NativeSignalB = 9;
        MGJ_Config.MGJ_NativeSignalC = 9;
        Thread poller = new Thread(new MGJ_NativeSignalThread());
        poller.start();
        try {
            // Trace: A is cleared while B and C still hold 9, then B while C still holds 9, then
            // C; one signal is taken per tick, A first.
            waitFor(() -> MGJ_Config.MGJ_NativeSignalA == 0);
            assertEquals(9, MGJ_Config.MGJ_NativeSignalB);
            assertEquals(9, MGJ_Config.MGJ_NativeSignalC);
            waitFor(() -> MGJ_Config.MGJ_NativeSignalB == 0);
            assertEquals(9, MGJ_Config.MGJ_NativeSignalC);
            waitFor(() -> MGJ_Config.MGJ_NativeSignalC == 0);
        } finally {
            // Interrupted and joined so this poller can't outlive the test and clear signals in
            // the next one.
            poller.interrupt();
            poller.join();
        }
    }

    @Test
    public void startupDatagramGoesOnceWhenBothStringsAreSet() throws Exception {
        game = startGame();
        DatagramSocket server = counterServer();
        try {
            MGJ_Config.MGJ_StoreID_String = "----";
            // Marked unsent again after counterServer set it; with the store id "----" the
            // half-second wait must pass with nothing sent.
            MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN = 0;
            Thread.sleep(500);
            assertEquals(0, MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN);

            MGJ_Config.MGJ_StoreID_String = "GP";
            assertTrue(receive(server).startsWith("M01E0"));
            server.setSoTimeout(600);
            // A second receive must time out, so the startup datagram is sent only once.
            assertThrows(SocketTimeoutException.class, () -> receive(server));
        } finally {
            closeCounterServer(server);
        }
    }
}

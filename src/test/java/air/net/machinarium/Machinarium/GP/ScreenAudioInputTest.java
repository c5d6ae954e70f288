/*
 * Runs ActivityMain under Robolectric and checks how it drives the native audio engine, dialog
 * messages, controller hot-plug and window chrome. Each test starts from a game that startGame has
 * resumed and idleMain has settled. Engine calls are seen only through the text log that
 * engineOutput returns, so the log is cleared before the step under test. Handler messages are
 * posted, so idleMain must run before any assertion reads their effects.
 */
package air.net.machinarium.Machinarium.GP;

import static air.net.machinarium.Machinarium.GP.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.View;
import android.view.WindowInsets;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.InputDeviceBuilder;

import app.compat.AudioEngineHandler;

@RunWith(RobolectricTestRunner.class)
public class ScreenAudioInputTest {
    private ActivityController<ActivityMain> game;
    private ActivityMain activity;

    @Before
    public void setUp() {
        game = startGame();
        activity = game.get();
        idleMain();
    }

    @After
    public void tearDown() {
        // setUp leaves the activity resumed, and the lifecycle needs pause before stop and
        // destroy.
        game.pause().stop().destroy();
    }

    @Test
    public void audioEngineStartsOnResumeAndStopsOnPause() {
        assertTrue(engineOutput().contains("native_startEngine("));
        // Drops the start call made during setUp, so exactly one stop line is expected after
        // pausing.
        clearEngineOutput();
        game.pause();
        idleMain();
        assertEquals("engine: native_stopEngine()\n", engineOutput());
        game.resume();
        idleMain();
        assertTrue(engineOutput().contains("native_startEngine("));
    }

    @Test
    public void aChangedValueRestartsTheEngineTheSameValueDoesNot() {
        AudioEngineHandler handler = activity.audioEngineHandler;
        clearEngineOutput();
        handler.obtainMessage(102, 512, 0).sendToTarget();
        idleMain();
        // The output is passed as the failure message so a mismatch shows it, and the \d+ accepts
        // any first start argument because only 512 and 0 come from the message.
        assertTrue(engineOutput(), engineOutput().matches(
                "engine: native_stopEngine\\(\\)\nengine: native_startEngine\\(\\d+, 512, 0\\)\n"));
        clearEngineOutput();
        // Sending the same value again must log nothing, because the engine restarts only when the
        // value changes.
        handler.obtainMessage(102, 512, 0).sendToTarget();
        idleMain();
        assertEquals("", engineOutput());
    }

    @Test
    public void dialogMessagesReachTheListenerOrDismiss() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").create();
        dialog.show();
        // This new handler's weak target is the dialog, so its messages act on the dialog and not
        // on the activity.
        AudioEngineHandler handler = new AudioEngineHandler();
        handler.target = new WeakReference<>(dialog);
        List<Integer> clicked = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> {
            assertSame(dialog, d);
            clicked.add(which);
        };
        // These are DialogInterface's neutral, negative and positive button values, and they must
        // reach the listener in the order they were posted.
        for (int button : new int[] {-3, -2, -1}) {
            handler.obtainMessage(button, listener).sendToTarget();
        }
        idleMain();
        assertEquals(List.of(-3, -2, -1), clicked);
        // Button messages leave the dialog open; only message 1 dismisses it.
        assertTrue(dialog.isShowing());
        handler.obtainMessage(1, dialog).sendToTarget();
        idleMain();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addedOrRemovedControllerRefreshesWhatTheEngineReads() {
        InputManager inputManager = activity.getSystemService(InputManager.class);
        shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(7).setName("pad")
                .setSources(InputDevice.SOURCE_GAMEPAD).build());
        // The shadow device is registered before the watcher is called, so the refresh can find it
        // as a gamepad.
        activity.inputDeviceWatcher.onInputDeviceAdded(7);
        assertTrue(MGJ_Config.MGJ_GameController_ConnectedB);
        shadowOf(inputManager).removeInputDevice(7);
        activity.inputDeviceWatcher.onInputDeviceRemoved(7);
        assertFalse(MGJ_Config.MGJ_GameController_ConnectedB);
    }

    @Test
    public void fullScreenIsReappliedOnlyWhenItsBitIsDropped() {
        View decorView = activity.getWindow().getDecorView();
        assertEquals(7943, decorView.getSystemUiVisibility());
        // Clearing every flag also drops View.SYSTEM_UI_FLAG_FULLSCREEN (4), so the listener
        // restores the full set.
        decorView.setSystemUiVisibility(0);
        decorView.dispatchSystemUiVisibilityChanged(0);
        assertEquals(7943, decorView.getSystemUiVisibility());
        // This value still holds the full-screen bit, so the listener leaves it unchanged.
        decorView.setSystemUiVisibility(4);
        decorView.dispatchSystemUiVisibilityChanged(4);
        assertEquals(4, decorView.getSystemUiVisibility());
    }

    @Test
    public void insetsListenerGivesWhatApplyWindowInsetsGives() {
        View decorView = activity.getWindow().getDecorView();
        WindowInsets bars = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 60, 0, 40)).build();
        // The insets have a top of 60 and a bottom of 40, and the listener's result must equal
        // applyWindowInsets for the same view.
        assertEquals(ActivityBase.applyWindowInsets(decorView), decorView.dispatchApplyWindowInsets(bars));
    }
}

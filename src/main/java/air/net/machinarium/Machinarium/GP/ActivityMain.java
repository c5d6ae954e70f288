/*
 * Starts the game's Java side and ties the activity's lifecycle to the native engine. The static
 * block loads the engine library before any instance exists. onCreate then, in order, publishes
 * this activity in MGJ_Config, optionally starts the expansion downloader, builds the audio
 * handler on the main looper, sets up the window, registers for input-device changes and finally
 * starts the signal-polling thread. onResume and onPause each post one message to the audio
 * handler, and onDestroy undoes the input registration and interrupts the poller.
 */
package air.net.machinarium.Machinarium.GP;

import android.content.pm.PackageManager;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.View;

import app.compat.AudioEngineConfig;
import app.compat.AudioEngineHandler;
import app.compat.InputDeviceWatcher;
import app.compat.SystemUiVisibilityListener;
import app.compat.WindowInsetsListener;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * The game's start: loads the engine, drives its audio and screen, watches the input devices and
 * polls the engine's signals while it lives.
 */
public class ActivityMain extends ActivityBase
{
    static
    {
        // A missing or unloadable library throws UnsatisfiedLinkError here, so no native method
        // can be called before this class is initialised.
        System.loadLibrary("megjb");
    }

    /**
     * Started at the end of onCreate and stopped only by the interrupt in onDestroy.
     */
    private Thread signalThread;
    AudioEngineHandler audioEngineHandler;
    InputDeviceWatcher inputDeviceWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // These globals are set first because the engine reaches the activity through them, and
        // every later step of onCreate may lead to an engine call.
        MGJ_Config.MGJ_ActivityMain_Instance = this;
        MGJ_Config.MGJ_Activity_Instance = this;
        MGJ_Config.MGJ_Activity_Context = this;
        MGJ_Config.MGJ_Device_ID_Unique32BitN = MGJ_Utils.MGJ_Device_ID_Unique32Bit();

        if(MGJ_Config.MGJ_EXPANSION_FILES_EnabledB)
        {
            try
            {
                // Start the downloader service if the expansion file is missing
                DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(), MG_DownloaderService.class);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // A failure is only logged; the activity goes on starting without a downloader.
                MGJ_Log.p("<EXPANSION> package not found");
                e.printStackTrace();
            }
        }

        // The handler runs its messages on the main thread; the config reads the output's sample
        // rate and buffer size once, here.
        audioEngineHandler = new AudioEngineHandler(new AudioEngineConfig(this), getMainLooper());

        // Immersive full screen, drawn under the bars.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(7943);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
        decorView.setOnApplyWindowInsetsListener(new WindowInsetsListener());

        inputDeviceWatcher = new InputDeviceWatcher(this);
        // With a null handler the platform delivers the device callbacks on this thread's looper,
        // the main one.
        getSystemService(InputManager.class).registerInputDeviceListener(inputDeviceWatcher, null);
        // One call now so the controller flag already reflects devices that were plugged in before
        // the listener existed.
        onInputDevicesChanged();

        signalThread = new Thread(new MGJ_NativeSignalThread());
        signalThread.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Posted after super.onResume(), and the pause message before super.onPause(), so the
        // handler's messages fall inside the resumed period.
        audioEngineHandler.sendEmptyMessage(100);
    }

    @Override
    protected void onPause()
    {
        audioEngineHandler.sendEmptyMessage(101);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered before super.onDestroy() so no device callback reaches a destroyed
        // activity.
        getSystemService(InputManager.class).unregisterInputDeviceListener(inputDeviceWatcher);

        // Interruption is the signal thread's only way out.
        signalThread.interrupt();

        super.onDestroy();
    }

    /**
     * Reads the connected input devices anew and tells the engine whether a game controller is
     * among them.
     */
    public void onInputDevicesChanged()
    {
        InputManager inputManager = getSystemService(InputManager.class);
        boolean bController = false;

        for(int nDeviceID : inputManager.getInputDeviceIds())
        {
            // getInputDevice returns null when the device went away between the id list and this
            // lookup, so that case is skipped.
            InputDevice device = inputManager.getInputDevice(nDeviceID);

            if(device != null && (device.supportsSource(InputDevice.SOURCE_GAMEPAD) || device.supportsSource(InputDevice.SOURCE_JOYSTICK)))
            {
                bController = true;
            }
        }

        // The flag is overwritten on every scan, so unplugging the last gamepad sets it back to
        // false; a keyboard plus a gamepad gives true, a keyboard alone false.
        MGJ_Config.MGJ_GameController_ConnectedB = bController;
    }
}

package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityMain;

import android.hardware.input.InputManager;

/**
 * All three device events have the same effect, and the device id is ignored.
 */
public final class InputDeviceWatcher implements InputManager.InputDeviceListener {
    public final ActivityMain activity;
    public InputDeviceWatcher(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * Any added, changed or removed device triggers a full refresh on the activity.
     */
    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceAdded(int i) {
        // Reads the static field so ActivityMain is initialised before the call.
        int marker = ActivityMain.stateFlag;
        this.activity.onInputDevicesChanged();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceChanged(int i) {
        int marker = ActivityMain.stateFlag;
        this.activity.onInputDevicesChanged();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceRemoved(int i) {
        int marker = ActivityMain.stateFlag;
        this.activity.onInputDevicesChanged();
    }
}

/*
 * Listens for input devices being added, changed or removed, and reports every such event to the
 * activity through one shared callback.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityMain;

import android.hardware.input.InputManager;

public final class InputDeviceWatcher implements InputManager.InputDeviceListener {
    public final ActivityMain activity;
    public InputDeviceWatcher(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * The device id is dropped, so the activity learns only that the device set changed, not which
     * device or how.
     */
    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceAdded(int deviceId) {
        this.activity.onInputDevicesChanged();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceChanged(int deviceId) {
        this.activity.onInputDevicesChanged();
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceRemoved(int deviceId) {
        this.activity.onInputDevicesChanged();
    }
}

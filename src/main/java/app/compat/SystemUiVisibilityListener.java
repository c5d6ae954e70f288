package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;

    public SystemUiVisibilityListener(View view) {
        this.view = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // A clear bit 4 means the full-screen flag was dropped. Reapplying 7943, which includes
        // bit 4, stops this branch from repeating on the next callback.
        if ((visibility & 4) == 0) {
            int flags = ActivityBase.staticFlags;
            View view = this.view;
            view.setSystemUiVisibility(7943);
            view.requestFocus();
        }
    }
}

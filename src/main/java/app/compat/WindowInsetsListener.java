/*
 * Hands each insets dispatch to ActivityBase.applyWindowInsets, ignoring the incoming insets
 * argument and returning whatever that method computes for the view.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return ActivityBase.applyWindowInsets(view);
    }
}

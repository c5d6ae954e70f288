/*
 * Wraps newer platform calls in static helpers. They cover building WindowInsets through
 * WindowInsets.Builder, toggling system-bar contrast enforcement on a Window, binding a service
 * with an executor, and saving attribute data for view inspection on CoordinatorLayout and
 * ViewPager2. Each helper forwards to one platform method and returns its result unchanged.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.R;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.Executor;

public abstract class WindowInsetsBuilderHelper {
    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void disableStatusBarContrast(Window window) {
        // Status-bar contrast is turned off while the matching navigation-bar helper turns it on,
        // so the two bars are treated differently.
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static boolean bindServiceWithFlags(Context context, Intent intent, Executor executor, ServiceConnection serviceConnection) {
        // The flags are fixed here. The result tells whether binding began, and connection
        // callbacks arrive on the given executor.
        return context.bindService(intent, 4225, executor, serviceConnection);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        // The new builder starts from the given insets, so only values set afterwards differ from
        // them.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Uses no default style attribute and falls back to the CoordinatorLayout widget style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveCoordinatorAttributesAt(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // Passes the caller's default style attribute and no default style resource, the reverse
        // of saveCoordinatorAttributes.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void saveViewPagerAttributes(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Both defaults are zero, so only the given attribute set and typed array are saved.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}

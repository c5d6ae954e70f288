/*
 * Offers static constructors and setters for the window-insets animation and controller APIs, each
 * forwarding directly to one platform call; noOp does nothing.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        // The lower bound is the smallest inset the animation reaches, and the upper bound is the
        // largest.
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation newWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // typeMask selects which inset types get these values and may combine several
        // WindowInsets.Type bits.
        builder.setInsets(typeMask, insets);
    }

    public static void setSystemBarsBehavior(WindowInsetsController windowInsetsController) {
        // Hidden system bars reappear only temporarily after a swipe.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}

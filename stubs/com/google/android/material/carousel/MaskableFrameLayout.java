package com.google.android.material.carousel;

/**
 * Stand-in for the Material library's maskable layout, whose static field ThrowHelper reads; no
 * job reaches it.
 */
public class MaskableFrameLayout {
    public static int g;
}

package com.google.android.material.bottomsheet;

/**
 * Stand-in for the Material library's drag handle, which CallbackAdapter names; nothing that runs
 * reaches it.
 */
public class BottomSheetDragHandleView {
    public boolean b() {
        return false;
    }
}

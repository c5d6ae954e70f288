package com.callero.machinarium;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing server's client. There is no licence server here, so it always
 * refuses.
 */
public class LicenseChecker {
    public LicenseChecker(String publicKey, byte[] salt) {
    }

    /** Asks whether this app may download its expansion files. */
    public boolean allowsDownload() {
        return false;
    }
}

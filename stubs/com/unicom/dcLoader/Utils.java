package com.unicom.dcLoader;

/**
 * Stand-in for the China Unicom pay SDK: only the result listener that the pay listeners implement.
 */
public class Utils {
    public interface UnipayPayResultListener {
        void PayResult(String orderId, int resultCode, int code, String resultMsg);
    }
}

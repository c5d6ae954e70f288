package store;

/**
 * Stand-in for the app store's billing service. It answers every purchase as failed (unpaid);
 * only a test's own call to setAnswerForTest makes it answer paid or cancelled.
 */
public final class StoreClient {
    public static final int PAID = 1;
    public static final int CANCELLED = 2;
    public static final int FAILED = 3;

    public interface PurchaseListener {
        void onPurchaseResult(String item, int result);
    }

    private static int answer = FAILED;

    public static void setAnswerForTest(int result) {
        answer = result;
    }

    /** Asks the store to sell the item; the answer comes back through the listener. */
    public static void buy(String item, PurchaseListener listener) {
        listener.onPurchaseResult(item, answer);
    }
}

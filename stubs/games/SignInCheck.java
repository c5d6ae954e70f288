package games;

/**
 * Stand-in for the Play Games sign-in check's answer.
 */
public final class SignInCheck {
    public final boolean passed;

    public SignInCheck(boolean passed) {
        this.passed = passed;
    }
}

package androidx.appcompat.widget;

/**
 * Stand-in for the support library's text field, which CallbackAdapter names; nothing that runs
 * reaches it.
 */
public class AppCompatEditText {
}

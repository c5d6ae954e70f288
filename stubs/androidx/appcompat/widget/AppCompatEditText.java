package androidx.appcompat.widget;

/**
 * Stand-in for the support library's text field, which CallbackAdapter names; no job reaches it.
 */
public class AppCompatEditText {
}

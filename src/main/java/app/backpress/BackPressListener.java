/*
 * Declares a single back-press callback that returns a boolean result.
 */
package app.backpress;

public interface BackPressListener {
    boolean onBackPressed();
}

/*
 * Enumerates the animation kinds this package can select between.
 */
package ui.indicator;

public enum AnimationType {
    WORM,
    THIN_WORM,
    COLOR,
    DROP,
    FILL,
    NONE,
    SCALE,
    SCALE_DOWN,
    SLIDE,
    SWAP;
}

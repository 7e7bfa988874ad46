/*
 * Enumerates outline style constants: NONE and VANILLA first, then the custom styles.
 */
package com.galvevo.fancyoutline.util;

public enum OutlineStyle {
    NONE,
    VANILLA,
    STATIC,
    CORNER,
    DASHED,
    PULSING,
    FLOWING,
    RUNNER,
    WAVY,
    FILLED,
    ETCHED,
    XRAY
}

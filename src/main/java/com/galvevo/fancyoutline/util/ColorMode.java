/*
 * Choice of outline colour source, held by COLOR_MODE and WAND_COLOR_MODE.
 */
package com.galvevo.fancyoutline.util;

public enum ColorMode {
    FLAT_COLOR,
    TEXTURE_COLOR,
    RAINBOW_COLOR,
    COMBINED_COLOR
}

package com.cydatro.speed.utils;

/**
 * String helpers for the speed screen.
 */
public class AbStrUtil {
    /**
     * Rounds half up to scale decimals: "23.6" with 0 gives "24".
     */
    public static String formatDouble(double d, int scale) {
        // HALF_UP rounds halves away from zero, so -2.5 with 0 gives "-3".
        return ConverUtil.roundByScale(d, scale);
    }
}

package com.cydatro.speed.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for the speed screen.
 */
public class ConverUtil {
    private static final String[] UNITS = {"Kbps", "Mbps", "Gbps"};

    /**
     * Bytes per second to {number, unit}, in bits with 1000 steps, so the dial's 0-1000 scale fits;
     * e.g. 1000000 B/s gives {"8.00", "Mbps"}.
     */
    public static String[] formatSpeed(long bytesPerSecond) {
        // 1500 B/s gives 1500 * 8 / 1000.0 = 12.0, shown as {"12.00", "Kbps"}.
        double value = bytesPerSecond * 8 / 1000.0;
        int i = 0;
        // Stops at the last unit: 200000000000 B/s gives {"1600.00", "Gbps"}.
        while (value >= 1000 && i < UNITS.length - 1) {
            value /= 1000;
            i++;
        }
        return new String[]{roundByScale(value, 2), UNITS[i]};
    }

    /**
     * Rounds half up to scale decimals, as a plain decimal string.
     */
    public static String roundByScale(double v, int scale) {
        // valueOf starts from the double's shortest decimal string, so 2.675 with scale 2 gives
        // "2.68".
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

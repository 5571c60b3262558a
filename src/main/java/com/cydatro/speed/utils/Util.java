package com.cydatro.speed.utils;

/**
 * Wave drawing scale: x step per sample and y units (100 units tall), so the up to 100 samples of
 * one test fit the 300 x 60 px wave views.
 */
public class Util {
    public static final int centerStartingX = 0;
    /**
     * 100 samples times 3 px per step fill the 300 px width.
     */
    public static final float ScaleX = 3f;
    /**
     * 100 units times 0.6 px fill the 60 px height.
     */
    public static final float ScaleY = 0.6f;
}

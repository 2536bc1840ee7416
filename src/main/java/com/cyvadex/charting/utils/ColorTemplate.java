/*
 * Holds fixed palettes of color ints for chart slices, plus the single blue that PieDataSet uses
 * as its color until setColors is given a list.
 */
package com.cyvadex.charting.utils;

/** Ready-made color sets for chart slices. */
public class ColorTemplate {
    /**
     * Every palette has five entries; as int arrays they must be boxed into a List before
     * PieDataSet.setColors takes them.
     */
    public static final int[] VORDIPLOM_COLORS = {0xFFB5E48C, 0xFFFFE98A, 0xFFFFC78A, 0xFF8AD8F0, 0xFFF29AAE};
    public static final int[] JOYFUL_COLORS = {0xFFE8505B, 0xFFF9A03F, 0xFFF6D55C, 0xFF3CAEA3, 0xFF20639B};
    public static final int[] COLORFUL_COLORS = {0xFF9B2335, 0xFFE07A1F, 0xFFE8C547, 0xFF5B8C2A, 0xFF2D6FA3};
    public static final int[] LIBERTY_COLORS = {0xFFCFF1EC, 0xFF9ED9D0, 0xFF6BBFB5, 0xFF3F9C92, 0xFF1F6F68};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFFF48FB1, 0xFFFFCC80, 0xFF80CBC4, 0xFF90CAF9};

    /** Android's holo light blue. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}

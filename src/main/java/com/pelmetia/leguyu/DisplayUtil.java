/*
 * Converts a length in density-independent pixels to physical pixels using the screen's density.
 */
package com.pelmetia.leguyu;

import android.content.Context;

public class DisplayUtil {

    /** dip 转 px */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10 dip at density 1.5
        // gives 15.
        return (int) (dipValue * scale + 0.5f);
    }
}

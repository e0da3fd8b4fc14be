/*
 * Stand-in for the GDT ad SDK (com.qq.e): the size asked for an express ad, in dp.
 */
package com.qq.e.ads.nativ;

import android.view.ViewGroup;

public class ADSize {

    /** As high as the ad's content needs. */
    public static final int AUTO_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

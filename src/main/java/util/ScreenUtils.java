/*
 * Reads sizes from the display metrics of the context's resources.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        // Density is the pixels per dp, so at 1.5 a 10 dp length gives 15 px; the result is not
        // rounded.
        return dp * getDisplayMetrics(context).density;
    }
}

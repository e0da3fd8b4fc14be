/*
 * Static shortcuts for a view's visibility and its uniform scale.
 */
package ui;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        // False gives GONE, so the view also gives up its layout space, unlike hide.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Hides the view but keeps its space.
     */
    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setScale(View view, float scale) {
        // Both axes take the same factor, so 1f restores normal size.
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}

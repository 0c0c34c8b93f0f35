/*
 * Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator, not served): only the
 * dp to px conversion the app uses.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Rounds to the nearest pixel: 12dp at density 1.5 gives 18. */
    public static int dip2px(Context context, double dpValue) {
        double density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}

// Plain stand-in for the ad service (not the ad SDK): converts dp to pixels; no ad is shown and
// nothing is paid.
package ai.vi.mobileads.d;

import android.content.Context;

public final class g {
    private g() {
    }

    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

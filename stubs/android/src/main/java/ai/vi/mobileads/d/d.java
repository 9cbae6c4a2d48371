// Plain stand-in for the ad service (not the ad SDK): gives a plain grey placeholder drawable and
// decodes nothing; no ad is shown and nothing is paid.
package ai.vi.mobileads.d;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class d {
    private d() {
    }

    public static Drawable a(String image) {
        return new ColorDrawable(0xFF808080);
    }
}

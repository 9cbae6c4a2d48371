/*
 * Marks an interstitial ad type that adds no members to ViAd.
 */
package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public interface ViInterstitialAd extends ViAd {
}

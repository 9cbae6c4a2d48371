package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public interface ViVideoAd extends ViAd {
    /**
     * start download ad
     *
     * @param background whether to load the ad in the background
     */
    void loadAd(boolean background);

    /**
     * pause play
     */
    void pause();

    /**
     * resume play
     */
    void resume();

    /**
     * enable cache
     * @param enable true: cache video  false:do not cache
     */
    void setCacheEnable(boolean enable);
}

package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public interface ViAdCallback {
    /**
     * trigger when clicked,closed ...
     *
     * @param event detail see {@link ViAdEvent}
     */
    void onAdEvent(ViAdEvent event);

    /**
     * trigger if error
     *
     * @param error detail see {@link ViAdError}
     */
    void onAdError(ViAdError error);
}

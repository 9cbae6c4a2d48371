/*
 * Immutable error report that pairs a ViAdErrorType, either loading or playback, with a message;
 * toString formats both into one string.
 */
package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public class ViAdError {
    @Keep
    public static enum ViAdErrorType {
        AD_LOADING_ERROR,
        AD_PLAYBACK_ERROR,
    }

    /**
     * Neither argument is checked, so type or message may be null.
     */
    public ViAdError(ViAdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public final ViAdErrorType type;
    public final String message;

    @Override
    public String toString() {
        return "ViAdError{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}

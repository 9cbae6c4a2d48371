package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public class ViAdEvent {
    public ViAdEvent(ViAdEventType type) {
        this.type = type;
    }

    public final ViAdEventType type;

    @Keep
    public static enum ViAdEventType {
        //ad loaded
        AD_LOADED,
        //ad started to display
        AD_STARTED,
        //ad completed
        AD_COMPLETED,
        //ad paused
        AD_PAUSED,
        //ad resumed
        AD_RESUMED,
        //ad clicked
        AD_CLICKED,
        //ad closed
        AD_CLOSE;

        /**
         * Each call returns a new event object, so instances are never shared.
         */
        public final ViAdEvent toEvent() {
            return new ViAdEvent(this);
        }
    }

    @Override
    public String toString() {
        return "ViAdEvent{" +
                "type=" + type +
                '}';
    }
}

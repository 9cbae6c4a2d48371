// Plain stand-in for the ad service (not the ad SDK): a display controller that renders nothing,
// shows no ad and is paid nothing. It reports itself completed.
package ai.vi.mobileads.a;

import ai.vi.mobileads.api.ViAdView;

public class b {
    public void a(ViAdView view) {
    }

    public void b(boolean background) {
    }

    public boolean isCompleted() {
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}

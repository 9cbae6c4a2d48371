// Plain stand-in for the ad service (not the ad SDK): hands out a display controller that renders
// nothing; no ad is loaded and nothing is paid.
package ai.vi.mobileads.a;

public final class d {
    private d() {
    }

    public static b a(String adId) {
        return new b();
    }

    public static void e(String adId) {
    }
}

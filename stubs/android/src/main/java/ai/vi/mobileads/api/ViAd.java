// Plain stand-in for the ad service (not the ad SDK): the base ad type, with no members; no ad is
// shown and nothing is paid.
package ai.vi.mobileads.api;

public interface ViAd {
}

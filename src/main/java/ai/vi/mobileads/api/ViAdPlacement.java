/*
 * Holds an ad placement id, which create requires to be non-null and non-empty, and a map of
 * string user parameters whose keys and values addConfigParam checks the same way.
 */
package ai.vi.mobileads.api;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad Placement
 */
@Keep
public class ViAdPlacement {
    public final String placementId;
    public final Map<String, String> userParams = new HashMap<>();

    private ViAdPlacement(String placementId) {
        this.placementId = placementId;
    }

    public static ViAdPlacement create(String placementId) {
        if (null == placementId || placementId.isEmpty()) {
            throw new IllegalArgumentException("Placement id cannot be null or empty");
        }
        return new ViAdPlacement(placementId);
    }

    public static ViAdPlacement create(String placementId, Map<String, String> params) {
        ViAdPlacement placement = create(placementId);
        if (null != params) {
            // Iterates over a copy of params. Because the placement is still local, a null or
            // empty key or value throws before any partly filled placement is returned.
            Map<String, String> copy = new HashMap<>(params);
            for (String key : copy.keySet()) {
                placement.addConfigParam(key, copy.get(key));
            }
        }
        return placement;
    }

    public void addConfigParam(String key, String value) {
        if (null == key || key.isEmpty()) {
            throw new IllegalArgumentException("Key in user param cannot be null or empty");
        }
        if (null == value || value.isEmpty()) {
            throw new IllegalArgumentException("Value for key [" + key + "] in user param cannot be null or empty");
        }
        // Adding an existing key again replaces its earlier value.
        userParams.put(key, value);
    }

}

/*
 * Mutable options holding optional user info: a tag and a nullable level.
 */
package ai.vi.mobileads.api;

import android.support.annotation.Keep;

@Keep
public class ViOptions {
    public UserInfo userInfo;

    public static final class UserInfo {
        public String tag;
        public Integer level;
    }
}

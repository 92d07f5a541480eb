/*
 * Persists the user's tag list and its fetch time in private shared preferences and rebuilds them
 * as a UserTags object. getInstance lazily builds one shared store under the class lock, and
 * getUserTags and saveUserTags read and write the same two keys, so tags and time move together.
 */
package ad.image.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.commerce.ad.core.bean.UserTags;
import app.commerce.ad.support.util.io.prefs.SharedPreferencesFactory;

/**
 * Keeps the user tags ("a,b") and their fetch time in preferences ("adsdk_user_tags").
 */
public class UserTagStore {
    public static UserTagStore instance;
    public final SharedPreferences preferences;

    public UserTagStore(Context context) {
        preferences = SharedPreferencesFactory.getPreferences(context, "adsdk_user_tags", Context.MODE_PRIVATE);
    }

    public static synchronized UserTagStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserTagStore(context);
        }
        return instance;
    }

    public UserTags getUserTags() {
        UserTags tags = new UserTags();
        // A missing key yields null, which parse turns into an empty list.
        tags.parse(preferences.getString("ADSDK_USER_TAG", null));
        // Zero when nothing was ever saved, which UserTags.isValid treats as stale.
        tags.updateTime = preferences.getLong("ADSDK_USER_TAG_UPDATE", 0L);
        return tags;
    }

    public void saveUserTags(String tags, long time) {
        // commit writes synchronously, so a following getUserTags sees both new values.
        preferences.edit().putString("ADSDK_USER_TAG", tags).putLong("ADSDK_USER_TAG_UPDATE", time).commit();
    }
}

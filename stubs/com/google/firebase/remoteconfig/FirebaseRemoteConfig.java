// Stand-in for Firebase Remote Config: fetches the values of the JSON object in the file named by
// the system property firebase.remoteconfig.file.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /** Reads the file now (the cache expiry is not used): succeeds when it was read, fails otherwise. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        try {
            String file = System.getProperty("firebase.remoteconfig.file");
            fetched = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The last fetched values become the active ones. */
    public void activateFetched() {
        if (fetched != null) active = fetched;
    }

    /** The active value of the key as a long, 0 when absent. */
    public long getLong(String key) {
        return active.optLong(key, 0);
    }
}

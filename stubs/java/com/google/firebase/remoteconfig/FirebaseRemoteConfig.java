// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, which can't be had here (no Firebase
// project is served): only the members the app calls, written from its callers. It serves the values of
// the defaults file that ships with the app, res/xml/remote_config_defaults.xml (Remote Config's
// <defaultsMap> of <entry><key/><value/></entry>), read through the default FirebaseApp's context. A
// fetch reaches nothing: it completes at once and counts as done; it activates the values a test has put
// in fetchedValues (none unless a test sets them) and answers whether the active values changed.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** Set only by tests: the values the next fetch activates over the defaults. */
    public static volatile Map<String, String> fetchedValues;

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private boolean defaultsRead;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Named as the app calls it (Remote Config has no such member): reads the defaults file with the
     * given context, if it isn't read yet.
     */
    public void init(Context context) {
        readDefaults(context);
    }

    /** The stand-in fetches nothing, so the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        info.lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_SUCCESS;
        Map<String, String> fetched = fetchedValues == null ? new HashMap<>() : new HashMap<>(fetchedValues);
        synchronized (this) {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized String value(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        readDefaults(FirebaseApp.getInstance().getApplicationContext());
        return values.get(key);
    }

    private synchronized void readDefaults(Context context) {
        if (defaultsRead) {
            return;
        }
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("res/xml/remote_config_defaults.xml is missing");
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = key == null ? parser.getText() : key + parser.getText();
                    } else if ("value".equals(tag)) {
                        value = value == null ? parser.getText() : value + parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read res/xml/remote_config_defaults.xml", e);
        }
        defaultsRead = true;
    }
}

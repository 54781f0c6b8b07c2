/*
 * Holds settings for one zone: the application context, the zone id, mutable session id and user
 * agent strings, and a map of string values.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public final class AdSettings {
    public final Context appContext;
    public final String name;
    public String sessionId;
    public String userAgent;
    public final Map<String, String> values;

    public AdSettings(Context context, String adZoneId) {
        // Storing the application context means this object keeps no reference to a passed
        // activity or other short-lived context.
        this.appContext = context.getApplicationContext();
        this.name = adZoneId;
        // TreeMap keeps entries sorted by key, so iteration order does not depend on insertion
        // order.
        this.values = new TreeMap<>();
    }
}

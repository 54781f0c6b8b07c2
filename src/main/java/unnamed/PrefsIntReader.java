/*
 * Static helpers: one reads an int preference with a default, one appends a BackEntity built from
 * a resource id to a list, and one returns a StringBuilder that starts with the given text.
 */
package unnamed;

import com.lorreZo.model.BackEntity;
import com.lorreZo.utils.PreferencesUtils;

import java.util.ArrayList;

public class PrefsIntReader {

    /**
     * The int stored under key, or value when nothing is stored.
     */
    public static int readInt(int value, PreferencesUtils preferencesUtils, String key) {
        return preferencesUtils.getInteger(key, value);
    }

    public static void addBackEntity(int resources, ArrayList<BackEntity> list) {
        list.add(new BackEntity(resources));
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }
}

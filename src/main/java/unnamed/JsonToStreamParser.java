/*
 * Turns a JSONObject into an input stream over the bytes of its string form, encoded with zzamn.a
 * as the charset. One shared instance serves all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzamn;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;

public final class JsonToStreamParser implements zzami {
    public static final zzami instance = new JsonToStreamParser();

    @Override
    public final Object zzd(JSONObject json) {
        return new ByteArrayInputStream(json.toString().getBytes(zzamn.a));
    }
}

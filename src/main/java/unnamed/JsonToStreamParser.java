package unnamed;

import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzamn;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

public final class JsonToStreamParser implements zzami {
    public static final zzami instance = new JsonToStreamParser();

    @Override
    public final Object zzd(JSONObject jSONObject) {
        Charset charset = zzamn.a;
        return new ByteArrayInputStream(jSONObject.toString().getBytes(zzamn.a));
    }
}

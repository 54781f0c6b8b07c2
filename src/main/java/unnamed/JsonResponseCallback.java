/*
 * Completes the held zzbbe future from a JSON callback: a delivered object becomes the future's
 * value, and a failure becomes an exception.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaiu;
import com.google.android.gms.internal.ads.zzamh;
import com.google.android.gms.internal.ads.zzbbe;

import org.json.JSONObject;

public final class JsonResponseCallback implements zzaiu {
    public final zzbbe future;

    public JsonResponseCallback(zzbbe future) {
        this.future = future;
    }

    @Override
    public final void zzc(JSONObject value) {
        this.future.set(value);
    }

    @Override
    public final void onFailure(@Nullable String errorMessage) {
        // A null message is still wrapped in zzamh rather than skipped.
        this.future.setException(new zzamh(errorMessage));
    }
}

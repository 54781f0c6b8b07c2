package unnamed;

import com.google.android.gms.internal.ads.zzdyi;

public final class NoneCharMatcher extends NamedCharMatcher {

    public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

    public NoneCharMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean zzc(char c) {
        return false;
    }

    @Override
    public final int zza(CharSequence charSequence, int i) {
        zzdyi.zzb(i, charSequence.length(), "index");
        return -1;
    }
}

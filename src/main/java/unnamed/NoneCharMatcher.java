/*
 * Character matcher that matches nothing. zzc returns false for every char, and zza returns -1
 * after passing start and the sequence length to zzdyi.zzb.
 */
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
    public final int zza(CharSequence sequence, int start) {
        zzdyi.zzb(start, sequence.length(), "index");
        return -1;
    }
}

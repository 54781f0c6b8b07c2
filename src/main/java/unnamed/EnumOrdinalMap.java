/*
 * Builds a table mapping each zzena.zze constant to a case number from 1 to 7, sized by the array
 * zzbjx() returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumOrdinalMap {
    public static final int[] ORDINAL_MAP = new int[zzena.zze.zzbjx().length];

    static {
        // The slot is the constant minus one, so a constant of 3 fills slot 2. Each try stands
        // alone, so one NoSuchFieldError skips only its own entry and leaves that slot 0.
        try {
            ORDINAL_MAP[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

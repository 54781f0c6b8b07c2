/*
 * Fills a table translating zzena.zze constants into case numbers 1 through 7, its length taken
 * from zzbjx().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ErrorTypeMap {
    public static final int[] ERROR_ORDINALS = new int[zzena.zze.zzbjx().length];

    static {
        // Constants start at 1, hence the minus one: a constant of 5 writes slot 4. A missing
        // field throws NoSuchFieldError, caught per entry so the remaining assignments still run
        // and the skipped slot keeps 0.
        try {
            ERROR_ORDINALS[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ERROR_ORDINALS[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

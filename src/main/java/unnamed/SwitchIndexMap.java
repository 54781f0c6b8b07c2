/*
 * Lookup table sized by ConstantValues.VALUES that maps slot 2 to case 1 and slot 0 to case 2;
 * other slots stay 0.
 */
package unnamed;

public final class SwitchIndexMap {
    public static final int[] ORDINALS = new int[ConstantValues.VALUES.clone().length];

    static {
        try {
            ORDINALS[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINALS[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

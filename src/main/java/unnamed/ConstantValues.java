package unnamed;

public final class ConstantValues {
    /**
     * Three fixed values; SwitchIndexMap is sized from a clone of this array.
     */
    public static final int[] VALUES = {1, 2, 3};
}

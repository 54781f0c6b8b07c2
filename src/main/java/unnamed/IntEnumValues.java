/*
 * Constant array of the four int values 1 to 4, shared as one instance.
 */
package unnamed;

public final class IntEnumValues {
    public static final int[] VALUES = {1, 2, 3, 4};
}

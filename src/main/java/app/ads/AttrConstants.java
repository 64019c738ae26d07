/*
 * Holds three attribute resource identifiers and named indices into that array.
 */
package app.ads;

/**
 * Ad View Attributes
 */
public final class AttrConstants {

    // Indices into ATTRS.
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    /**
     * Order matters, because FIRST, SECOND and THIRD index these positions.
     */
    public static final int[] ATTRS = new int[] {
            2130968615, 2130968616, 2130968617
    };
}

/*
 * Holds angle designations of the form "L AxB" and their masses as two parallel arrays of 117
 * entries, where designations[i] pairs with masses[i]. massOf scans the designations in order,
 * writes each match into the static lastMass and returns it, so that field is state shared by
 * every call, reset at the start of each one. The entries are ordered by the first number and then
 * the second, but the lookup does not depend on that order.
 */
package com.evridor.voffka.specification;

public class EqualAngleSteelTable {
    /**
     * Matches the 117 entries in each array; massOf bounds its loop by designations.length instead
     * of this value.
     */
    public static Integer entryCount = 117;
    static float lastMass;
    public static float[] spareBufferB = new float[] {};
    public static float[] spareBufferC = new float[] {};
    public static float[] spareBufferD = new float[] {};
    public static float[] spareBufferE = new float[] {};
    public static float[] spareBufferF = new float[] {};
    /**
     * Index-aligned with designations: masses[23] is 3.77, paired with "L 50x5".
     */
    public static float[] masses = new float[] {
            0.89f, 1.15f, 1.12f, 1.46f, 1.78f, 1.27f, 1.36f, 1.78f, 2.18f, 1.46f, 1.91f, 1.6f, 2.10f, 2.58f, 1.85f,
            2.42f, 2.98f, 3.52f, 2.08f, 2.73f, 3.37f, 2.32f, 3.05f, 3.77f, 4.47f, 5.15f, 5.82f, 3.44f, 4.25f, 3.71f,
            4.58f, 5.43f, 7.1f, 8.7f, 3.9f, 4.81f, 5.72f, 4.87f, 5.38f, 6.39f, 7.39f, 8.37f, 10.29f, 5.8f, 6.89f,
            7.96f, 9.02f, 10.1f, 6.78f, 7.36f, 8.51f, 9.65f, 11.88f, 14.05f, 8.33f, 9.64f, 10.9f, 12.2f, 13.5f, 16.0f,
            10.1f, 10.8f, 12.2f, 15.1f, 17.9f, 20.6f, 22.0f, 23.3f, 11.9f, 13.5f, 14.8f, 18.2f, 21.7f, 26.7f, 15.5f,
            17.3f, 19.1f, 22.7f, 26.2f, 29.6f, 19.4f, 21.5f, 25.5f, 23.0f, 27.4f, 33.8f, 40.1f, 24.7f, 27.0f, 29.4f,
            34.0f, 38.5f, 43.0f, 47.7f, 30.5f, 33.1f, 41.0f, 48.7f, 53.7f, 37.0f, 39.9f, 42.8f, 48.7f, 60.1f, 71.3f,
            74.0f, 87.6f, 47.4f, 53.8f, 61.5f, 68.9f, 76.1f, 83.3f, 94.0f, 104.5f, 111.4f, 128.51f
    };
    /**
     * Fractional values use a dot, as in "L 70x4.5", so "L 70x4,5" or "L 50x5.0" finds nothing and
     * massOf returns 0.
     */
    public static String[] designations = new String[] {
            "L 20x3", "L 20x4", "L 25x3", "L 25x4", "L 25x5", "L 28x3", "L 30x3", "L 30x4", "L 30x5", "L 32x3",
            "L 32x4", "L 35x3", "L 35x4", "L 35x5", "L 40x3", "L 40x4", "L 40x5", "L 40x6", "L 45x3", "L 45x4",
            "L 45x5", "L 50x3", "L 50x4", "L 50x5", "L 50x6", "L 50x7", "L 50x8", "L 56x4", "L 56x5", "L 60x4",
            "L 60x5", "L 60x6", "L 60x8", "L 60x10", "L 63x4", "L 63x5", "L 63x6", "L 70x4.5", "L 70x5", "L 70x6",
            "L 70x7", "L 70x8", "L 70x10", "L 75x5", "L 75x6", "L 75x7", "L 75x8", "L 75x9", "L 80x5.5", "L 80x6",
            "L 80x7", "L 80x8", "L 80x10", "L 80x12", "L 90x6", "L 90x7", "L 90x8", "L 90x9", "L 90x10", "L 90x12",
            "L 100x6.5", "L 100x7", "L 100x8", "L 100x10", "L 100x12", "L 100x14", "L 100x15", "L 100x16", "L 110x7",
            "L 110x8", "L 120x8", "L 120x10", "L 120x12", "L 120x15", "L 125x8", "L 125x9", "L 125x10", "L 125x12",
            "L 125x14", "L 125x16", "L 140x9", "L 140x10", "L 140x12", "L 150x10", "L 150x12", "L 150x15",
            "L 150x18", "L 160x10", "L 160x11", "L 160x12", "L 160x14", "L 160x16", "L 160x18", "L 160x20", "L 180x11",
            "L 180x12", "L 180x15", "L 180x18", "L 180x20", "L 200x12", "L 200x13", "L 200x14", "L 200x16", "L 200x20",
            "L 200x24", "L 200x25", "L 200x30", "L 220x14", "L 220x16", "L 250x16", "L 250x18", "L 250x20",
            "L 250x22", "L 250x25", "L 250x28", "L 250x30", "L 250x35"
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        // Reset first so an unmatched designation returns 0 rather than the previous call's
        // result.
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            // A null designation throws NullPointerException; the loop never breaks, so if a
            // designation were listed twice the last match would win.
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

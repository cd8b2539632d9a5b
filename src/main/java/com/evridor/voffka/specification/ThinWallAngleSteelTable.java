/*
 * Resolves three-number angle designations to masses by a linear scan over parallel 13-entry
 * arrays, caching each answer in the static lastMass.
 */
package com.evridor.voffka.specification;

public class ThinWallAngleSteelTable {
    public static Integer entryCount = 13;
    static float lastMass;
    /**
     * Every final number carries one decimal, so "L 80x63x4.0" returns 4.26 while "L 80x63x4"
     * returns 0.
     */
    public static String[] designations = new String[] {
            "L 32x25x2.0", "L 32x25x2.5", "L 50x35x3.2", "L 60x40x3.0", "L 70x50x4.0", "L 80x63x4.0", "L 85x35x4.0",
            "L 90x70x4.0", "L 100x65x4.0", "L 105x100x3.0", "L 115x65x5.0", "L 120x100x8.0", "L 180x140x6.0"
    };
    public static float[] masses = new float[] {
            0.84f, 1.03f, 1.98f, 2.23f, 3.53f, 4.26f, 3.53f, 4.79f, 4.95f, 4.69f, 6.71f, 7.89f, 14.55f
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        // Reset on each call so a miss never returns a stale mass.
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

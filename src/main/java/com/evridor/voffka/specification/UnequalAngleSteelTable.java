/*
 * Holds three-number angle designations and their masses in parallel 62-entry arrays; massOf walks
 * the designations, copies the mass at the matching index into the static lastMass and returns it,
 * after first resetting that field to 0.
 */
package com.evridor.voffka.specification;

public class UnequalAngleSteelTable {
    /**
     * Equals the length of both arrays; the loop itself is bounded by designations.length.
     */
    public static Integer entryCount = 62;
    static float lastMass;
    /**
     * Near-identical sizes are distinct keys: "L 100x63x8" returns 9.87 and "L 100x65x8" returns
     * 9.99.
     */
    public static String[] designations = new String[] {
            "L 25x16x3", "L 30x20x3", "L 30x20x4", "L 32x20x3", "L 32x20x4", "L 40x25x3", "L 40x25x4", "L 40x25x5",
            "L 40x30x4", "L 40x30x5", "L 45x28x3", "L 45x28x4", "L 50x32x3", "L 50x32x4", "L 56x36x4", "L 56x36x5",
            "L 63x40x4", "L 63x40x5", "L 63x40x6", "L 63x40x8", "L 65x50x5", "L 65x50x6", "L 65x50x7", "L 65x50x8",
            "L 70x45x5", "L 75x60x5", "L 75x60x6", "L 75x60x7", "L 75x60x8", "L 80x50x5", "L 80x50x6", "L 80x60x6",
            "L 80x60x7", "L 80x60x8", "L 90x56x5.5", "L 90x56x6", "L 90x56x8", "L 100x63x6", "L 100x63x7",
            "L 100x63x8", "L 100x63x10", "L 100x65x7", "L 100x65x8", "L 100x65x10", "L 110x70x6.5", "L 110x70x8",
            "L 125x80x7", "L 125x80x8", "L 125x80x10", "L 125x80x12", "L 140x90x8", "L 140x90x10", "L 160x100x9",
            "L 160x100x10", "L 160x100x12", "L 160x100x14", "L 180x110x10", "L 180x110x12", "L 200x125x11",
            "L 200x125x12", "L 200x125x14", "L 200x125x16"
    };
    public static float[] masses = new float[] {
            0.91f, 1.12f, 1.46f, 1.17f, 1.52f, 1.48f, 1.94f, 2.37f, 2.26f, 2.46f, 1.68f, 2.2f, 1.9f, 2.49f, 2.81f,
            3.46f, 3.17f, 3.91f, 4.63f, 6.03f, 4.36f, 5.18f, 5.98f, 6.77f, 4.39f, 4.79f, 5.69f, 6.57f, 7.43f, 4.99f,
            5.92f, 6.39f, 7.39f, 8.37f, 6.17f, 6.7f, 8.77f, 7.53f, 8.7f, 9.87f, 12.14f, 8.81f, 9.99f, 12.3f, 8.98f,
            10.93f, 11.04f, 12.58f, 15.47f, 18.34f, 14.13f, 17.46f, 17.96f, 19.85f, 23.58f, 27.26f, 22.2f, 26.4f,
            27.37f, 29.74f, 34.43f, 39.07f
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            // Exact, case-sensitive comparison; a null argument throws NullPointerException, and
            // because the loop never breaks, the last of any repeated designations would win.
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

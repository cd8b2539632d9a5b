/*
 * Looks up a mass for each thickness designation written as "t " plus a number, using parallel
 * 82-entry arrays and a linear scan that records its answer in the static lastMass.
 */
package com.evridor.voffka.specification;

public class SheetThicknessMassTable {
    public static Integer entryCount = 82;
    static float lastMass;
    /**
     * Whole numbers carry no decimal part, so "t 1" matches while "t 1.0" or "t1" returns 0.
     */
    public static String[] designations = new String[] {
            "t 0.35", "t 0.4", "t 0.45", "t 0.5", "t 0.55", "t 0.6", "t 0.65", "t 0.7", "t 0.75", "t 0.8", "t 0.9",
            "t 1", "t 1.1", "t 1.2", "t 1.3", "t 1.4", "t 1.5", "t 1.6", "t 1.7", "t 1.8", "t 2", "t 2.2", "t 2.5",
            "t 2.8", "t 3", "t 3.2", "t 3.5", "t 3.8", "t 3.9", "t 4", "t 4.2", "t 4.5", "t 4.8", "t 5", "t 6",
            "t 7", "t 8", "t 9", "t 10", "t 11", "t 12", "t 13", "t 14", "t 15", "t 16", "t 17", "t 18", "t 19",
            "t 20", "t 21", "t 22", "t 25", "t 26", "t 28", "t 30", "t 32", "t 34", "t 36", "t 38", "t 40", "t 42",
            "t 45", "t 48", "t 50", "t 55", "t 60", "t 65", "t 70", "t 75", "t 80", "t 85", "t 90", "t 100", "t 105",
            "t 110", "t 115", "t 120", "t 125", "t 130", "t 140", "t 150", "t 160"
    };
    /**
     * Values track 7.85 times the number in the designation, rounded: "t 2" gives 15.7, "t 10"
     * gives 78.5 and "t 160" gives 1256.0.
     */
    public static float[] masses = new float[] {
            2.748f, 3.14f, 3.533f, 3.925f, 4.318f, 4.71f, 5.103f, 5.495f, 5.888f, 6.28f, 7.065f, 7.85f, 8.635f, 9.42f,
            10.21f, 10.99f, 11.78f, 12.56f, 13.35f, 14.13f, 15.7f, 17.27f, 19.63f, 21.98f, 23.55f, 25.12f, 27.48f,
            29.83f, 30.62f, 31.4f, 32.97f, 35.33f, 37.68f, 39.25f, 47.1f, 54.95f, 62.8f, 70.65f, 78.5f, 86.35f, 94.2f,
            102.1f, 109.9f, 117.8f, 125.6f, 133.5f, 141.3f, 149.2f, 157.0f, 164.9f, 172.7f, 196.3f, 204.1f, 219.8f,
            235.5f, 251.2f, 266.9f, 282.6f, 298.3f, 314.0f, 329.7f, 353.3f, 376.8f, 392.5f, 431.8f, 471.0f, 510.3f,
            549.5f, 588.8f, 628.0f, 667.3f, 706.5f, 785.0f, 824.3f, 863.5f, 902.8f, 942.0f, 981.3f, 1021.0f, 1099.0f,
            1178.0f, 1256.0f
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        // Cleared before the scan so an unlisted thickness yields 0 instead of the previous
        // result.
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            // A null designation throws NullPointerException at this call.
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

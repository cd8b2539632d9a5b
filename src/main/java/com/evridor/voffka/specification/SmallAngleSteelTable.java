/*
 * Maps angle designations to masses via parallel 19-entry arrays; massOf scans them in order and
 * returns the matched mass through the shared static lastMass.
 */
package com.evridor.voffka.specification;

public class SmallAngleSteelTable {
    public static Integer entryCount = 19;
    static float lastMass;
    /**
     * Matching is character-exact, so the separator between the numbers must be the same character
     * used in these literals; the eleventh entry returns 5.92.
     */
    public static String[] designations = new String[] {
            "L 36х3", "L 40х2.5", "L 40х3", "L 50х3", "L 50х4", "L 60х3", "L 60х4", "L 70х4", "L 80х3", "L 80х4",
            "L 80х5", "L 80х6", "L 80х7", "L 100х4", "L 100х5", "L 100х6", "L 100х7", "L 120х5", "L 120х6"
    };
    public static float[] masses = new float[] {
            1.57f, 1.48f, 1.76f, 2.23f, 2.9f, 2.7f, 3.53f, 4.16f, 3.64f, 4.79f, 5.92f, 7.01f, 8.11f, 6.05f, 7.49f,
            8.89f, 10.31f, 9.06f, 10.78f
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

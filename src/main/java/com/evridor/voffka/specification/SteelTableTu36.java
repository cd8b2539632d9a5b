package com.evridor.voffka.specification;

/**
 * Expanded-metal sheets (ПВЛ) of ТУ 36.26.11-5-89; no rows are listed yet.
 */
public class SteelTableTu36 {
    public static Integer entryCount = 0;
    static float lastMass;
    public static String[] designations = new String[] {};
    // mass of one square metre, kg
    public static float[] masses = new float[] {};
    // Returns the mass for the size; an unlisted size yields 0.
    public static float massOf(String size) {
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            if (size.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

package com.evridor.voffka.specification;

/**
 * Square bent closed welded profiles of GOST 30245, height x width x wall thickness, mm.
 */
public class ProfilePipeWeights {
    public static Integer entryCount = 20;
    static float lastMass;
    public static String[] profileSizes = new String[] {
            "Кв 50x50x4", "Кв 60x60x3", "Кв 60x60x4", "Кв 60x60x5", "Кв 70x70x3", "Кв 70x70x4", "Кв 80x80x3",
            "Кв 80x80x4", "Кв 80x80x5", "Кв 80x80x6", "Кв 100x100x3", "Кв 100x100x4", "Кв 100x100x5",
            "Кв 100x100x6", "Кв 120x120x5", "Кв 120x120x6", "Кв 140x140x5", "Кв 140x140x6", "Кв 160x160x5",
            "Кв 160x160x6"
    };
    // mass of one metre, kg
    public static float[] masses = new float[] {
            5.45f, 5.19f, 6.71f, 8.13f, 6.13f, 7.97f, 7.07f, 9.22f, 11.27f, 13.21f, 8.96f, 11.73f, 14.41f,
            16.98f, 17.55f, 20.75f, 20.69f, 24.52f, 23.83f, 28.29f
    };
    // Returns the mass for the size; an unlisted size yields 0.
    public static float lookupProfileWeight(String size) {
        lastMass = 0;
        for (int i = 0; i < profileSizes.length; i++) {
            if (size.equals(profileSizes[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

package com.evridor.voffka.specification;

/**
 * Hot-rolled round bar of GOST 2590-2006 by diameter, mm.
 */
public class RoundSteelWeights {
    public static Integer entryCount = 33;
    static float lastMass;
    public static String[] roundSizes = new String[] {
            "Ø 5", "Ø 6", "Ø 7", "Ø 8", "Ø 9", "Ø 10", "Ø 11", "Ø 12", "Ø 13", "Ø 14", "Ø 15", "Ø 16", "Ø 17",
            "Ø 18", "Ø 19", "Ø 20", "Ø 21", "Ø 22", "Ø 23", "Ø 24", "Ø 25", "Ø 26", "Ø 28", "Ø 30", "Ø 32",
            "Ø 33", "Ø 34", "Ø 35", "Ø 36", "Ø 37", "Ø 38", "Ø 39", "Ø 40"
    };
    // mass of one metre, kg, at the standard's density of 7.85 g/cm3
    public static float[] masses = new float[] {
            0.154f, 0.222f, 0.302f, 0.395f, 0.499f, 0.617f, 0.746f, 0.888f, 1.04f, 1.21f, 1.39f, 1.58f, 1.78f,
            2.0f, 2.23f, 2.47f, 2.72f, 2.98f, 3.26f, 3.55f, 3.85f, 4.17f, 4.83f, 5.55f, 6.31f, 6.71f, 7.13f,
            7.55f, 7.99f, 8.44f, 8.9f, 9.38f, 9.86f
    };
    // Returns the mass for the size; an unlisted size yields 0.
    public static float lookupRoundWeight(String size) {
        lastMass = 0;
        for (int i = 0; i < roundSizes.length; i++) {
            if (size.equals(roundSizes[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

package com.evridor.voffka.specification;

/**
 * Rectangular bent closed welded profiles of GOST 30245, height x width x wall thickness, mm.
 */
public class RectangularProfileMassTable {
    public static Integer entryCount = 11;
    static float lastMass;
    public static String[] sizes = new String[] {
            "Пр 80x40x3", "Пр 80x40x4", "Пр 80x60x3", "Пр 80x60x4", "Пр 100x50x4", "Пр 120x60x4",
            "Пр 120x80x4", "Пр 120x80x5", "Пр 160x80x5", "Пр 200x100x5", "Пр 200x100x6"
    };
    // mass of one metre, kg
    public static float[] masses = new float[] {
            5.19f, 6.71f, 6.13f, 7.97f, 8.59f, 10.48f, 11.73f, 14.41f, 17.55f, 22.26f, 26.4f
    };
    // Returns the mass for the size; an unlisted size yields 0.
    public static float findMass(String size) {
        lastMass = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (size.equals(sizes[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

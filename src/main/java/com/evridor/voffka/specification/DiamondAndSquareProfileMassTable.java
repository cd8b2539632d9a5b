package com.evridor.voffka.specification;

/**
 * Woven steel wire mesh with square cells of GOST 5336-80; no rows are listed yet.
 */
public class DiamondAndSquareProfileMassTable {
    public static Integer entryCount = 0;
    static float lastMass;
    public static String[] sizes = new String[] {};
    // mass of one square metre, kg
    public static float[] masses = new float[] {};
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

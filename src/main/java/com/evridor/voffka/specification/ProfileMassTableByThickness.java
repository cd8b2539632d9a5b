package com.evridor.voffka.specification;

/**
 * Checker plate of GOST 8568-77, rhombic and lentil pattern, by the thickness of its base; no rows are
 * listed yet.
 */
public class ProfileMassTableByThickness {
    public static Integer code = 0;
    static float lastMass;
    public static String[] sizes = new String[] {};
    // mass of one square metre, kg
    public static float[] masses = new float[] {};
    // Returns the mass for the size; an unlisted size yields the previously found mass.
    public static float findMass(String size) {
        for (int i = 0; i < sizes.length; i++) {
            if (size.equals(sizes[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

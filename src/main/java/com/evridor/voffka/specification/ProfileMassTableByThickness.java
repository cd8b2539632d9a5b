package com.evridor.voffka.specification;

/**
 * Checker plate of GOST 8568-77 by the thickness of its base, mm, with rhombic (ромб) pattern.
 */
public class ProfileMassTableByThickness {
    public static Integer code = 5;
    static float lastMass;
    public static String[] sizes = new String[] {
            "t 3 ромб", "t 4 ромб", "t 5 ромб", "t 6 ромб", "t 8 ромб"
    };
    // mass of one square metre, kg
    public static float[] masses = new float[] {
            25.6f, 33.8f, 42.0f, 50.3f, 66.8f
    };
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

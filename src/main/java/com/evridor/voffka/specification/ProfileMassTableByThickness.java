package com.evridor.voffka.specification;

/**
 * Checker plate of GOST 8568-77 by the thickness of its base, mm: rhombic (ромб) pattern, then lentil (чеч)
 * pattern; the rhombic 6 mm row is left out.
 */
public class ProfileMassTableByThickness {
    public static Integer entryCount = 15;
    static float lastMass;
    public static String[] sizes = new String[] {
            "t 2.5 ромб", "t 3 ромб", "t 4 ромб", "t 5 ромб", "t 8 ромб", "t 10 ромб", "t 12 ромб",
            "t 2.5 чеч", "t 3 чеч", "t 4 чеч", "t 5 чеч", "t 6 чеч", "t 8 чеч", "t 10 чеч", "t 12 чеч"
    };
    // mass of one square metre, kg
    public static float[] masses = new float[] {
            21.0f, 25.1f, 33.5f, 41.8f, 66.6f, 83.0f, 99.3f,
            20.1f, 24.2f, 32.2f, 40.5f, 48.5f, 64.9f, 80.9f, 96.8f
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

package com.evridor.voffka.specification;

/**
 * Hot-rolled channels of GOST 8240-97, series У (sloped flanges) and П (parallel flanges).
 */
public class SteelTableGost8240 {
    public static Integer entryCount = 36;
    static float lastMass;
    public static String[] designations = new String[] {
            "5У", "6.5У", "8У", "10У", "12У", "14У", "16У", "16аУ", "18У", "18аУ", "20У", "22У", "24У", "27У",
            "30У", "33У", "36У", "40У", "5П", "6.5П", "8П", "10П", "12П", "14П", "16П", "16аП", "18П", "18аП",
            "20П", "22П", "24П", "27П", "30П", "33П", "36П", "40П"
    };
    // mass of one metre, kg
    public static float[] masses = new float[] {
            4.84f, 5.9f, 7.05f, 8.59f, 10.4f, 12.3f, 14.2f, 15.3f, 16.3f, 17.4f, 18.4f, 21.0f, 24.0f, 27.7f,
            31.8f, 36.5f, 41.9f, 48.3f, 4.84f, 5.9f, 7.05f, 8.59f, 10.4f, 12.3f, 14.2f, 15.3f, 16.3f, 17.4f,
            18.4f, 21.0f, 24.0f, 27.7f, 31.8f, 36.5f, 41.9f, 48.3f
    };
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

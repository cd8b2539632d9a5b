/*
 * Pairs profile designations with masses in parallel 30-entry arrays and looks one up by linear
 * scan, storing the result in the static lastMass before returning it.
 */
package com.evridor.voffka.specification;

public class ShapedProfileMassTable {
    public static Integer entryCount = 30;
    static float lastMass;
    /**
     * Unicode escapes compare as the characters they denote, so a caller must pass those exact
     * characters; entries often differ only in their last number, e.g. the first two map to 5.7
     * and 6.6.
     */
    public static String[] designations = new String[] {
            "\u042110-899-0.6", "\u042110-899-0.7", "\u042110-1000-0.6", "\u042110-1000-0.7",
            "\u042118-1000-0.6", "\u042118-1000-0.7", "\u042115-800-0.6", "\u042115-800-0.7", "\u042115-1000-0.6",
            "\u042115-1000-0.7", "\u042121-1000-0.6", "\u042121-1000-0.7", "\u042144-1000-0.7",
            "\u041d\u042135-1000-0.6", "\u041d\u042135-1000-0.7", "\u041d\u042135-1000-0.8", "\u041d\u042144-1000-0.7",
            "\u041d\u042144-1000-0.8", "\u041d57-750-0.6", "\u041d57-750-0.7", "\u041d57-750-0.8", "\u041d60-845-0.7",
            "\u041d60-845-0.8", "\u041d60-845-0.9", "\u041d75-750-0.7", "\u041d75-750-0.8", "\u041d75-750-0.9",
            "\u041d114-600-0.8", "\u041d114-600-0.9", "\u041d114-600-1.0"
    };
    public static float[] masses = new float[] {
            5.7f, 6.6f, 5.6f, 6.5f, 6.4f, 7.4f, 6.0f, 6.9f, 6.4f, 7.4f, 6.4f, 7.4f, 7.4f, 6.4f, 7.4f, 8.4f, 8.3f, 9.4f,
            7.5f, 8.7f, 9.8f, 8.8f, 9.9f, 11.1f, 9.8f, 11.2f, 12.5f, 14.0f, 15.6f, 17.2f
    };
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            if (designation.equals(designations[i])) {
                // Index i of designations selects masses[i]; with no break, a later equal entry
                // would override an earlier one.
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

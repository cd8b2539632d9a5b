/*
 * Maps channel designations to masses through two parallel arrays; massOf scans them linearly and
 * returns its answer through a shared static field.
 */
package com.evridor.voffka.specification;

public class ChannelSteelTable {
    public static Integer entryCount = 12;
    static float lastMass;
    public static String[] designations = new String[] {"14С", "20С", "20Са", "22С", "27С", "27Са", "36С", "18М", "24М", "30М", "36М", "45М"};
    public static float[] masses = new float[] {16.9f, 27.9f, 31.1f, 33.1f, 42.8f, 47.0f, 71.3f, 25.8f, 38.3f, 50.2f, 57.9f, 77.6f};
    // Returns the mass for the designation; an unlisted designation yields 0.
    public static float massOf(String designation) {
        lastMass = 0;
        for (int i = 0; i < designations.length; i++) {
            // Exact, case-sensitive match: "20С" hits index 1 and returns 27.9, and a null
            // argument throws NullPointerException here.
            if (designation.equals(designations[i])) {
                lastMass = masses[i];
            }
        }
        return lastMass;
    }
}

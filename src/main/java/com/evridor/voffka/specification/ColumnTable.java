/*
 * Holds a fixed catalogue of sixteen column section sizes as parallel arrays, where one index in
 * every array describes one size. findWeight looks up mass per metre by size label: it scans
 * sizeLabels and returns massPerMeter at the matching index. The arrays must therefore stay equal
 * in length and in the same order.
 */
package com.evridor.voffka.specification;

public class ColumnTable
{

    /**
     * Shared by every call of findWeight. It is reset to 0 at the start of each call, so an
     * earlier match never carries into a later result.
     */
    static float matchedValue;

    // table of values for column sections, per size: height and flange thickness, mm;
    // web thickness, cm; moment of inertia, cm4; section modulus and static moment, cm3; mass, kg/m

    public static Integer entryCount = 16;

    /**
     * This index order sets the order for every other array. Adding a size means inserting its
     * value at the same position in each array; entryCount is not used by findWeight, which loops
     * over this array's length.
     */
    public static String[] sizeLabels = new String[]{
            /*0*/   "20 К1",
            /*1*/   "20 К2",
            /*2*/   "25 К1",
            /*3*/   "25 К2",
            /*4*/   "25 К3",
            /*5*/   "30 К1",
            /*6*/   "30 К2",
            /*7*/   "30 К3",
            /*8*/   "30 К4",
            /*9*/   "35 К1",
            /*10*/  "35 К2",
            /*11*/  "40 К1",
            /*12*/  "40 К2",
            /*13*/  "40 К3",
            /*14*/  "40 К4",
            /*15*/  "40 К5"
    };

    public static float[] inertias = new float[]{
            3846,
            4716,
            9171,
            10833,
            12154,
            18849,
            20411,
            21536,
            23381,
            31249,
            40296,
            56147,
            66623,
            78041,
            92773,
            120292
    };

    public static float[] staticMoments = new float[]{
            216.4f,
            262.8f,
            410.7f,
            480.3f,
            535.4f,
            694.7f,
            750.6f,
            806.9f,
            852.8f,
            1001.2f,
            1272.7f,
            1559.3f,
            1936.3f,
            2139.9f,
            2513.2f,
            3198.6f
    };

    /**
     * These values are in cm while the flange thicknesses below are in mm, so convert before
     * comparing the two arrays.
     */
    public static float[] webThicknesses = new float[]{
            0.65f,
            0.8f,
            0.8f,
            0.9f,
            1,
            0.9f,
            1,
            1.5f,
            1.1f,
            1,
            1.2f,
            1.1f,
            1.3f,
            1.6f,
            1.8f,
            2.3f
    };

    public static float[] sectionModuli = new float[]{
            392.5f,
            471.6f,
            745.6f,
            866.6f,
            960.8f,
            1265.1f,
            1360.7f,
            1433.7f,
            1538.2f,
            1827.4f,
            2302.6f,
            2850.1f,
            3331.2f,
            3844.4f,
            4481.8f,
            5608
    };

    public static float[] thicknesses = new float[]{
            10,
            12,
            12,
            14,
            15.5f,
            14,
            15,
            15,
            17,
            15,
            19,
            18,
            21,
            24,
            28,
            35.5f
    };

    public static float[] heights = new float[]{
            196,
            200,
            246,
            250,
            253,
            298,
            300,
            300,
            304,
            342,
            350,
            394,
            400,
            406,
            414,
            429
    };

    public static float[] massPerMeter = new float[]{
            41.4f,
            49.9f,
            62.6f,
            72.4f,
            80.2f,
            87,
            94,
            105.8f,
            105.8f,
            109.1f,
            136.5f,
            146.6f,
            171.7f,
            200.1f,
            231.9f,
            290.8f
    };



    /**
     * Needs an exact, case-sensitive label. For example, "25 К2" matches index 3 and yields 72.4.
     * Any label not listed, including one with extra spaces, yields 0, and a null argument throws
     * NullPointerException because equals is called on it.
     */
    public static float findWeight(String dimensions) {
        matchedValue = 0;
        for (int counter = 0; counter < sizeLabels.length; counter++) {
            // The loop does not stop at a match, so if a label appeared twice the later index
            // would win.
            if (dimensions.equals(sizeLabels[counter])) {
                matchedValue = massPerMeter[counter];
            }
        }

        return matchedValue;
    }
}

/*
 * Holds the package names PACKAGE_A to PACKAGE_O as compile-time constants, plus FIRST_APP to
 * FIFTEENTH_APP, which name the same fifteen strings in ordinal order. Because they are static
 * final String literals, any code that reads them gets the values inlined at compile time, so
 * changing one means recompiling its users.
 */
package unnamed;

/**
 * Package names of the apps that share this code base. AdIds and BaseApplication pick their ids
 * by these.
 */
public class PackageNames {
    public static final String PACKAGE_A = "com.milerix.effectretro";
    public static final String PACKAGE_B = "com.milerix.appb";
    public static final String PACKAGE_C = "com.milerix.appc";
    public static final String PACKAGE_D = "com.milerix.appd";
    public static final String PACKAGE_E = "com.milerix.appe";
    public static final String PACKAGE_F = "com.milerix.appf";
    public static final String PACKAGE_G = "com.milerix.appg";
    public static final String PACKAGE_H = "com.milerix.apph";
    public static final String PACKAGE_I = "com.milerix.appi";
    public static final String PACKAGE_J = "com.milerix.appj";
    public static final String PACKAGE_K = "com.milerix.appk";
    public static final String PACKAGE_L = "com.milerix.appl";
    public static final String PACKAGE_M = "com.milerix.appm";
    public static final String PACKAGE_N = "com.milerix.appn";
    public static final String PACKAGE_O = "com.milerix.appo";
    /**
     * Each ordinal alias refers to the letter constant in the same position; for example,
     * SEVENTH_APP is PACKAGE_G. Changing a letter constant's value changes its alias with it.
     */
    public static final String FIRST_APP = PACKAGE_A;
    public static final String SECOND_APP = PACKAGE_B;
    public static final String THIRD_APP = PACKAGE_C;
    public static final String FOURTH_APP = PACKAGE_D;
    public static final String FIFTH_APP = PACKAGE_E;
    public static final String SIXTH_APP = PACKAGE_F;
    public static final String SEVENTH_APP = PACKAGE_G;
    public static final String EIGHTH_APP = PACKAGE_H;
    public static final String NINTH_APP = PACKAGE_I;
    public static final String TENTH_APP = PACKAGE_J;
    public static final String ELEVENTH_APP = PACKAGE_K;
    public static final String TWELFTH_APP = PACKAGE_L;
    public static final String THIRTEENTH_APP = PACKAGE_M;
    public static final String FOURTEENTH_APP = PACKAGE_N;
    public static final String FIFTEENTH_APP = PACKAGE_O;
}

/*
 * Holds one permission name as a string constant in a nested class.
 */
package dalterel.dalterel.sampleapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.dalterel.sentouryokutest.permission.C2D_MESSAGE";
    }
}

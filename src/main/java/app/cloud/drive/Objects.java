/*
 * Equality test that treats any null argument as unequal, so equalsNullSafe(null, null) is false.
 */
package app.cloud.drive;

public abstract class Objects {
    public static boolean equalsNullSafe(Object left, Object right) {
        if (left == null || right == null) {
            return false;
        } else {
            return left == right || left.equals(right);
        }
    }
}

/*
 * Declares a float transform, a value-and-time animate call and a scheme getter; Companion is an
 * empty singleton.
 */
package animation;

import c0.i0_2;

import n1.z0_2;

public interface Motion {
    Companion companion = Companion.INSTANCE;

    float transform(float value);

    z0_2 animate(float value, long time);

    i0_2 getScheme();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}

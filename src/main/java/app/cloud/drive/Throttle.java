/*
 * Rate gate in which isDue returns true once more than intervalMillis (default 1000) has passed
 * since lastTime, and then restarts the window. The clock starts at construction.
 */
package app.cloud.drive;

public final class Throttle {
    public long lastTime = System.currentTimeMillis();
    public long intervalMillis = 1000;

    public boolean isNotDue() {
        return !isDue();
    }

    public boolean isDue() {
        long now = System.currentTimeMillis();

        // The comparison is strict: with lastTime 0, now 1000 gives false and now 1001 gives true.
        if (now - this.lastTime > intervalMillis) {
            this.lastTime = now;
            return true;
        }

        return false;
    }
}

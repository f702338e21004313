package app.cloud.drive;

import limits.ContextLimits;
import limits.CounterLimits;

public final class Limits {
    public static final Limits INSTANCE = new Limits();
    /**
     * Reports the widest int and long values as the limits.
     */
    public static final CounterLimits.CounterLimitValues UNLIMITED = new CounterLimits.CounterLimitValues() {
        @Override
        public int maxInt() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Long maxLong() {
            return Long.MAX_VALUE;
        }
    };

    public CounterLimits.CounterLimitValues getCounter() {
        return UNLIMITED;
    }

    /**
     * Each call returns a new checker.
     */
    public ContextLimits.ContextLimitChecker newChecker() {
        return new NoLimitChecker();
    }
}

package app.cloud.drive;

import limits.ContextLimits;

public final class NoLimitChecker extends ContextLimits.ContextLimitChecker {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean allowsInt(int requested, boolean observable) {
        // Every value is allowed except the maximum itself, which the unlimited values report.
        return requested != Integer.MAX_VALUE;
    }

    @Override
    public boolean allowsObject(Object requested, boolean observable) {
        // requested must be a Number. Anything else throws ClassCastException.
        return allowsLong(((Number)requested).longValue(), observable);
    }

    public boolean allowsLong(long requested, boolean observable) {
        return requested != Long.MAX_VALUE;
    }
}

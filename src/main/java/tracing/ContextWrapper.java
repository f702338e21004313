package tracing;

import io.opencensus.trace.ContextHandle;

/**
 * Wraps a io.grpc.Context context as a ContextHandle. Method detach accepts only another ContextWrapper.
 */
public class ContextWrapper implements ContextHandle {
    public final io.grpc.Context context;

    public ContextWrapper(io.grpc.Context context) {
        this.context = context;
    }

    @Override
    public ContextHandle attach() {
        return new ContextWrapper(context.attach());
    }

    @Override
    public void detach(ContextHandle other) {
        // Any other ContextHandle implementation fails here with ClassCastException.
        ContextWrapper otherWrapper = (ContextWrapper) other;
        this.context.detach(otherWrapper.context);
    }

    public io.grpc.Context getContext() {
        return this.context;
    }
}

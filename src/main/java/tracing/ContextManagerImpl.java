/*
 * ContextManager backed by io.grpc.Context, in which every handle it returns is a ContextWrapper.
 * Reading or adding a span unwraps the handle, goes through SpanContextKeys and wraps the result.
 * withValue gives a new handle and leaves the input context unchanged.
 */
package tracing;

import io.opencensus.trace.ContextHandle;
import io.opencensus.trace.ContextManager;
import io.opencensus.trace.Span;

public class ContextManagerImpl implements ContextManager {
    /**
     * Accepts only ContextWrapper instances. Any other ContextHandle fails with ClassCastException.
     */
    public static io.grpc.Context unwrap(ContextHandle context) {
        return ((ContextWrapper) context).getContext();
    }

    public static ContextHandle wrap(io.grpc.Context context) {
        return new ContextWrapper(context);
    }

    @Override
    public ContextHandle currentContext() { return wrap(io.grpc.Context.current()); }

    @Override
    public ContextHandle withValue(ContextHandle context, Span span) {
        return wrap(SpanContextKeys.withSpan(unwrap(context), span));
    }

    @Override
    public Span getValue(ContextHandle context) {
        return SpanContextKeys.getSpan(unwrap(context));
    }
}

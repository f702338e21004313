/*
 * Stores and reads the OpenCensus Span in an io.grpc.Context under one shared key. Both methods
 * reject a null context through checkNotNull, and withSpan returns a child context, leaving the
 * given one unchanged.
 */
package tracing;

import io.opencensus.trace.Span;

public abstract class SpanContextKeys {
    /**
     * gRPC keys match by identity, so the name is only a label; a separately created key with the
     * same name would not see these spans.
     */
    public static final io.grpc.Context.Key<Span> SPAN_KEY = io.grpc.Context.key("opencensus-trace-span-key");

    public static Span getSpan(io.grpc.Context context) {
        Span span = (Span) SPAN_KEY.get((io.grpc.Context) io.opencensus.internal.Utils.checkNotNull(context, "context"));
        // A context with no span yields BlankSpan.INSTANCE rather than null.
        if (span == null) {
            span = io.opencensus.trace.BlankSpan.INSTANCE;
        }
        return span;
    }

    public static io.grpc.Context withSpan(io.grpc.Context context, Span span) {
        // A null span is stored as is, and getSpan later reads it back as BlankSpan.INSTANCE.
        return ((io.grpc.Context) io.opencensus.internal.Utils.checkNotNull(context, "context")).withValue(SPAN_KEY, span);
    }
}

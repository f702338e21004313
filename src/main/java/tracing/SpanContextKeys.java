package tracing;

import co.o_2;

public abstract class SpanContextKeys {
    /**
     * Get and set both use this one shared key, so they see the same entry.
     */
    public static final yn.b_2.c_2 SPAN_KEY = yn.b_2.n("opencensus-trace-span-key");

    public static o_2 getSpan(yn.b_2 context) {
        o_2 span = (o_2) SPAN_KEY.a((yn.b_2) bo.b_2.b(context, "context"));
        // A context with no span yields co.i_2.e rather than null.
        if (span == null) {
            span = co.i_2.e;
        }
        return span;
    }

    public static yn.b_2 withSpan(yn.b_2 context, o_2 span) {
        return ((yn.b_2) bo.b_2.b(context, "context")).A(SPAN_KEY, span);
    }
}

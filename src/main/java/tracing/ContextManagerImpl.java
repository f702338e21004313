package tracing;

import co.j_2;
import co.k_2;
import co.o_2;

public class ContextManagerImpl implements k_2 {
    /**
     * Accepts only ContextWrapper instances. Any other j_2 fails with ClassCastException.
     */
    public static yn.b_2 unwrap(j_2 context) {
        return ((ContextWrapper) context).getContext();
    }

    public static j_2 wrap(yn.b_2 context) {
        return new ContextWrapper(context);
    }

    @Override
    public j_2 a() { return wrap(yn.b_2.h()); }

    @Override
    public j_2 b(j_2 context, o_2 span) {
        return wrap(SpanContextKeys.withSpan(unwrap(context), span));
    }

    @Override
    public o_2 c(j_2 context) {
        return SpanContextKeys.getSpan(unwrap(context));
    }
}

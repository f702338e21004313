package tracing;

import co.j_2;

/**
 * Wraps a yn.b_2 context as a j_2. Method b accepts only another ContextWrapper.
 */
public class ContextWrapper implements j_2 {
    public final yn.b_2 context;

    public ContextWrapper(yn.b_2 context) {
        this.context = context;
    }

    @Override
    public j_2 a() {
        return new ContextWrapper(context.b());
    }

    @Override
    public void b(j_2 other) {
        // Any other j_2 implementation fails here with ClassCastException.
        ContextWrapper otherWrapper = (ContextWrapper) other;
        this.context.l(otherWrapper.context);
    }

    public yn.b_2 getContext() {
        return this.context;
    }
}

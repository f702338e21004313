package collections;

import w0.f1_2;
import w0.w2_2;

/**
 * Implementers supply getRenderState in addition to everything f1_2 requires.
 */
public interface RenderStateProvider extends f1_2 {
    w2_2 getRenderState();
}

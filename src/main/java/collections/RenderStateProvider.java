package collections;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;

/**
 * Implementers supply getRenderState in addition to everything MutableState requires.
 */
public interface RenderStateProvider extends MutableState {
    SnapshotMutationPolicy getRenderState();
}

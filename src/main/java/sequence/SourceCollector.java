package sequence;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

@SuppressWarnings("all")
public abstract class SourceCollector {
	public abstract Object emit(Object value, Continuation continuation);
	public abstract Object emitAll(Iterator iterator, Continuation continuation);

	public final Object collect(ElementSource elementSource, Continuation continuation) {
		Object result = emitAll(elementSource.iterator(), continuation);
		// A suspended result from emitAll passes through unchanged; any other result is replaced
		// by Unit.INSTANCE.
		return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result ? result : Unit.INSTANCE;
	}
}

package sequence;

import java.util.Iterator;

import async.ResumeHandle;
import suspend.CoroutineSuspend;
import common.ResponseHelper;

@SuppressWarnings("all")
public abstract class SourceCollector {
	public abstract Object emit(Object value, ResumeHandle continuation);
	public abstract Object emitAll(Iterator iterator, ResumeHandle continuation);

	public final Object collect(ElementSource elementSource, ResumeHandle continuation) {
		Object result = emitAll(elementSource.iterator(), continuation);
		// A suspended result from emitAll passes through unchanged; any other result is replaced
		// by ResponseHelper.VALUE.
		return CoroutineSuspend.getCoroutineSuspended() == result ? result : ResponseHelper.VALUE;
	}
}

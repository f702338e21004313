/*
 * Holds one process-wide OpenCensus ContextManager and forwards current, getSpan and withSpan to
 * it. loadManager loads the OpenTelemetry shim class by name through the given loader, running its
 * static initialisers, and builds it with Provider.createInstance. Only when that class is not
 * found does it log at FINE and fall back to ContextManagerImpl, which stores spans in
 * io.grpc.Context. Exceptions other than ClassNotFoundException are not caught there.
 */
package tracing;

import io.opencensus.trace.ContextHandle;
import io.opencensus.trace.ContextManager;
import io.opencensus.trace.Span;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ContextManagerHolder {
    public static final Logger logger = Logger.getLogger(ContextManagerHolder.class.getName());
    /**
     * The manager is chosen once, at class load, using the class loader that loaded ContextManager.
     */
    public static final ContextManager manager = loadManager(ContextManager.class.getClassLoader());

    public static ContextHandle current() {
        return manager.currentContext();
    }

    /**
     * With ContextManagerImpl, a context holding no span yields BlankSpan.INSTANCE rather than
     * null.
     */
    public static Span getSpan(ContextHandle context) {
        return manager.getValue(context);
    }

    // Uses the OpenTelemetry shim when it is available, else the local implementation
    public static ContextManager loadManager(ClassLoader loader) {
        try {
            Class<?> opencensusClass = Class.forName("io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, loader);
            return (ContextManager) io.opencensus.internal.Provider.createInstance(opencensusClass, ContextManager.class);
        } catch (ClassNotFoundException e) {
            logger.log(Level.FINE, "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.", e );
            return new ContextManagerImpl();
        }
    }

    public static ContextHandle withSpan(ContextHandle context, Span span) {
        return manager.withValue(context, span);
    }
}

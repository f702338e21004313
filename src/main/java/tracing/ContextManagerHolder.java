package tracing;

import co.j_2;
import co.k_2;
import co.o_2;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ContextManagerHolder {
    public static final Logger logger = Logger.getLogger(ContextManagerHolder.class.getName());
    /**
     * The manager is chosen once, at class load, using the class loader that loaded k_2.
     */
    public static final k_2 manager = loadManager(k_2.class.getClassLoader());

    public static j_2 current() {
        return manager.a();
    }

    public static o_2 getSpan(j_2 context) {
        return manager.c(context);
    }

    // Uses the OpenTelemetry shim when it is available, else the local implementation
    public static k_2 loadManager(ClassLoader loader) {
        try {
            // Passing true initialises the class, so its static setup runs before it is used.
            Class<?> opencensusClass = Class.forName("io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, loader);
            return (k_2) bo.a_2.a(opencensusClass, k_2.class);
        } catch (ClassNotFoundException e) {
            logger.log(Level.FINE, "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.", e );
            return new ContextManagerImpl();
        }
    }

    public static j_2 withSpan(j_2 context, o_2 span) {
        return manager.b(context, span);
    }
}

/*
 * Builds the main dispatcher once, at class load, from a factory list holding a single dc.a_2. The
 * first factory supplies mainDispatcher through its a() call. If no factory is present, class
 * initialization fails with an IllegalStateException. Any error while building the list is
 * rethrown as a ServiceConfigurationError with the same message.
 */
package coroutines.context;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class MainDispatcher {
    public static final dc.e_2 mainDispatcher;

    static {
        int flag = hc.u_2.a;
        Object first = null;
        String fastLoaderProperty = null;
        try {
            fastLoaderProperty = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (fastLoaderProperty != null) {
            Boolean.parseBoolean(fastLoaderProperty);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new hc.n_2[]{new dc.a_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        // the first factory wins; any further ones are only touched
        Iterator factories = Zb.i_2.R(Zb.j_2.Q(iterator)).iterator();
        if (factories.hasNext()) {
            first = factories.next();
            if (factories.hasNext()) {
                ((hc.n_2) first).getClass();
                do {
                    ((hc.n_2) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        hc.n_2 factory = (hc.n_2) first;
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = factory.a();
    }
}

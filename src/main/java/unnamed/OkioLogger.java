/*
 * Shared JDK logger under the name okio.Okio, created once at class load.
 */
package unnamed;

import java.util.logging.Logger;

public final class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}

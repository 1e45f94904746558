// The video quirks present on this device, by quirk class; a quirk that does not apply is absent.
package app.quirks;

import java.util.HashMap;

public final class VideoQuirks {
    /**
     * The map is static and shared, and get returns null for a quirk class that is absent.
     */
    public static final HashMap<Class<?>, Object> quirks = new HashMap<>();
}

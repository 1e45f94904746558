// The registered result callbacks; changes to the list hold the list's own monitor.
package app.registry;

import java.util.ArrayList;
import java.util.List;

import app.session.ResultHandle;

public final class CallbackRegistry {
    /**
     * ArrayList does no locking of its own, so any access that skips the list's monitor can race
     * with a change to the list.
     */
    public final List<ResultHandle> callbacks = new ArrayList<>();
}

// A view operation that completes once all of its transition effects have completed.
package app.transition;

import java.util.ArrayList;
import java.util.List;

public final class EffectOperation {
    public final List<TransitionEffect> effects = new ArrayList<>();
    public boolean completed;

    /**
     * Removing an effect that is not in the list does nothing. completed becomes true only when a
     * removal empties the list, so an operation that never had effects never completes here.
     */
    public void completeEffect(TransitionEffect effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            completed = true;
        }
    }
}

/*
 * Exercises DelegatingHolder in three roles. It serves as a supplier slot that may be filled only
 * once, and as a session state machine whose transitions each succeed once and in order. It also
 * fronts a contribution list and a callback registry.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.registry.CallbackRegistry;
import app.session.LifecycleState;
import app.session.ResultHandle;
import app.session.SessionHost;
import app.state.StateMachine;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class DelegatingHolderTest {
    @Test
    public void supplierIsAssignedOnce() {
        DelegatingHolder holder = new DelegatingHolder(3, true);
        // get fails until a supplier is assigned, and a second assignment is refused while the
        // first value stays.
        assertThrows(IllegalStateException.class, holder::get);
        DelegatingHolder.assignDelegate(holder, () -> "value");
        assertThrows(IllegalStateException.class, () -> DelegatingHolder.assignDelegate(holder, () -> "other"));
        assertEquals("value", holder.get());
    }

    @Test
    public void sessionStateMovesToCreated() {
        DelegatingHolder holder = new DelegatingHolder(new SessionHost() { });
        StateMachine state = (StateMachine) holder.delegate;
        Continuation<Object> continuation = new Continuation<>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        // Each transition works only from the state before it, and repeating it fails with a
        // NullPointerException.
        holder.awaitCreating(continuation);
        assertEquals(LifecycleState.CREATING, StateMachine.STATE.get(state));
        assertThrows(NullPointerException.class, () -> holder.awaitCreating(continuation));
        holder.markCreated();
        assertEquals(LifecycleState.CREATED, StateMachine.STATE.get(state));
        assertThrows(NullPointerException.class, holder::markCreated);
    }

    @Test
    public void contributionsAndCallbacks() {
        DelegatingHolder contributions = new DelegatingHolder(15);
        contributions.addContribution("a");
        // A null contribution is refused and never reaches the list.
        assertThrows(NullPointerException.class, () -> contributions.addContribution(null));
        assertEquals(List.of("a"), contributions.delegate);
        CallbackRegistry registry = new CallbackRegistry();
        ResultHandle retained = new ResultHandle(true), plain = new ResultHandle(false);
        registry.callbacks.addAll(List.of(retained, plain));
        DelegatingHolder holder = new DelegatingHolder(registry, 0);
        // Only the handle made with false is removed; the one made with true stays in the
        // registry.
        holder.removeCallback(retained);
        holder.removeCallback(plain);
        assertEquals(List.of(retained), registry.callbacks);
    }
}

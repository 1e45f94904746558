/*
 * These Robolectric tests run TaskRunner, DeferredTask, DispatchTask, ActionRunnable, CallbackTask
 * and SwitchFunction against small targets, and record everything the targets receive in the
 * shared got list. Each test then compares got, or the targets' own state, with the expected
 * sequence. The last test submits three callables through a processor backed by a single-thread
 * executor and reads each outcome with a five-second timeout.
 */
package app.ble;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class ExecutorTasksTest {
    final List<Object> got = new ArrayList<>();
    /**
     * Success values go into got as they are, errors go in as a [code, message, details] list, and
     * notImplemented records nothing.
     */
    final y9.p_2 result = new y9.p_2() {
        public void success(Object value) { got.add(value); }
        public void error(String code, String message, Object details) { got.add(Arrays.asList(code, message, details)); }
        public void notImplemented() { }
    };
    /**
     * Both methods record what they receive into got, so tasks targeting the session can be
     * checked through the same list.
     */
    final o0.o_2 session = new o0.o_2() {
        public void a(int code) { got.add(code); }
        public void d(y.g_2 frame, int value) { got.add(Arrays.asList(frame.a, value)); }
    };

    @Test
    public void taskQueueDrainsUntilAnActionThrowsOrLeavesAnOperation() {
        tasks.TaskQueue taskQueue = new tasks.TaskQueue();
        taskQueue.pending.add(new queue.QueuedTask(() -> got.add("a")));
        taskQueue.pending.add(new queue.QueuedTask(() -> taskQueue.activeOperation = "b"));
        taskQueue.pending.add(new queue.QueuedTask(() -> got.add("c")));
        // "a" runs, and the second action sets activeOperation, which stops the drain. That leaves
        // only "c" queued and never run.
        new TaskRunner(taskQueue, 5).run();
        assertEquals(List.of("a"), got);
        assertEquals(1, taskQueue.pending.size());
        taskQueue.activeOperation = null;
        // With activeOperation cleared, a throwing task is put in front. The exception escapes
        // run, and the queue still holds two tasks, so nothing past the throw is drained.
        taskQueue.pending.add(0, new queue.QueuedTask(() -> { throw new IllegalStateException(); }));
        assertThrows(IllegalStateException.class, new TaskRunner(taskQueue, 5)::run);
        assertEquals(2, taskQueue.pending.size());
    }

    @Test
    public void taskRunnersRunTheirTargets() throws Exception {
        deferred.DeferredRunner runner = new deferred.DeferredRunner();
        runner.pending = () -> got.add(6);
        deferred.DeferredHost host = new deferred.DeferredHost();
        host.deferred.add(() -> got.add(7));
        refresh.PendingUpdate update = new refresh.PendingUpdate();
        update.scheduled = true;
        app.adapter.CompleterFuture released = app.util.Futures.getFuture(c -> "release");
        new TaskRunner((Function0) () -> got.add(0), 0).run();
        new TaskRunner(runner, 6).run();
        new TaskRunner(host, 7).run();
        new TaskRunner(new resources.Releasable(released.completer), 15).run();
        new TaskRunner(new refresh.Refresher(() -> got.add(24)), 24).run();
        new TaskRunner(update, 25).run();
        new TaskRunner(new work.ScheduledTask(() -> got.add(27)), 27).run();
        new TaskRunner(new results.MethodResult(result, "done"), 29).run();
        // Each runner pairs a target with its own int. Only the targets that record values appear
        // here; the others are checked through their state below.
        assertEquals(List.of(0, 6, 7, 24, 27, "done"), got);
        assertNull(runner.pending);
        assertTrue(released.isDone() && !update.scheduled);
        ExecutorService first = Executors.newSingleThreadExecutor(), second = Executors.newSingleThreadExecutor(),
                third = Executors.newSingleThreadExecutor();
        // Every executor in the list is shut down, and so is the single executor, so all three
        // must report terminated.
        new TaskRunner(new ArrayList<>(List.of(first, second)), 8).run();
        new TaskRunner(third, 10).run();
        assertTrue(first.isTerminated() && second.isTerminated() && third.isTerminated());
        HandlerThread thread = new HandlerThread("t");
        thread.start();
        // Running the runner on the thread stops it, so it must no longer be alive.
        new TaskRunner(thread, 9).run();
        assertFalse(thread.isAlive());
        // A null target makes run throw NullPointerException.
        assertThrows(NullPointerException.class, new TaskRunner((app.pointer.PointerIconRegistry) null, true)::run);
    }

    @Test
    public void deferredTasksHandOnTheirValue() throws Exception {
        // The action runs at the thread priority it was given, so got records 10.
        new DeferredTask(10, () -> got.add(Process.getThreadPriority(Process.myTid()))).run();
        var config = new app.encoder.EncoderConfigBuilder();
        config.mimeType = "video/avc";
        config.resolution = new android.util.Size(64, 48);
        config.dataSpace = app.encoder.DataSpace.UNSPECIFIED;
        var encoder = app.instances.EncoderFactory.DEFAULT.create(config.build());
        m1.w_2 input = new m1.w_2(encoder);
        encoder.inputBufferRequests.add(got::add);
        new DeferredTask(input, 1, 4).run();
        encoder.state = app.encoder.EncoderState.STARTED;
        new DeferredTask(input, 2, 4).run();
        new DeferredTask(input, 3, 4).run();
        input.j = true;
        new DeferredTask(input, 4, 4).run();
        assertEquals(List.of(3), List.copyOf(encoder.freeInputBufferIndexes));
        d0.a_2 owner = new d0.a_2();
        // owner has no l set yet, so nothing is recorded until the second run delivers 55.
        new DeferredTask(new c1.i_2(owner), 5, 5).run();
        owner.l = got::add;
        new DeferredTask(new c1.i_2(owner), 55, 5).run();
        new DeferredTask(session, 6, 6).run();
        assertEquals(List.of(10, 2, 55, 6), got);
    }

    @Test
    public void dispatchActionAndCallbackTasksReachTheirTargets() {
        b0.k1_2 frame = new b0.k1_2() { };
        // The dispatch target records its two arguments as [4, "msg"].
        new DispatchTask(new i0.m1_2((what, obj) -> got.add(Arrays.asList(what, obj)), null), "msg", 4, 6).run();
        new DispatchTask(session, null, frame, 9).run();
        // A direct executor runs the runnable on the calling thread, so "ran" is recorded before
        // run returns.
        new ActionRunnable((Executor) Runnable::run, (Runnable) () -> got.add("ran"), 9).run();
        z9.f_2 messenger = new z9.f_2();
        a1.a_2 channel = new a1.a_2(messenger, "events", new z9.l_2(), null);
        channel.setMessageHandler((message, reply) -> got.add(message));
        // The event string reaches the channel's message handler unchanged.
        new CallbackTask(new i0.b1_2(), new i0.e0_2("event"), (Executor) Runnable::run, channel, 3).run();
        for (int kind : new int[] {8, 9, 13}) {
            // Each kind reaches result.error as details after code and message, giving [code,
            // message, kind] for 8, 9 and 13.
            new CallbackTask(new m9.c_2(result), "code", "message", kind, kind).run();
        }
        assertEquals(List.of(List.of(4, "msg"), List.of(frame, 9), "ran", "event", List.of("code", "message", 8),
                List.of("code", "message", 9), List.of("code", "message", 13)), got);
        Ref.ObjectRef first = new Ref.ObjectRef(), second = new Ref.ObjectRef();
        first.element = new lb.a0_2(Executors.newSingleThreadExecutor());
        second.element = new lb.a0_2(Executors.newSingleThreadExecutor());
        // Both referenced executors must end shut down after a single run.
        new ActionRunnable(first, second, 4).run();
        assertTrue(((lb.a0_2) first.element).a.isShutdown() && ((lb.a0_2) second.element).a.isShutdown());
    }

    @Test
    public void switchFunctionsCompleteAndRender() {
        ma.g_2 done = new ma.g_2(Unit.INSTANCE);
        for (int kind = 0; kind < 6; kind++) {
            // Kinds 0 to 5 all complete with Unit when given a completion holding Unit.
            assertSame(Unit.INSTANCE, new SwitchFunction(kind).invoke(done));
        }
        assertNull(new SwitchFunction(15).invoke(done));
        assertEquals(Boolean.TRUE, new SwitchFunction(6).invoke(Unit.INSTANCE));
        assertSame(Unit.INSTANCE, new SwitchFunction(8).invoke(List.of()));
        assertThrows(NullPointerException.class, () -> new SwitchFunction(8).invoke(null));
        // Kind 7 renders nested arrays element by element, writing null as "null" and an empty
        // array as "[]".
        assertEquals("[1, [a, null], []]", new SwitchFunction(7).invoke(new Object[] {1, new Object[] {"a", null}, new Object[0]}));
    }

    @Test
    public void requestProcessorRetriesCancelsFailsAndSucceeds() throws Exception {
        y.z1_2 processor = new y.z1_2(new lb.a0_2(Executors.newSingleThreadExecutor()));
        y.v1_2 retried = new y.v1_2(), failed = new y.v1_2(), cancelled = new y.v1_2();
        int[] tries = {0};
        // The first call throws and the processor calls again, which returns "value"; tries ends
        // at 2.
        processor.a(new y.k2_2(() -> {
            if (tries[0]++ == 0) {
                throw new i0.c1_2(3);
            }
            return "value";
        }), retried);
        assertEquals("value", retried.d.get(5, SECONDS));
        assertEquals(2, tries[0]);
        processor.a(new y.k2_2(() -> { throw new i0.c1_2(2); }), failed);
        processor.a(new y.k2_2(() -> { throw new CancellationException(); }), cancelled);
        // The failing callable's exception surfaces as the cause of an ExecutionException, keeping
        // its value 2. The cancelling callable makes get throw CancellationException instead.
        ExecutionException error = assertThrows(ExecutionException.class, () -> failed.d.get(5, SECONDS));
        assertEquals(2, ((i0.c1_2) error.getCause()).l);
        assertThrows(CancellationException.class, () -> cancelled.d.get(5, SECONDS));
    }
}

/*
 * Implements one Kotlin single-argument function whose behavior is picked by the kind number given
 * at construction, so each kind acts as a separate callback. invoke switches on kind. Some kinds
 * only check or cast the argument and return Unit, TRUE or null. Others read a static field of
 * another class, pass a failed completion's error to c0.p4_2.logError under a call-site label,
 * render arrays as text, or write a debug log line. Apart from kind the instance holds no state,
 * so one instance can serve any number of calls.
 */
package app.ble;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import app.util.Log2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SwitchFunction implements Function1 {
    /**
     * Selects the branch in invoke; numbers without their own case, including negatives and
     * anything above 24, take the default branch.
     */
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every throwable from a branch is caught and rethrown as is, including a
        // ClassCastException from an argument of the wrong type, so callers see the original
        // exception.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    // Kinds 0 and 15 only cast the argument to runtime.Scope: a wrong type throws
                    // ClassCastException, null passes, and nothing else happens.
                    runtime.Scope input = (runtime.Scope) obj;
                    return unit;
                case 1:
                    runtime.Scope input2 = (runtime.Scope) obj;
                    // Reading the static field forces class initialization.
                    int scanState = ScanHandler.scanState;
                    return unit;
                case 2:
                    runtime.Scope input3 = (runtime.Scope) obj;
                    // Kinds 2 to 5 follow the pattern of kind 1, and the value read is discarded.
                    int notificationState = NotificationHandler.notificationState;
                    return unit;
                case 3:
                    runtime.Scope input4 = (runtime.Scope) obj;
                    int pluginState = BleManager.STATE;
                    return unit;
                case 4:
                    runtime.Scope input5 = (runtime.Scope) obj;
                    int pairingState = PairingHandler.pairingState;
                    return unit;
                case 5:
                    runtime.Scope input6 = (runtime.Scope) obj;
                    int discoveryState = DiscoveryHandler.discoveryState;
                    return unit;
                // The cast rejects a non-Unit argument and getClass throws NullPointerException on
                // null, so TRUE comes back only for a Unit value.
                case 6:
                    ((Unit) obj).getClass();
                    return Boolean.TRUE;
                case 7:
                    // Only reference-type arrays take this path; a primitive array such as int[]
                    // is not an Object[] and goes to String.valueOf, as does null, which yields
                    // "null".
                    if (obj instanceof Object[]) {
                        Object[] array = (Object[]) obj;
                        // Nested arrays are rendered with the same function.
                        SwitchFunction function = new SwitchFunction(7);
                        StringBuilder appendable = new StringBuilder();
                        ((Appendable) appendable).append((CharSequence) "[");
                        int count = 0;
                        for (Object element : array) {
                            // count is raised before the test, so the separator goes before every
                            // element but the first: {1, 2, 3} gives "[1, 2, 3]" and an empty
                            // array gives "[]".
                            if (++count > 1) {
                                ((Appendable) appendable).append((CharSequence) ", ");
                            }
                            StringsKt.appendElement(appendable, element, function);
                        }
                        ((Appendable) appendable).append((CharSequence) "]");
                        return appendable.toString();
                    }
                    return String.valueOf(obj);
                // Kind 8 checks only that the argument is a non-null List; its contents are not
                // read.
                case 8:
                    ((List) obj).getClass();
                    return unit;
                case 9:
                    Void ignored = (Void) obj;
                    // The argument is ignored, so the result is always the ProviderHolder
                    // singleton.
                    return cameraprovider.ProviderHolder.INSTANCE;
                case 10:
                    pigeon.CompletionHelper completionHelper = (pigeon.CompletionHelper) obj;
                    // Kinds 10 to 14 differ only in the label passed with the error. A completion
                    // that did not fail is ignored, a failed one with a null error throws
                    // NullPointerException, and all of them return null.
                    if (completionHelper.failed) {
                        Throwable failure = completionHelper.error;
                        Objects.requireNonNull(failure);
                        c0.p4_2.logError("Analyzer.analyze", failure);
                    }
                    return null;
                case 11:
                    pigeon.CompletionHelper completionHelper2 = (pigeon.CompletionHelper) obj;
                    if (completionHelper2.failed) {
                        Throwable failure = completionHelper2.error;
                        Objects.requireNonNull(failure);
                        c0.p4_2.logError("DeviceOrientationManager.onDeviceOrientationChanged", failure);
                    }
                    return null;
                case 12:
                    pigeon.CompletionHelper completionHelper3 = (pigeon.CompletionHelper) obj;
                    if (completionHelper3.failed) {
                        Throwable failure = completionHelper3.error;
                        Objects.requireNonNull(failure);
                        c0.p4_2.logError("Observer.onChanged", failure);
                    }
                    return null;
                case 13:
                    pigeon.CompletionHelper completionHelper4 = (pigeon.CompletionHelper) obj;
                    if (completionHelper4.failed) {
                        Throwable failure = completionHelper4.error;
                        Objects.requireNonNull(failure);
                        c0.p4_2.logError("SystemServicesManager.onCameraError", failure);
                    }
                    return null;
                case 14:
                    pigeon.CompletionHelper completionHelper5 = (pigeon.CompletionHelper) obj;
                    if (completionHelper5.failed) {
                        Throwable failure = completionHelper5.error;
                        Objects.requireNonNull(failure);
                        c0.p4_2.logError("VideoRecordEventListener.onEvent", failure);
                    }
                    return null;
                case 15:
                    runtime.Scope input7 = (runtime.Scope) obj;
                    return null;
                case 16:
                    runtime.Scope input8 = (runtime.Scope) obj;
                    // Kinds 16 to 18 match kinds 1 to 5 except that they return null instead of
                    // Unit.
                    int hostState = webview.WebViewHost.hostState;
                    return null;
                case 17:
                    runtime.Scope input9 = (runtime.Scope) obj;
                    int clientState = webview.WebClientHost.clientState;
                    return null;
                case 18:
                    runtime.Scope input10 = (runtime.Scope) obj;
                    int downloadState = webview.DownloadHost.downloadState;
                    return null;
                case 19:
                    coroutines.Suspension suspension = (coroutines.Suspension) obj;
                    // Returns the argument itself when it is a StackFrame, and null for any other
                    // type or for null.
                    if (suspension instanceof concurrency.StackFrame) {
                        return (concurrency.StackFrame) suspension;
                    }
                    return null;
                case 20:
                    capture.OutputHolder holder = (capture.OutputHolder) obj;
                    // getClass throws NullPointerException for a null holder before its output
                    // field is returned.
                    holder.getClass();
                    return holder.output;
                case 21:
                    camerapipe.PipeEvent event = (camerapipe.PipeEvent) obj;
                    return null;
                case 22:
                    camerapipe.PipeResult pipeResult = (camerapipe.PipeResult) obj;
                    pipeResult.getClass();
                    return Boolean.TRUE;
                case 23:
                    // Kinds 23 and 24 ignore the Throwable, so completions with and without an
                    // error log the same message, and only when debug logging is enabled for the
                    // CXCP tag.
                    Throwable t = (Throwable) obj;
                    if (Log2.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "setTorchIfRequired: torch control completed");
                    }
                    return unit;
                case 24:
                    Throwable t2 = (Throwable) obj;
                    if (Log2.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                    }
                    return unit;
                // Each unlisted kind requires a non-null camerapipe.PipeEvent and returns Unit.
                default:
                    ((camerapipe.PipeEvent) obj).getClass();
                    return unit;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The registrar is not stored, so these instances behave like those from the one-argument
     * constructor.
     */
    public SwitchFunction(c0.p4_2 registrar, int kind) {
        this.kind = kind;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets callers write throw
        // sneakyThrow(...) so the branch visibly ends.
        throw (T) thrown;
    }
}

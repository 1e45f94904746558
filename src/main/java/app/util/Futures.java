// Builds a future and its completer, and hands the completer to the resolver, whose answer becomes
// its tag.
package app.util;

import app.adapter.Completer;
import app.adapter.CompleterFuture;
import app.adapter.ResolvableResult;

import kotlin.jvm.functions.Function1;

public final class Futures {
    public static CompleterFuture getFuture(Function1 resolver) {
        Completer completer = new Completer();
        // The completer is linked to its future before the resolver runs, so the resolver can
        // complete or fail it straight away.
        completer.cancellationFuture = new ResolvableResult();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        try {
            // Only Exception is caught. If the resolver throws one, the future fails with it and
            // tag stays unset; an Error still reaches the caller.
            completer.tag = resolver.invoke(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}

// Configures an encoder session on the session's executor: creates its encoder, marks the request
// serviced and the session READY.
package app.instances;

import app.adapter.Completer;
import app.common.SurfaceRequestInfo;
import app.encoder.EncoderConfig;
import app.recorder.EncoderSessionState;
import app.session.EncoderSession;

import kotlin.jvm.functions.Function1;

public final class EncoderSessionResolver implements Function1 {
    public final EncoderSession session;
    public final SurfaceRequestInfo request;
    public final EncoderConfig config;

    public EncoderSessionResolver(EncoderSession session, SurfaceRequestInfo request, EncoderConfig config) {
        this.session = session;
        this.request = request;
        this.config = config;
    }

    /**
     * invoke only schedules the work on session.executor and returns a label for the future; done
     * completes later, from that executor.
     */
    @Override
    public Object invoke(Object completer) {
        Completer done = (Completer) completer;
        session.executor.execute(() -> {
            try {
                // If the factory throws, done fails with that exception, and the request and the
                // session state are left untouched.
                session.encoder = session.encoderFactory.create(config);
            } catch (Exception e) {
                done.setException(e);
                return;
            }
            // The request is marked serviced and the session set to READY, in that order, before
            // done is completed.
            request.servicedState.set(null);
            session.state = EncoderSessionState.READY;
            done.set(null);
        });
        return "ConfigureVideoEncoderFuture " + session;
    }
}

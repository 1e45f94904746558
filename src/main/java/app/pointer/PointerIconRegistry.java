// Kind-merged holder; for the cursor it keeps the view whose pointer icon is set and the shared
// cursor-name to system-icon-id map. Kind 19 is the recorder's callback on configuring an encoder
// session (payload: the surface request handler).
package app.pointer;

import app.ble.TaskRunner;
import app.futures.Callback;
import app.recorder.SurfaceRequestHandler;
import app.session.EncoderSession;
import app.widget.IconView;
import app.widget.StringIntMap;

public class PointerIconRegistry implements Callback {
    /**
     * The field is static, so one map is shared by every instance.
     */
    public static StringIntMap systemIcons;
    public IconView view;
    public Object payload;
    public Object session;

    /**
     * This form is used for the cursor, and payload and session stay null.
     */
    public PointerIconRegistry(IconView view) {
        this.view = view;
    }

    /**
     * This form leaves view null.
     */
    public PointerIconRegistry(Object payload, Object session, int kind) {
        this.payload = payload;
        this.session = session;
    }

    // A session that the recorder has replaced while it was configured is released.
    @Override
    public void onSuccess(Object value) {
        // The sessions are compared by reference, and a session the recorder still holds is kept.
        if (((SurfaceRequestHandler) payload).recorder.encoderSession != session) {
            ((EncoderSession) session).release();
        }
    }

    // A failed setup is counted and retried (TaskRunner 13) unless the handler was cancelled.
    @Override
    public void onFailure(Throwable error) {
        ((SurfaceRequestHandler) payload).retryCount++;
        // onFailure never looks at error, so every failure is counted and retried.
        new TaskRunner(this, 13).run();
    }
}

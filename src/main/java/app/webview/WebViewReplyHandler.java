// Reply handler of the web-view proxy API's sends: a list reply of more than one element is an
// error, no reply is a channel-connection error, anything else succeeds; the completion gets the
// Result.
package app.webview;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewReplyHandler implements y9.r {
    public final Function1 completion;

    // kind numbers the send site; every kind handles the reply alike.
    public WebViewReplyHandler(Function1 completion, int kind) {
        this.completion = completion;
    }

    @Override
    public void reply(Object reply) {
        // Success carries Unit, so a reply of zero or one element passes no payload to the
        // completion.
        Object value = Unit.INSTANCE;
        if (reply == null) {
            // A null reply means no answer came back on the channel. It is reported with the code
            // channel-error and empty details.
            value = new ma.f_2(new ja.a_2("channel-error", "Unable to establish connection on channel.", ""));
        } else if (((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            // An error list must hold at least three elements: a String code, a String message,
            // and details of any type.
            value = new ma.f_2(new ja.a_2((String) error.get(0), (String) error.get(1), error.get(2)));
        }
        // The completion is called exactly once per reply, whichever branch was taken.
        completion.invoke(new ma.g_2(value));
    }
}

// Reply handler of the web-view proxy API's sends: a list reply of more than one element is an
// error, no reply is a channel-connection error, anything else succeeds; the completion gets the
// Result.
package app.webview;

import java.util.List;

public final class WebViewReplyHandler implements y9.r {
    public final ab.l_2 completion;

    // kind numbers the send site; every kind handles the reply alike.
    public WebViewReplyHandler(ab.l_2 completion, int kind) {
        this.completion = completion;
    }

    @Override
    public void e(Object reply) {
        Object value = ma.l_2.a;
        if (reply == null) {
            value = new ma.f_2(new ja.a_2("channel-error", "Unable to establish connection on channel.", ""));
        } else if (((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            value = new ma.f_2(new ja.a_2((String) error.get(0), (String) error.get(1), error.get(2)));
        }
        completion.f(new ma.g_2(value));
    }
}

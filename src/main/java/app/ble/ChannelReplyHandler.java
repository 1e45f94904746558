// Reply handler of a callback sent to Dart: a list reply of more than one element is an error, no
// reply is the channel-connection error, anything else succeeds; the completion gets the Result.
package app.ble;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelReplyHandler implements y9.r {
    public final Function1 completion;
    public final String channelName;

    // kind numbers the send site; every kind handles the reply alike.
    public ChannelReplyHandler(Function1 completion, String channelName, int kind) {
        this.completion = completion;
        this.channelName = channelName;
    }

    @Override
    public void reply(Object reply) {
        // Unit is the success value; it stays for any non-null reply that is not a list of two or
        // more elements, such as an empty or one-element list.
        Object value = Unit.INSTANCE;
        if (reply == null) {
            // A null reply means nothing answered on the Dart side; the error has code
            // "channel-error", the channel name in its message and empty details.
            value = new ma.f_2(new ApiError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", ""));
        } else if (reply instanceof List && ((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            // Elements 0, 1 and 2 become the error's code, message and details; the message is
            // cast to String.
            value = new ma.f_2(new ApiError(error.get(0), (String) error.get(1), error.get(2)));
        }
        // The completion is called once per reply, on every path, with the value or the ma.f_2
        // wrapped in ma.g_2.
        completion.invoke(new ma.g_2(value));
    }
}

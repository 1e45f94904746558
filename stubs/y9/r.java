// Stand-in for the Flutter engine's message reply: takes the decoded answer to one message.
package y9;

public interface r {
    void reply(Object reply);
}

// Stand-in for the Flutter engine's message handler: gets each decoded message on its channel and
// answers through the reply.
package z9;

public interface b_2 {
    void onMessage(Object message, y9.r reply);
}

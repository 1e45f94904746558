// Stand-in for a value carried by a video output's callback.
package o0;

public final class e1_2 {
}

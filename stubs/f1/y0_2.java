// Stand-in for the recorder's video source state.
package f1;

public enum y0_2 {
    INACTIVE, ACTIVE_STREAMING, ACTIVE_NON_STREAMING
}

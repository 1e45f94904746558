// Stand-in for the camera availability callback of the camera-id flow.
package c0;

public final class d1_2 extends n0_2 {
}

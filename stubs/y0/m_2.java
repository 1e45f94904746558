// Stand-in for the spec (crop, rotation) with which an input edge feeds an output.
package y0;

public interface m_2 {
}

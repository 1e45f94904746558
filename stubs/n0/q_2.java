// Stand-in for a listener that receives an int value.
package n0;

public interface q_2 {
    void a(int value);
}

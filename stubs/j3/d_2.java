// Stand-in for a message target: p takes a message code and its object.
package j3;

public interface d_2 {
    void p(int what, Object obj);
}

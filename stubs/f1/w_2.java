// Stand-in for the recorder's audio error consumer.
package f1;

public interface w_2 {
    void accept(Object error);
}

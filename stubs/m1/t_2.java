// Stand-in for the buffer provider that an audio source writes into.
package m1;

public interface t_2 {
}

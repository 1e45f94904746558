// Stand-in for an observer of an observable state holder.
package androidx.lifecycle;

public interface d0_2 {
}

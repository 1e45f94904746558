// Stand-in for the camera provider that a provider future completes with.
package e1;

public interface i_2 {
}

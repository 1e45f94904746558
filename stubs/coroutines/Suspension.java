// Stand-in for a suspended computation (a continuation).
package coroutines;

public interface Suspension {
}

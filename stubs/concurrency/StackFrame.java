// Stand-in for a continuation that is also a stack frame of the coroutine debugger.
package concurrency;

public interface StackFrame extends coroutines.Suspension {
}

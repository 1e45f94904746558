// A failure that the operation can recover from; completers treat it as success with null.
package app.camerax;

/**
 * A checked exception, so methods that throw it must declare it.
 */
public class RecoverableException extends Exception {
    public RecoverableException(String message) {
        super(message);
    }
}

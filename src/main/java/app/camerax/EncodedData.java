// Encoded media data that a completer may be given.
package app.camerax;

/**
 * Declares no methods; it serves only as a type.
 */
public interface EncodedData {
}

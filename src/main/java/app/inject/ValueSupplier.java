// Supplies a value on request.
package app.inject;

public interface ValueSupplier {
    Object get();
}

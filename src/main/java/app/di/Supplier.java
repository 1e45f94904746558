// A value supplier that a DelegatingHolder can be given once and then forwards to.
package app.di;

import app.inject.ValueSupplier;

public interface Supplier extends ValueSupplier {
}

// Stand-in for the backported-fix record: the source of the fix list; a lazily holds the set of fix
// ids parsed from the system property (ConfigSupplier 20).
package v1;

public final class b_2 implements u2.a_2 {
    public final ma.i_2 a = new ma.i_2(new app.ble.ConfigSupplier(this));
}

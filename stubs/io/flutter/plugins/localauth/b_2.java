// Stand-in for the local-auth plug-in's authentication helper: the prompt information it shows.
package io.flutter.plugins.localauth;

public final class b_2 {
    public final Object q;

    public b_2(Object q) {
        this.q = q;
    }
}

// Stand-in for the Kotlin runtime's appendElement: appends one element as the transform renders it.
package text;

import java.io.IOException;

public final class StringAppends {
    private StringAppends() {
    }

    public static void appendElement(Appendable appendable, Object element, ab.l_2 transform) throws IOException {
        appendable.append((CharSequence) transform.f(element));
    }
}

// Stand-in for the Kotlin runtime's CharSequence.split on a literal delimiter.
package jb;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    public static List k(CharSequence text, String delimiter) {
        List<String> parts = new ArrayList<>();
        String value = text.toString();
        int start = 0;
        int index;
        while ((index = value.indexOf(delimiter, start)) >= 0) {
            parts.add(value.substring(start, index));
            start = index + delimiter.length();
        }
        parts.add(value.substring(start));
        return parts;
    }
}

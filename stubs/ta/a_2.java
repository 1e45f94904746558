// Stand-in for the Kotlin runtime's EnumEntries: the read-only list of an enum's constants.
package ta;

import java.util.AbstractList;

public abstract class a_2 extends AbstractList<Object> {
}

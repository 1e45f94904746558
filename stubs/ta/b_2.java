// Stand-in for the Kotlin runtime's EnumEntries over an enum's values() array.
package ta;

public final class b_2 extends a_2 {
    private final Enum<?>[] entries;

    public b_2(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}

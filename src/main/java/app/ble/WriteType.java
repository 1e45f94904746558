package app.ble;

public enum WriteType {
    /**
     * raw currently equals ordinal(). Reordering constants changes ordinal() but not getRaw().
     */
    WITH_RESPONSE(0),
    WITHOUT_RESPONSE(1);
    private static final ta.a_2 $ENTRIES = new ta.b_2(values());
    public static final WriteTypeCompanion Companion;
    private final int raw;

    static {
        Companion = new WriteTypeCompanion();
    }

    WriteType(int i) {
        this.raw = i;
    }

    public final int getRaw() {
        return this.raw;
    }
}

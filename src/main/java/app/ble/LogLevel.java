/*
 * Ordered logging verbosity levels from NONE to VERBOSE, each carrying a raw value equal to its
 * position, 0 through 5.
 */
package app.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    public static final LogLevelCompanion Companion = new LogLevelCompanion();

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int raw;

    private LogLevel(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
};

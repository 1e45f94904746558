/*
 * Immutable holder for Android BLE scan options. Every field is a boxed or reference type, so each
 * may be null, and equals, hashCode and toString cover all seven fields in the same order.
 */
package app.ble;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidOptions {
    public final Boolean requestLocationPermission;
    public final ScanMode scanMode;
    public final Long reportDelayMillis;
    /**
     * Raw list compared with List.equals, so element order matters for equality.
     */
    public final List callbackType;
    public final MatchMode matchMode;
    public final NumOfMatches numOfMatches;
    public final Boolean legacy;

    public AndroidOptions(Boolean requestLocationPermission, ScanMode scanMode, Long reportDelayMillis, List callbackType, MatchMode matchMode, NumOfMatches numOfMatches, Boolean legacy) {
        this.requestLocationPermission = requestLocationPermission;
        this.scanMode = scanMode;
        this.reportDelayMillis = reportDelayMillis;
        this.callbackType = callbackType;
        this.matchMode = matchMode;
        this.numOfMatches = numOfMatches;
        this.legacy = legacy;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact same runtime class; a null argument or any other class returns false
        // before any field is read.
        if (obj != null && obj.getClass().equals(AndroidOptions.class)) {
            if (this != obj) {
                AndroidOptions other = (AndroidOptions) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
                // null fields compare without throwing.
                return Intrinsics.areEqual(this.requestLocationPermission, other.requestLocationPermission) && Intrinsics.areEqual(this.scanMode, other.scanMode) && Intrinsics.areEqual(this.reportDelayMillis, other.reportDelayMillis) && Intrinsics.areEqual(this.callbackType, other.callbackType) && Intrinsics.areEqual(this.matchMode, other.matchMode) && Intrinsics.areEqual(this.numOfMatches, other.numOfMatches) && Intrinsics.areEqual(this.legacy, other.legacy);
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeded with the identity hash of the Class object, so the value can differ between
        // process runs and must not be persisted; equal objects still hash alike within one run.
        int result = AndroidOptions.class.hashCode() * 31;
        // Objects.hashCode maps a null field to 0; each step adds and multiplies by 31, with int
        // overflow wrapping silently.
        result = (java.util.Objects.hashCode(this.requestLocationPermission) + result) * 31;
        result = (java.util.Objects.hashCode(this.scanMode) + result) * 31;
        result = (java.util.Objects.hashCode(this.reportDelayMillis) + result) * 31;
        result = (java.util.Objects.hashCode(this.callbackType) + result) * 31;
        result = (java.util.Objects.hashCode(this.matchMode) + result) * 31;
        result = (java.util.Objects.hashCode(this.numOfMatches) + result) * 31;
        return java.util.Objects.hashCode(this.legacy) + result;
    }

    @Override
    public final String toString() {
        return "AndroidOptions(requestLocationPermission=" + this.requestLocationPermission + ", scanMode=" + this.scanMode + ", reportDelayMillis=" + this.reportDelayMillis + ", callbackType=" + this.callbackType + ", matchMode=" + this.matchMode + ", numOfMatches=" + this.numOfMatches + ", legacy=" + this.legacy + ")";
    }
}

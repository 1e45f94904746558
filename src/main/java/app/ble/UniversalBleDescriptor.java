/*
 * Wraps a descriptor UUID string as a value object. Two instances are equal when their classes
 * match exactly and their uuid strings are equal, which includes both being null.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

public final class UniversalBleDescriptor {

    public final String uuid;

    public UniversalBleDescriptor(String uuid) {
        this.uuid = uuid;
    }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(UniversalBleDescriptor.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        UniversalBleDescriptor other = (UniversalBleDescriptor) o;
        return Intrinsics.areEqual(this.uuid, other.uuid);
    }

    public int hashCode() {
        // Mixes the class hash into the result, so it differs from the uuid's own hash; a null
        // uuid adds 0.
        int classHash = UniversalBleDescriptor.class.hashCode();
        classHash *= 31;
        return classHash + java.util.Objects.hashCode(this.uuid);
    }

    public String toString() {
        return "UniversalBleDescriptor(uuid=" + this.uuid + ")";
    }
}

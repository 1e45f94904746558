package app.ble;

public final class UniversalBleDescriptor {

    public final String uuid;

    public UniversalBleDescriptor(String uuid) {
        this.uuid = uuid;
    }

    public boolean equals(Object o) {
        // An exact class match is required, and null is rejected before any cast.
        if (o == null || !o.getClass().equals(UniversalBleDescriptor.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        UniversalBleDescriptor other = (UniversalBleDescriptor) o;
        // Equality depends on uuid only.
        return i0.d_2.a(this.uuid, other.uuid);
    }

    public int hashCode() {
        int classHash = UniversalBleDescriptor.class.hashCode();
        classHash *= 31;
        // Only uuid feeds the hash, matching what equals compares, on top of a fixed per-class
        // base.
        return classHash + i0.d_2.b(this.uuid);
    }

    public String toString() {
        return t.j0_2.d("UniversalBleDescriptor(uuid=", this.uuid, ")");
    }
}

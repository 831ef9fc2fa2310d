/*
 * Brand value that passes a fixed name and alias to Brand and carries two boolean flags. Unlike
 * the class-only brands, equality, hashing and toString all depend on both flags.
 */
package app.core;

public final class HuaweiBrand extends Brand {

    public final boolean emui;

    public final boolean harmony;

    public HuaweiBrand(boolean z, boolean z2) {
        super("huawei", "harmony");
        this.emui = z;
        this.harmony = z2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HuaweiBrand))
            return false;
        HuaweiBrand huaweiBrand = (HuaweiBrand) other;
        return this.emui == huaweiBrand.emui && this.harmony == huaweiBrand.harmony;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(emui) + hash(harmony), so swapping the flags, (true,false) versus
        // (false,true), gives different hashes.
        return Boolean.hashCode(this.harmony) + (Boolean.hashCode(this.emui) * 31);
    }

    @Override
    public final String toString() {
        return "Huawei(emui=" + this.emui + ", harmony=" + this.harmony + ")";
    }
}

/*
 * Map item for a group, holding a group key, an id and an isNew flag. All three fields take part
 * in equals, hashCode and toString, so two items that differ only in isNew are distinct. The click
 * listener builds one with both group and id set to the clicked marker's uid.
 */
package app.map.marker;

public final class CenterGroup extends MapItem {
    public final long group;
    public final long id;
    public final boolean isNew;

    public CenterGroup(long group, long id, boolean isNew) {
        super();
        this.group = group;
        this.id = id;
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CenterGroup)) {
            return false;
        }
        CenterGroup otherClass = (CenterGroup) other;
        if (group != otherClass.group) {
            return false;
        }
        if (id != otherClass.id) {
            return false;
        }
        if (isNew != otherClass.isNew) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int groupHash = Long.hashCode(group);
        int idHash = Long.hashCode(id);
        int newState = Boolean.hashCode(isNew);
        // Folds the three field hashes with the multiplier 31. For example, group 2, id 3 and
        // isNew true give (2*31+3)*31+1231 = 3246.
        return (groupHash * 31 + idHash) * 31 + newState;
    }

    @Override
    public String toString() {
        return "CenterGroup(group=" + group + ", id=" + id + ", new=" + isNew + ")";
    }
}

package schema;

/**
 * Stand-in, under the tree's name, for Room's androidx.room.util.ForeignKeyWithSequence (a
 * package-private class of room-runtime, so the tree's copy of Room's schema reader cannot name
 * it): one row of PRAGMA foreign_key_list (id, seq, from column, to column), ordered by id and
 * then by seq.
 */
public final class SegmentRecord implements Comparable<SegmentRecord> {
    public final int id;
    public final int sequence;
    public final String fromColumn;
    public final String toColumn;

    public SegmentRecord(int id, int sequence, String fromColumn, String toColumn) {
        this.id = id;
        this.sequence = sequence;
        this.fromColumn = fromColumn;
        this.toColumn = toColumn;
    }

    @Override
    public int compareTo(SegmentRecord other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}

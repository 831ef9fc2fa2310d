/*
 * Holds per-track parsing state: the track id, a linked id and five sparse arrays that start
 * empty. The dialogue format and holder stay null until other code assigns them.
 */
package app.parse;

import android.util.SparseArray;

public final class TrackState {
    public final int id;
    public final int linkedId;
    public final SparseArray entries;
    public final SparseArray tables;
    public final SparseArray objects;
    public final SparseArray linkedTables;
    public final SparseArray linkedObjects;
    public SsaDialogueFormat dialogueFormat;
    public TypedHolder holder;

    public TrackState(int id, int linkedId) {
        super();
        this.id = id;
        this.linkedId = linkedId;
        this.entries = new SparseArray<>();
        this.tables = new SparseArray<>();
        this.objects = new SparseArray<>();
        this.linkedTables = new SparseArray<>();
        this.linkedObjects = new SparseArray<>();
    }
}

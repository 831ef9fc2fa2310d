/*
 * Holds an id and three int arrays in final fields; the arrays are kept as passed, so the caller
 * and this object share their contents.
 */
package app.parse;

public final class ChunkTable {

    public final int id;
    public final int[] firstTable;
    public final int[] secondTable;
    public final int[] thirdTable;

    public ChunkTable(int id, int[] firstTable, int[] secondTable, int[] thirdTable) {
        this.id = id;
        this.firstTable = firstTable;
        this.secondTable = secondTable;
        this.thirdTable = thirdTable;
    }
}

/*
 * Holds one shared LogTable, built once at class load with an empty tag.
 */
package app.util2;

import logs.LogTable;

public abstract class DefaultSettings {

    public static final LogTable settings;

    static {

        LogTable table = new LogTable(1, false);

        table.tag = "";

        settings = table;
    }
}

package writer;

import command.ClearCommand;

import java.util.ArrayList;

/**
 * A header list being written: names and values alternate in namesAndValues, names at even
 * indices, as in the header builders of the tree.
 */
public final class HeaderWriter {
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    /** Applies command: removes each name/value pair it names, or every pair for a null name. */
    public static void apply(HeaderWriter writer, ClearCommand command) {
        ArrayList<String> list = writer.namesAndValues;
        if (command.name == null) {
            list.clear();
            return;
        }
        for (int i = 0; i < list.size(); i += 2) {
            if (command.name.equalsIgnoreCase(list.get(i))) {
                // The value follows its name, so removing twice at i drops the pair.
                list.remove(i);
                list.remove(i);
                i -= 2;
            }
        }
    }
}

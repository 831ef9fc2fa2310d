/*
 * Filters directory entries whose names look like numbered CPU directories.
 */
package app.system;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class CpuDirFilter implements FileFilter {
    public final int type;

    public CpuDirFilter(final int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        switch (type){
            // Type 0 accepts cpu followed by one or more digits, so cpu12 passes. Every other type
            // requires exactly one digit, so cpu12 is rejected.
            case 0: return file.getName().matches("^cpu\\d+");
            case 1: return Pattern.matches("cpu[0-9]", file.getName());
            default: // Check if filename is "cpu", followed by a single digit number
                return Pattern.matches("cpu[0-9]", file.getName());
        }
    }
}

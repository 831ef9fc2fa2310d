package command;

/**
 * Command that clears entries of a header list: the entries named name (any case), or all of them
 * when name is null. A HeaderWriter applies it.
 */
public final class ClearCommand {
    public final String name;

    public ClearCommand(String name) {
        this.name = name;
    }
}

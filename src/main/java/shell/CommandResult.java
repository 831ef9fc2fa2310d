package shell;

/**
 * The outcome of a shell command: its exit code (-1 when it did not run to the end) and its
 * standard output and error lines, each joined with '|'.
 */
public final class CommandResult {
    public int result;
    public String successMsg;
    public String errorMsg;
}

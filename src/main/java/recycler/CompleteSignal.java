package recycler;

import command.ClearCommand;

/** Receiver of the command that ends a run (app.net.MapAdapter hands it to its header writer). */
public interface CompleteSignal {
    void execute(ClearCommand command);
}

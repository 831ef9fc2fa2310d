/*
 * Runs safeRun and hands any throwable to onException. onFinal runs once in either case, even if
 * onException itself throws.
 */
package app.task3;

public abstract class CallbackRunnable implements Runnable {

    public abstract void safeRun();

    public abstract void onException(Throwable throwable);

    public void onFinal() {
    }

    @Override
    public void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            try {
                onException(t);
            } finally {
                onFinal();
            }
            return;
        }
        onFinal();
    }
}

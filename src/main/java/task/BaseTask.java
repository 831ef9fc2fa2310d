package task;

/**
 * A unit of the Baidu mshield copy's background work (app.job.ThrottledTask): run() runs runTask().
 */
public abstract class BaseTask implements Runnable {
    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}

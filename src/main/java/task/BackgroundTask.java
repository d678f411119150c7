/*
 * Base for work whose result comes from `doInBackground`, which may throw.
 */
package task;

/**
 * Work run off the main thread by {@link app.task.AppHolder#execute}.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    @SuppressWarnings("unchecked")
    public abstract Result doInBackground(Params... params) throws Exception;
}

// Stand-in for New Relic's AsyncTaskInstrumentation (agent not served by the reachable Maven registry), for running under Robolectric: each helper simply runs the plain AsyncTask call it wraps.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

@SuppressWarnings({"deprecation", "varargs"})
public final class AsyncTaskInstrumentation {

    private AsyncTaskInstrumentation() {
    }

    /** Same as {@code task.execute(params)}. */
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}

package com.vallelia.library.utils;

import android.os.AsyncTask;

/**
 * Wraps one AsyncTask and forwards the background work and the result to a TaskCallback.
 */
public class AsyncTaskHelper {
    private TaskCallback callback;

    private WorkerTask worker;

    class WorkerTask extends AsyncTask<String, Integer, Object> {
        @Override
        protected void onPreExecute() {
            //called on main thread.
        }

        @Override
        protected Object doInBackground(String... params) {
            //called on background thread.
            return runBackground(params);
        }

        protected Object runBackground(String... params) {
            // Runs on the background thread, so callback must be set before execute.
            return callback.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            //called on main thread.
            callback.onPostExecute(result);
        }
    }

    public AsyncTaskHelper() {}
    public AsyncTaskHelper(TaskCallback callback) {
        this.callback = callback;
    }
    public AsyncTaskHelper setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }
    /**
     * Any running worker is cancelled first. A new WorkerTask is created whenever the previous
     * one has already been started, since a task can run only once.
     */
    public void execute(String... params) {
        cancel(true);
        if (worker == null || worker.getStatus() != AsyncTask.Status.PENDING) {
            worker = new WorkerTask();
        }
        worker.execute(params);
    }
    public void cancel(boolean mayInterruptIfRunning) {
        if (worker != null)
            worker.cancel(mayInterruptIfRunning);
    }

    public interface TaskCallback {
        Object doInBackground(String... params);
        void onPostExecute(Object result);
    }
}

package com.norvomex.async;

/**
 * Lifecycle hooks for one asynchronous execution. V is the result type; the interface fixes no
 * calling thread.
 */
public interface Callback<V> {

    /**
     * The execution was cancelled
     */
    void onCancel();

    /**
     * The execution is starting.
     */
    void onStart();

    /**
     * The execution finished successfully with the result of type V
     *
     * @param result the produced result
     */
    void onResult(V result);

    /**
     * The execution encountered an error.
     *
     * @param exception the exception that occurred
     */
    void onError(Exception exception);
}

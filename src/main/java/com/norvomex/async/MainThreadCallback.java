/*
 * Wraps a Callback so each of its four notifications is posted to a Handler and runs on that
 * Handler's thread instead of the caller's. A null delegate turns every delivery into a no-op.
 */
package com.norvomex.async;

import android.os.Handler;

public class MainThreadCallback<V> implements Callback<V> {
    private final Callback<V> delegate;
    private final Handler     handler;

    public MainThreadCallback(Callback<V> delegate) {
        // new Handler() binds to the Looper of the constructing thread. This constructor must
        // therefore be called on the thread that should receive callbacks, and that thread needs a
        // Looper.
        this(delegate, new Handler());
    }

    public MainThreadCallback(Callback<V> delegate,
                              Handler handler)
    {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onCancel();
                }
            }
        });
    }

    @Override
    public void onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onStart();
                }
            }
        });
    }

    @Override
    public void onResult(final V result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onResult(result);
                }
            }
        });
    }

    @Override
    public void onError(final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onError(error);
                }
            }
        });
    }
}

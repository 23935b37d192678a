// Stand-in for Google Play services tasks' Task (com.google.android.gms:play-services-tasks), which Maven
// Central does not serve: the result of an asynchronous operation. The stand-ins that return one complete it
// with a result or an exception; listeners run on the main thread, once the task is complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            if (exception == null) {
                mainHandler.post(() -> listener.onSuccess(result));
            }
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) {
                mainHandler.post(() -> listener.onFailure(exception));
            }
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    /** Completes the task with its result (used by the stand-ins that hand out tasks). */
    public synchronized void setResult(TResult result) {
        this.result = result;
        complete = true;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        successListeners.clear();
        failureListeners.clear();
    }

    /** Completes the task with its failure (used by the stand-ins that hand out tasks). */
    public synchronized void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        for (OnFailureListener listener : failureListeners) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}

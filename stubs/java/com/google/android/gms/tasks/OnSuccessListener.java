// Stand-in for Google Play services tasks' OnSuccessListener (com.google.android.gms:play-services-tasks),
// which Maven Central does not serve: the listener of a Task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

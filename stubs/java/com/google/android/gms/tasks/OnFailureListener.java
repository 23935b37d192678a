// Stand-in for Google Play services tasks' OnFailureListener (com.google.android.gms:play-services-tasks),
// which Maven Central does not serve: the listener of a Task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

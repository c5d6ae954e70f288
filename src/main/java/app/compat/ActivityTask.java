/*
 * Runs one of several deferred actions against an activity, chosen by the type code fixed at
 * construction, so each action can be posted as a Runnable. Type 0 resumes deferred work, type 1
 * reports a sign-in failure, and type 2 takes pointer capture. Every other code submits a client
 * request whose outcome is delivered to listeners on the main thread.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

import android.os.Build;
import android.view.View;

import common.TaskCallbacks;
import core.MainThreadExecutor;
import tasks.AsyncResult;
import tasks.DefaultExecutors;
import tasks.FailureListener;
import tasks.FailureListenerEntry;

import java.util.concurrent.Executor;

public final class ActivityTask implements Runnable {

    public final int type;

    public final ActivityBase activity;

    public ActivityTask(ActivityBase activityBase, int type) {
        this.type = type;
        this.activity = activityBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int type = this.type;
        final ActivityBase activityBase = this.activity;
        switch (type) {
            case 0:
                activityBase.runDeferred();
                break;
            case 1:
                // Code 1 is reported only while a sign-in is still requested; otherwise the task
                // does nothing.
                if (activityBase.signInRequested) {
                    activityBase.onSignInFailed(1);
                    break;
                }
                break;
            case 2:
                View decorView = activityBase.getWindow().getDecorView();
                // The version test comes first, so hasPointerCapture, added in API 26, is never
                // called on older devices. A view that already has capture is left alone.
                if (Build.VERSION.SDK_INT >= 26 && !decorView.hasPointerCapture()) {
                    decorView.requestPointerCapture();
                }
                break;
            default:
                int flags = ActivityBase.staticFlags;
                // Success is routed through CallbackAdapter type 0 and failure through
                // TaskCallbacks type 4, both on the main-thread executor.
                AsyncResult forException = activityBase.services.client.submit(TaskCallbacks.INSTANCE);
                CallbackAdapter successListener = new CallbackAdapter(0, activityBase);
                MainThreadExecutor executor = DefaultExecutors.mainThread;
                forException.addSuccessListener(executor, successListener);
                TaskCallbacks failureCallback = new TaskCallbacks(activityBase, 4);
                // Registers the failure callback on the main-thread executor and dispatches pending listeners.
                FailureListenerEntry failureEntry = new FailureListenerEntry((Executor) executor, (FailureListener) failureCallback);
                forException.listenerQueue.add(failureEntry);
                forException.flushListeners();
                break;
        }
    }
}

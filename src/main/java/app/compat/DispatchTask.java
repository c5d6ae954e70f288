/*
 * Carries an integer and a target object into a Runnable and, when run, hands the integer to that
 * target in a way chosen by the type code. The types cover activity result handling, view and
 * listener updates, fan-out to a list of init callbacks, and state callbacks reached through a
 * CallbackAdapter. The target's runtime class must match what its type expects, or run() fails
 * with a ClassCastException.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;
import air.net.machinarium.Machinarium.GP.MGJ_Native;

import androidx.recyclerview.widget.RecyclerView;

import calls.ClientCall;
import checks.Checks;
import client.ServiceClient;
import core.IntTarget;
import init.InitCallback;
import listeners.IntListener;
import state.StateCallback;
import views.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {

    public final int type;

    public final int value;

    public final Object target;

    /**
     * The parameter order differs from the field order: target first, then value, then type.
     */
    public DispatchTask(Object obj, int value, int type) {
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MGJ_Native.native_REoSIoINoST(false, true, 0);
                ActivityBase activityBase = (ActivityBase) this.target;
                int code = this.value;
                // A value of 1 ends with onResultOk. Any other value starts client call 11 and
                // lets SnapshotResultCallback type 0 report either sign-in success or failure code
                // 2.
                if (code == 1) {
                    activityBase.onResultOk();
                    break;
                } else {
                    activityBase.onResultDefault();
                    try {
                        ServiceClient client = activityBase.signInHelper.client;
                        ServiceClient.call(new ClientCall(11, client)).addCompletionListener(new SnapshotResultCallback(activityBase, 0));
                        break;
                    } catch (Exception e) {
                        e.getMessage();
                        activityBase.onSignInFailed(2);
                        break;
                    }
                }
            case 1:
                ((com.google.android.material.datepicker.f_2) this.target).b0.c0(this.value);
                break;
            case 2:
                ((RecyclerView) this.target).c0(this.value);
                break;
            case 3:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int state = this.value;
                // Value 1 notifies every callback of success; any other value notifies each one of
                // failure, in list order.
                if (state != 1) {
                    for (int i = 0; i < size; i++) {
                        ((InitCallback) arrayList.get(i)).onFailed();
                    }
                    break;
                } else {
                    for (int i = 0; i < size; i++) {
                        ((InitCallback) arrayList.get(i)).onInitialized();
                    }
                    break;
                }
            case 4:
                ((IntTarget) this.target).apply(this.value);
                break;
            case 5:
                ((IntListener) this.target).onValue(this.value);
                break;
            default:
                CallbackAdapter adapter = (CallbackAdapter) this.target;
                StateCallback callback = (StateCallback) adapter.target;
                // A CallbackAdapter without a target is skipped silently.
                if (callback != null) {
                    callback.onStateChanged(this.value);
                    break;
                }
                break;
        }
    }

    public DispatchTask(int value, ListRecyclerView recyclerView) {
        // run() casts the target to RecyclerView for type 2, so the view passed here must be one.
        this.type = 2;
        this.value = value;
        this.target = recyclerView;
    }

    public DispatchTask(List list, int value, Throwable error) {
        this.type = 3;
        Checks.requireNonNull(list, "initCallbacks cannot be null");
        // The list is copied so later changes to the caller's list don't change which callbacks
        // run.
        this.target = new ArrayList(list);
        this.value = value;
    }
}

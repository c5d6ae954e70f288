/*
 * Runs one of many small deferred actions from a single Runnable type. kind picks the branch in
 * run(), and target and argument hold the two objects that branch casts to the types it expects.
 * The constructors set kind: the swipe-dismiss one fixes 18, the list one fixes 6, and the two
 * general ones take it as a parameter, with target and argument in different orders. Branches
 * cover sign-in reporting, activity lifecycle helpers, API connection and resolution handling,
 * task continuations and listener delivery, font and consumer callbacks, settling a pending
 * request, and repeating a drag settle each frame. Pairing a kind with the wrong objects fails
 * with a ClassCastException at the casts.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.behavior.SwipeDismissBehavior;

import games.internal.c0_2;
import games.internal.d0_2;

import i1.i0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import k2.a0_2;

import l1.x_2;

import r0.s0_2;

public final class TaskRunnable implements Runnable {
    /**
     * Any value without its own case, such as a negative number or 19 and above, reaches the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Always kind 18; the boolean is not stored.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean z) {
        this.kind = 18;
        this.target = behavior;
        this.argument = view;
    }

    /**
     * Settles a finished request with its result. A cancelled request, or one that is no longer
     * the current g, only clears the h_2 slot when that slot still points at this request, and
     * then calls a(). The current, non-cancelled request clears g and delivers the result to the
     * observer unless c is set. In every path the request's c ends at 3.
     */
    private final void finishRequest() {
        p1.a_2 request = (p1.a_2) target;
        Object jobResult = argument;

        boolean cancelled = request.d.get();
        e2.c_2 jobP2p = request.f;

        if (cancelled) {
            if (jobP2p.h_2 == request) {
                SystemClock.uptimeMillis();
                jobP2p.h_2 = null;
                jobP2p.a();
            }
        } else if (jobP2p.g != request) {
            // A different request was assigned already
            if (jobP2p.h_2 == request) {
                SystemClock.uptimeMillis();
                jobP2p.h_2 = null;
                jobP2p.a();
            }
        } else if (!jobP2p.c) {
            SystemClock.uptimeMillis();
            jobP2p.g = null;

            x_2 observer = jobP2p.a_3;
            if (observer != null) {
                // On the main thread the result goes straight to the observer through h.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    observer.h(jobResult);
                } else {
                    // Off the main thread: store the value and post it once
                    boolean wasDone = false;
                    synchronized (observer.a_3) {
                        if (observer.f == x_2.k) wasDone = true;
                        observer.f = jobResult;
                    }
                    // A post is made only when f still held the x_2.k marker before this store. A
                    // second off-thread result that arrives before that marker returns replaces
                    // the stored value without another post.
                    if (wasDone) {
                        n.a_2 app = n.a_2.T0();
                        MainTaskRunner onEvent = observer.j;
                        n.d_2 messenger = app.l;
                        // The main-thread handler is created lazily with double-checked locking,
                        // so concurrent callers end up sharing one instance.
                        if (messenger.m == null) {
                            synchronized (messenger.l) {
                                if (messenger.m == null) {
                                    messenger.m = n.d_2.T0(Looper.getMainLooper());
                                }
                            }
                        }
                        messenger.m.post(onEvent);
                    }
                }
            }
        }

        request.c = 3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            ActivityBase this_packet = (ActivityBase) this.target;
            String rid = (String) this.argument;
            int log_level = ActivityBase.logLevel;
            // Reports only while signed in, and any exception from the call is swallowed.
            if (this_packet.signedIn) {
                try {
                    g3.q_2 log = this_packet.gamesClient;
                    log.a.b(new e2.h(13, rid));
                } catch (Exception e) {
                    e.toString();
                }
            }
            break;
        }
        case 1: {
            f0.b_2 cb = (f0.b_2) this.argument;
            // Stores target into the callback's b field.
            cb.b = this.target;
            break;
        }
        case 2: {
            f0.b_2 cb2 = (f0.b_2) this.target;
            Application app = (Application) this.argument;
            app.unregisterActivityLifecycleCallbacks(cb2);
            break;
        }
        case 3: {
            Object token = this.target;
            Object receiver = this.argument;
            try {
                // Invokes the method held in f0.c_2.d on receiver with the token, false and a
                // reason string, or the three-argument method in f0.c_2.e when d is null.
                Method performStop = f0.c_2.d;
                if (performStop != null) {
                    performStop.invoke(
                    receiver,
                    token,
                    Boolean.FALSE,
                    "AppCompat recreation");
                }
                else {
                    f0.c_2.e.invoke(
                    receiver,
                    token,
                    Boolean.FALSE);
                }
            }
            catch (RuntimeException e) {
                // rethrow only a plain RuntimeException from "Unable to stop"
                if (
                e.getClass() == RuntimeException.class &&
                e.getMessage() != null &&
                e.getMessage().startsWith("Unable to stop")) {
                    throw e;
                }
            }
            catch (Throwable t) {
                // Exceptions thrown inside the invoked method arrive wrapped in
                // InvocationTargetException, so they land here and are only logged.
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
            }
            break;
        }
        case 4: {
            d0_2 tcs = (d0_2) this.argument;
            k3.g_2 task = (k3.g_2) this.target;
            tcs.a().c(new e2.h(12, task));
            break;
        }
        case 5: {
            g3.m_2 client = (g3.m_2) this.argument;
            g3.j_2 ptr = (g3.j_2) this.target;
            // Must run on the main thread. An authenticated client runs the call now with the
            // current player, a failed authentication completes ptr with status code 4, and any
            // other state queues ptr in client.c.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                g3.i_2 state = (g3.i_2) client.a_3.get();
                if (state == g3.i_2.AUTHENTICATED) {
                    h2.f_2 player = (h2.f_2) client.e.get();
                    g3.b_2 method = (g3.b_2) ptr.a.c;
                    c0_2 ref = c0_2.INSTANCE;
                    method.q(player).b(ref, new e2.h(10, ptr));
                } else if (state == g3.i_2.AUTHENTICATION_FAILED) {
                    Status authStatus = new Status(4, null, null, null);
                    h2.d_2 failed = new h2.d_2(authStatus);
                    ptr.b.a(failed);
                } else {
                    client.c.add(ptr);
                }
            } else {
                ThrowHelper.throwIllegalState("Must be called on the main thread.");
            }
            break;
        }
        case 6: {
            ArrayList sub_array = (ArrayList) this.argument;
            i0_2 wrap = (i0_2) this.target;
            // The contains check makes a second run for the same element do nothing, so the
            // follow-up call happens at most once per removal.
            if (sub_array.contains(wrap)) {
                sub_array.remove(wrap);
                b.h.a(wrap.c.F, wrap.a);
            }
            break;
        }
        case 7: {
            h2.c_2 client2 = ((i2.r_2) this.target).a;
            ConnectionResult rtval = (ConnectionResult) this.argument;
            i2.r_2 handler = (i2.r_2) this.target;
            // Does nothing when the manager no longer tracks the handler's key b. Result code 0
            // sets e. Then, when client2.l() is true, m gets the stored c and d only if c is set;
            // otherwise m gets null and client2.b(), and a SecurityException there is reported as
            // ConnectionResult 10. A non-zero code goes straight to the tracked entry.
            i2.p_2 connectivityInfo = (i2.p_2) handler.f.j.get(handler.b);
            if (connectivityInfo != null) {
                if (rtval.c == 0) {
                    handler.e = true;
                    if (client2.l()) {
                        if (
                        handler.e &&
                        handler.c != null) {
                            client2.m(handler.c, handler.d);
                        }
                    }
                    else {
                        try {
                            client2.m(null, client2.b());
                        }
                        catch (SecurityException se) {
                            Log.e(
                            "GoogleApiManager",
                            "Failed to get service from broker. ",
                            se);
                            client2.c("Failed to get service from broker.");
                            connectivityInfo.o(new ConnectionResult(10), null);
                        }
                    }
                }
                else {
                    connectivityInfo.o(rtval, null);
                }
            }
            break;
        }
        case 8: {
            i2.x_2 runnable = (i2.x_2) this.target;
            zak sign_result = (zak) this.argument;
            ConnectionResult error = sign_result.c;
            // A successful sign-in still needs a successful account resolution. When resolution
            // fails, the error is reported and i.o() runs before the early break, the same call
            // the normal path makes at its end.
            if (error.c == 0) {
                zav resolveResult = sign_result.d;
                k2.m_2.e(resolveResult);
                error = resolveResult.d;
                if (error.c != 0) {
                    String msg = String.valueOf(error);
                    Exception exc = new Exception();
                    Log.wtf("SignInCoordinator",
                    "Sign-in succeeded with resolve account failure: ".concat(msg),
                    exc);
                    i2.r_2 zap = runnable.j;
                    zap.b(error);
                    runnable.i.o();
                    break;
                }
                else {
                    IBinder token = resolveResult.c;
                    k2.e_2 accounts = null;
                    // The binder is used directly when its local interface is a k2.e_2; otherwise
                    // it is wrapped in a proxy for the account accessor interface. A null binder
                    // leaves accounts null, which is then reported as ConnectionResult 4.
                    if (token != null) {
                        int stubField = k2.a_2.d;
                        IInterface iface = token.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (iface instanceof k2.e_2) {
                            accounts = (k2.e_2) iface;
                        }
                        else {
                            accounts = new a0_2(token, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    Set scope = runnable.g;
                    i2.r_2 emplaceResult = runnable.j;
                    if (accounts == null || scope == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        ConnectionResult rtval2 = new ConnectionResult(4);
                        emplaceResult.b(rtval2);
                    }
                    else {
                        // Accounts and scopes are kept on the handler. m is called now only if
                        // kind 7 already set e; otherwise kind 7 passes these stored values to m
                        // when it runs with a success code.
                        emplaceResult.c = accounts;
                        emplaceResult.d = scope;
                        if (emplaceResult.e) {
                            emplaceResult.a.m(accounts, scope);
                        }
                    }
                }
            }
            else {
                i2.r_2 emplaceResult2 = runnable.j;
                emplaceResult2.b(error);
            }
            runnable.i.o();
            break;
        }
        case 9: {
            // Acts only while the helper's c flag is set. A result with a non-zero code and a
            // pending intent opens GoogleApiActivity with it. An error for which inst.f.a returns
            // non-null is passed to inst.f.g. Code 18 shows a progress dialog. Any other result
            // goes to the manager with the failing client id.
            if (((i2.m_2) this.target).c) {
                ConnectionResult result = ((i2.c0_2) this.argument).b;
                boolean hasresolution = result.c != 0 && result.d != null;
                i2.m_2 inst = ((i2.m_2) this.target);
                if (hasresolution) {
                    i2.f_2 client = inst.b;
                    Activity activity2 = inst.a();
                    PendingIntent pendingIntent = result.d;
                    k2.m_2.e(pendingIntent);
                    int b22 = ((i2.c0_2) this.argument).a;
                    int apiActivityField = GoogleApiActivity.c;
                    Intent intent = new Intent(activity2, GoogleApiActivity.class);
                    intent.putExtra("pending_intent", pendingIntent);
                    intent.putExtra("failing_client_id", b22);
                    intent.putExtra("notify_manager", false);
                    client.c(1, intent);

                }
                else {
                    if (inst.f.a(inst.a(), result.c, null) != null) {
                        Activity activity = inst.a();
                        inst.f.g(activity, inst.b, result.c, inst);

                    }
                    else if (result.c == 18) {
                        // Services are updating: show a progress dialog and watch for the package install
                        i2.m_2 inst2 = ((i2.m_2) this.target);
                        Activity activity = inst2.a();
                        ProgressBar customView = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
                        customView.setIndeterminate(true);
                        customView.setVisibility(0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(customView);
                        String s2 = k2.h.b(activity, 18);
                        builder.setMessage(s2);
                        builder.setPositiveButton("", null);
                        AlertDialog dialog = builder.create();
                        g2.a_2.e(activity, dialog, "GooglePlayServicesUpdatingDialog", inst2);
                        i2.m_2 inst3 = ((i2.m_2) this.target);
                        Context context2 = inst3.a().getApplicationContext();
                        // The dialog and this runnable go to the callbacks object behind the
                        // receiver, which listens for package additions on the application
                        // context.
                        a4.a_2 callbacks = new a4.a_2(this, dialog, 20, false);
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addDataScheme("package");
                        zabx receiver = new zabx(callbacks);
                        final int sdk = Build.VERSION.SDK_INT;
                        // On API 33+ the export-flag overload is used, and the flag passed is
                        // always 2 because sdk is at least 33 in this branch.
                        if (sdk >= 33) {
                            context2.registerReceiver(receiver, intentFilter, (sdk < 33) ? 0 : 2);
                        } else {
                            context2.registerReceiver(receiver, intentFilter);
                        }
                        receiver.a = context2;
                        // If the check fails right after registration, the wait is abandoned: the
                        // pending state is cleared, message 3 is sent to the manager's handler,
                        // the dialog is closed and the receiver is unregistered. Setting
                        // receiver.a to null under the receiver's lock means a later pass through
                        // this block will not unregister again.
                        if (!g2.c_2.a(context2)) {
                            i2.m_2 inst4 = ((i2.m_2) this.target);
                            inst4.d.set(null);
                            Handler handler = inst4.h.n;
                            handler.sendMessage(handler.obtainMessage(3));
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            synchronized (receiver) {
                                Context context3 = receiver.a;
                                if (context3 != null) {
                                    context3.unregisterReceiver(receiver);
                                }
                                receiver.a = null;
                            }
                        }
                    }
                    else {
                        i2.m_2 api = ((i2.m_2) this.target);
                        int code = ((i2.c0_2) this.argument).a;
                        // Clears the pending state before reporting, so d is already empty when
                        // the manager handles the result.
                        api.d.set(null);
                        api.h.g(result, code);
                    }
                }
            }
            break;
        }
        case 10: {
            // A continuation step. A cancelled source cancels the dependent task through j().
            // Otherwise the continuation's value completes it through i(). A thrown k3.f_2 fails
            // it with its cause when that cause is an Exception, and with the wrapper itself
            // otherwise; other exceptions fail it directly.
            boolean isCanceled = ((k3.m_2) this.argument).d;
            k3.i_2 callbacks1 = ((k3.i_2) this.target);
            if (isCanceled) {
                ((k3.m_2) callbacks1.e).j();
            } else {
                Object continuationResult;
                try {
                    continuationResult = ((k3.a_2) callbacks1.d).a((k3.m_2) this.argument);
                } catch (k3.f_2 wrapped) {
                    boolean hasExceptionCause = wrapped.getCause() instanceof Exception;
                    k3.m_2 callbacks2 = (k3.m_2) (((k3.i_2) this.target).e);
                    if (hasExceptionCause) {
                        callbacks2.h((Exception) wrapped.getCause());
                    } else {
                        callbacks2.h(wrapped);
                    }
                    break;
                } catch (Exception failure) {
                    ((k3.m_2) (((k3.i_2) this.target).e)).h(failure);
                    break;
                }
                ((k3.m_2) (((k3.i_2) this.target).e)).i(continuationResult);
            }
            break;
        }
        case 11: {
            // Like kind 10, but the continuation returns another task. The runnable is registered
            // on that task through d() and twice more as k3.i_2 entries in its listener queue,
            // with l() called after each. A failure while producing the task fails the
            // continuation the same way as kind 10 and skips the registration.
            k3.j_2 runnable = (k3.j_2) this.target;
            k3.m_2 continuation = runnable.c;
            k3.m_2 task;
            b.v_2 listeners;
            try {
                task = (k3.m_2) (runnable.b.a((k3.m_2) this.argument));
                listeners = task.b;
            } catch (k3.f_2 wrapped) {
                if (wrapped.getCause() instanceof Exception) {
                    continuation.h((Exception) wrapped.getCause());
                } else {
                    continuation.h(wrapped);
                }
                break;
            } catch (Exception failure) {
                continuation.h(failure);
                break;
            }
            g.n_2 executor = k3.h.b;
            task.d(executor, runnable);
            listeners.e(new k3.i_2((Executor) executor, (k3.d_2) runnable));
            task.l();
            listeners.e(new k3.i_2(executor, runnable));
            task.l();
            break;
        }
        case 12: {
            k3.i_2 listenerHolder = (k3.i_2) this.target;
            // Kinds 12 to 14 call the listener held in e under the holder's lock d, and a null
            // listener skips the call. Kind 12 passes the whole task, 13 passes its exception
            // after the non-null check in k2.m_2.e, and 14 passes the value of f().
            synchronized (listenerHolder.d) {
                k3.c_2 listener = (k3.c_2) listenerHolder.e;
                if (listener != null) {
                    listener.h((k3.m_2) this.argument);
                }
            }
            break;
        }
        case 13: {
            k3.i_2 listenerHolder = (k3.i_2) this.target;
            synchronized (listenerHolder.d) {
                k3.d_2 listener = (k3.d_2) listenerHolder.e;
                if (listener != null) {
                    Exception failure = ((k3.m_2) this.argument).e();
                    k2.m_2.e(failure);
                    listener.c(failure);
                }
            }
            break;
        }
        case 14: {
            k3.i_2 listenerHolder = (k3.i_2) this.target;
            synchronized (listenerHolder.d) {
                k3.e_2 listener = (k3.e_2) listenerHolder.e;
                if (listener != null) {
                    listener.j(((k3.m_2) this.argument).f());
                }
            }
            break;
        }
        case 15: {
            FontCallbackHolder runnable = (FontCallbackHolder) this.argument;
            Typeface result = (Typeface) this.target;
            i0.b_2 callback = (i0.b_2) runnable.callback;
            // A null callback skips delivery of the typeface.
            if (callback != null) {
                callback.i(result);
            }
            break;
        }
        case 16: {
            o0.e_2 runnable = (o0.e_2) this.argument;
            // Passes target to the consumer held in argument.
            runnable.accept(this.target);
            break;
        }
        case 17:
            finishRequest();
            break;
        case 18: {
            SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
            a1.e_2 dragHelper = behavior.b;
            // While the drag helper's g() returns true, the runnable posts itself again for the
            // next animation frame; the loop stops on the first false or when there is no helper.
            if (dragHelper != null && dragHelper.g()) {
                View view = (View) this.argument;
                WeakHashMap viewMap = s0_2.a_3;
                view.postOnAnimation(this);
            }
            break;
        }
        default: {
            w2.g_2 location = (w2.g_2) this.argument;
            w2.d_2 client = (w2.d_2) this.target;
            // Calls the client only when the location still returns a non-null activity.
            Activity activity = location.b();
            if (activity != null) {
                client.a(activity);
            }
        }
        }
    }

    /**
     * Argument comes before target here, and the boolean is not read.
     */
    public TaskRunnable(Object argument1, Object target1, int kind,
        boolean unused) {
        this.kind = kind;
        this.argument = argument1;
        this.target = target1;
    }

    /**
     * Always kind 6; the watcher event is not stored.
     */
    public TaskRunnable(i1.f_2 watcher_event, ArrayList arr, i0_2 elm) {
        this.kind = 6;
        this.argument = arr;
        this.target = elm;
    }

    /**
     * Takes target first, then kind, then argument.
     */
    public TaskRunnable(Object target1, int kind, Object argument1) {
        this.kind = kind;
        this.target = target1;
        this.argument = argument1;
    }
}

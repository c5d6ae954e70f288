/*
 * Executes one deferred action per instance, chosen by an integer kind from 0 to 23; any other
 * value is handled as a ViewPager scroll reset. run casts target to the type the chosen case
 * expects, so kind and target must be paired correctly or the cast fails with ClassCastException.
 * The cases cover game level features, drag and drawer views, fragments, connection services, task
 * cancellation, list and scrollbar animations, bottom sheets, text fields and Play Games app
 * shortcuts. Case 20 keeps running across frames by re-posting itself, and case 22 leaves its
 * follow-up work to a task listener.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;
import air.net.machinarium.Machinarium.GP.ActivityMain;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.games.internal.v2.appshortcuts.zzg;
import com.google.android.gms.games.internal.v2.appshortcuts.zzr;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import games.internal.CallbackExecutor;
import games.internal.EmptyImmutableList;
import games.internal.ImmutableList;

import services.PendingConnection;

import java.util.ArrayList;
import java.util.WeakHashMap;

import listui.DropDownList;

import viewcompat.ViewSupport;

import recycler.ItemAnimations;

/**
 * Runs one of several deferred tasks, chosen by {@link #kind}, against {@link #target}.
 */
public final class MainTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here; a wrong kind only shows up when run casts target.
     */
    public MainTaskRunner(final int i, final Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        // Starts as 3 and is only changed inside case 3, which may switch it to 5 when it looks up
        // the opposite side.
        int drawerGravity = 3;
        switch (taskKind) {
            case 0: {
                final ActivityBase activity = (ActivityMain)this.target;
                // applyLevelFeatures runs only when MGJ_AP_GT_LV returns 14 or more, and any
                // exception it throws is printed and swallowed, so it never escapes run.
                if (activity.MGJ_AP_GT_LV() >= 14) {
                    try {
                        activity.applyLevelFeatures();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 1: {
                ((drag.DragHelper)this.target).setDragState(0);
                break;
            }
            case 2: {
                final ComponentActivity componentActivity = (ComponentActivity)this.target;
                // Exactly two failures are tolerated, matched by their full message text: the
                // after-onSaveInstanceState IllegalStateException and the null
                // FragmentHostCallback NullPointerException. Any other message, including a null
                // one, is rethrown.
                try {
                    androidx.activity.ComponentActivity.c(componentActivity);
                }
                catch (IllegalStateException ex2) {
                    if (!TextUtils.equals(ex2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw ex2;
                    }
                }
                catch (NullPointerException ex3) {
                    if (!TextUtils.equals(ex3.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex3;
                    }
                }
                break;
            }
            case 3: {
                final androidx.drawerlayout.widget.b_2 callback = (androidx.drawerlayout.widget.b_2)this.target;
                final DrawerLayout layout = callback.D;
                final int right = callback.B.o;
                // 3 is Android's Gravity.LEFT; any other value takes the right-side branch, which
                // looks up side 5, Gravity.RIGHT.
                final int gravity = callback.A;
                final boolean leftDrawer = gravity == drawerGravity;
                View view;
                int targetLeft;
                if (leftDrawer) {
                    view = layout.d(drawerGravity);
                    int negativeViewOffset;
                    if (view != null) {
                        negativeViewOffset = -view.getWidth();
                    }
                    else {
                        negativeViewOffset = 0;
                    }
                    // On the left side the target left edge is the value in right minus the view's
                    // width: width 300 and right 40 give -260. On the right side a layout 1080
                    // wide gives 1080 - 40 = 1040.
                    targetLeft = negativeViewOffset + right;
                }
                else {
                    view = layout.d(5);
                    targetLeft = layout.getWidth() - right;
                }
                // The view is moved only if it has not yet reached that edge from its own side and
                // layout.f returns 0 for it; otherwise nothing changes.
                if (view != null && ((leftDrawer && view.getLeft() < targetLeft) || (!leftDrawer && view.getLeft() > targetLeft)) && layout.f(view) == 0) {
                    final DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams)view.getLayoutParams();
                    callback.B.s(view, targetLeft, view.getTop());
                    layoutParams.c = true;
                    layout.invalidate();
                    // Picks the opposite side, 5 for a left-side request and 3 otherwise, before
                    // passing that view to layout.b.
                    if (gravity == drawerGravity) {
                        drawerGravity = 5;
                    }
                    final View otherDrawer = layout.d(drawerGravity);
                    if (otherDrawer != null) {
                        layout.b(otherDrawer, true);
                    }
                    // Action 3 is MotionEvent.ACTION_CANCEL; layout.r is set once the event has
                    // been sent, so the cancel goes out at most once while r stays true.
                    if (!layout.r) {
                        // Cancel any touch the children are tracking.
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        final int childCount = layout.getChildCount();
                        for (int j = 0; j < childCount; ++j) {
                            layout.getChildAt(j).dispatchTouchEvent(obtain);
                        }
                        obtain.recycle();
                        layout.r = true;
                        break;
                    }
                    break;
                }
                break;
            }
            case 4: {
                final fragment.TransitionEndTask transition = (fragment.TransitionEndTask)this.target;
                // The signal is completed only after endViewTransition has returned.
                transition.container.endViewTransition(transition.view);
                transition.signal.complete();
                break;
            }
            case 5: {
                final fragment.DialogHost dialogHost = (fragment.DialogHost)this.target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                break;
            }
            case 6: {
                final androidx.fragment.app.b_2 pendingFragment = (androidx.fragment.app.b_2)this.target;
                if (pendingFragment.I != null) {
                    pendingFragment.k();
                    break;
                }
                break;
            }
            case 7: {
                ((androidx.fragment.app.d_2)this.target).y(true);
                break;
            }
            case 8: {
                ((services.ConnectionManager)this.target).update();
                break;
            }
            case 9: {
                final api.ApiClient client = ((services.ConnectionManager)((events.ClientEvent)this.target).source).client;
                // The message is the client's fully qualified class name followed by the fixed
                // text, for example "api.ApiClient disconnecting because it was signed out." for a
                // plain ApiClient.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }
            case 10: {
                ((PendingConnection)this.target).listener.deliver(new ConnectionResult(4));
                break;
            }
            case 11: {
                // Both the read of callback and the cancel happen while the listener's lock is
                // held; with no callback yet there is nothing to cancel.
                synchronized (((tasks.ContinuationListener)this.target).lock) {
                    final tasks.ContinuationCallback continuationCallback = (tasks.ContinuationCallback)((tasks.ContinuationListener)this.target).callback;
                    if (continuationCallback != null) {
                        continuationCallback.task.cancel();
                    }
                }
                break;
            }
            case 12: {
                final observable.ObservableValue value = (observable.ObservableValue)this.target;
                Object pending;
                // The pending value is swapped for UNSET under the lock and setValue runs outside
                // it, so the lock is held only for the swap and a value posted afterwards waits
                // for the next run.
                synchronized (value.lock) {
                    pending = value.pendingValue;
                    value.pendingValue = observable.ObservableValue.UNSET;
                }
                value.setValue(pending);
                break;
            }
            case 13: {
                final DropDownList list = (DropDownList)this.target;
                // pendingRunnable is cleared before the state refresh, which marks this post as
                // consumed.
                list.pendingRunnable = null;
                list.drawableStateChanged();
                break;
            }
            case 14: {
                final ActionMenuView menuView = ((Toolbar)this.target).b;
                if (menuView != null) {
                    final androidx.appcompat.widget.b_2 menuHelper = menuView.u;
                    if (menuHelper != null) {
                        menuHelper.n();
                    }
                }
                break;
            }
            case 15: {
                final recycler.ScrollbarController scrollbar = (recycler.ScrollbarController)this.target;
                final ValueAnimator animator = scrollbar.fadeAnimator;
                // State 1 cancels the running animator first, state 2 fades from where it is, and
                // any other state returns untouched. Either way the state becomes 3 and the
                // animator runs from its current value to 0 over 500 ms, for example from 1.0 to
                // 0.0.
                final int state = scrollbar.animationState;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                }
                else {
                    animator.cancel();
                }
                scrollbar.animationState = 3;
                // getAnimatedValue is cast to float, so the animator must already hold float
                // values.
                animator.setFloatValues(new float[] { (float)animator.getAnimatedValue(), 0.0f });
                animator.setDuration(500L);
                animator.start();
                break;
            }
            case 16: {
                final RecyclerView recyclerView = (RecyclerView)this.target;
                final ItemAnimations itemAnimations = recyclerView.J;
                if (itemAnimations != null) {
                    final recycler.StandardItemAnimator itemAnimator = (recycler.StandardItemAnimator)itemAnimations;
                    final long removeDuration = itemAnimator.removeDuration;
                    final ArrayList removals = itemAnimator.pendingRemovals;
                    final boolean removalsEmpty = removals.isEmpty();
                    final ArrayList moves = itemAnimator.pendingMoves;
                    final boolean movesEmpty = moves.isEmpty();
                    final ArrayList changes = itemAnimator.pendingChanges;
                    final boolean changesEmpty = changes.isEmpty();
                    final ArrayList additions = itemAnimator.pendingAdditions;
                    final boolean additionsEmpty = additions.isEmpty();
                    // With nothing pending the animator work is skipped, but k0 is still cleared
                    // below.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        final int removalCount = removals.size();
                        // Each removal starts at once, fading alpha to 0 over removeDuration, and
                        // its holder is added to removeAnimations before the fade starts.
                        for (int index = 0; index < removalCount; ++index) {
                            final androidx.recyclerview.widget.n_2 holder = (androidx.recyclerview.widget.n_2)removals.get(index);
                            final View itemView = holder.a_3;
                            final ViewPropertyAnimator animate = itemView.animate();
                            itemAnimator.removeAnimations.add(holder);
                            animate.setDuration(removeDuration).alpha(0.0f).setListener(new recycler.RemoveAnimationListener(itemAnimator, holder, animate, itemView)).start();
                        }
                        removals.clear();
                        if (!movesEmpty) {
                            // Pending moves are copied into a batch registered in movesList before
                            // the source list is cleared, so entries added later go into a new
                            // batch.
                            final ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            itemAnimator.movesList.add(moveBatch);
                            moves.clear();
                            final recycler.PendingAnimationsTask moveTask = new recycler.PendingAnimationsTask(itemAnimator, moveBatch, 0);
                            // Moves wait removeDuration for the removals and are posted on the
                            // first moved item's view; with no removals they start now. Changes
                            // below follow the same rule.
                            if (!removalsEmpty) {
                                final View view = ((recycler.MoveInfo)moveBatch.get(0)).holder.a_3;
                                // Reading the static map keeps its owner class initialised, as the original did.
                                final WeakHashMap animatorMap = ViewSupport.animatorMap;
                                view.postOnAnimationDelayed(moveTask, removeDuration);
                            }
                            else {
                                moveTask.run();
                            }
                        }
                        if (!changesEmpty) {
                            final ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            itemAnimator.changesList.add(changeBatch);
                            changes.clear();
                            final recycler.PendingAnimationsTask changeTask = new recycler.PendingAnimationsTask(itemAnimator, changeBatch, 1);
                            if (!removalsEmpty) {
                                final View view = ((recycler.ChangeInfo)changeBatch.get(0)).holder.a_3;
                                final WeakHashMap animatorMap = ViewSupport.animatorMap;
                                view.postOnAnimationDelayed(changeTask, removeDuration);
                            }
                            else {
                                changeTask.run();
                            }
                        }
                        if (!additionsEmpty) {
                            final ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            itemAnimator.additionsList.add(additionBatch);
                            additions.clear();
                            final recycler.PendingAnimationsTask additionTask = new recycler.PendingAnimationsTask(itemAnimator, additionBatch, 2);
                            // Additions start now only if nothing else is pending; otherwise they
                            // wait for the removals plus the longer of moves and changes.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionTask.run();
                            }
                            else {
                                long removeDelay;
                                if (removalsEmpty) {
                                    removeDelay = 0L;
                                }
                                else {
                                    removeDelay = removeDuration;
                                }
                                long moveDelay = 0L;
                                if (!movesEmpty) {
                                    moveDelay = itemAnimator.moveDuration;
                                }
                                long changeDelay = 0L;
                                if (!changesEmpty) {
                                    changeDelay = itemAnimator.changeDuration;
                                }
                                // For example, removeDuration 120 and moveDuration 250 with no
                                // changes give 250 + 120 = 370 ms; with moves and changes both
                                // empty the delay is just 120.
                                final long totalDelay = Math.max(moveDelay, changeDelay) + removeDelay;
                                final View view = ((androidx.recyclerview.widget.n_2)additionBatch.get(0)).a_3;
                                final WeakHashMap animatorMap = ViewSupport.animatorMap;
                                view.postOnAnimationDelayed(additionTask, totalDelay);
                            }
                        }
                    }
                }
                // Cleared whether or not an animator is set.
                recyclerView.k0 = false;
                break;
            }
            case 17: {
                ((StaggeredGridLayoutManager)this.target).A0();
                break;
            }
            case 18: {
                final services.PendingAction settle = (services.PendingAction)this.target;
                settle.pending = false;
                // pending is cleared before any check, so it is false after every run, whichever
                // branch follows.
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)settle.target;
                final drag.DragHelper dragHelper = bottomSheetBehavior.N;
                // While the drag helper is still settling, resume is called with the same code;
                // otherwise J runs with that code only when M equals 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settle.resume(settle.code);
                    break;
                }
                if (bottomSheetBehavior.M == 2) {
                    bottomSheetBehavior.J(settle.code);
                    break;
                }
                break;
            }
            case 19: {
                ((Carousel)this.target).q.setProgress(0.0f);
                ((Carousel)this.target).refresh();
                break;
            }
            case 20: {
                final autoscroll.ListAutoScroller autoScroller = (autoscroll.ListAutoScroller)this.target;
                final DropDownList targetView = autoScroller.targetView;
                final autoscroll.ScrollRamp ramp = autoScroller.ramp;
                // When animating is false the loop ends: this return and the stop check below
                // leave without re-posting.
                if (!autoScroller.animating) {
                    return;
                }
                // A reset restarts the ramp at the current animation time, with no stop time and a
                // stop value of 0.5.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    ramp.startTime = currentAnimationTimeMillis;
                    ramp.stopTime = -1L;
                    ramp.lastUpdateTime = currentAnimationTimeMillis;
                    ramp.stopValue = 0.5f;
                }
                // Stops once a stop time is set and rampDownDuration has passed since it, or when
                // shouldAnimate reports false.
                if ((ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    return;
                }
                // A single cancel event goes to the list when needsCancel is set, and the flag is
                // cleared so later frames skip it.
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    final long uptimeMillis2 = SystemClock.uptimeMillis();
                    final MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                    targetView.onTouchEvent(obtain2);
                    obtain2.recycle();
                }
                // lastUpdateTime is zero only if the ramp was never started; a reset above sets it
                // to the current time.
                if (ramp.lastUpdateTime != 0L) {
                    final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    final float value = ramp.valueAt(currentAnimationTimeMillis2);
                    final long elapsed = currentAnimationTimeMillis2 - ramp.lastUpdateTime;
                    ramp.lastUpdateTime = currentAnimationTimeMillis2;
                    final float elapsedFloat = (float)elapsed;
                    // The delta is the elapsed ms times 4v - 4v² times targetVelocity, truncated
                    // to int. v 0.5 gives a factor of 1, so 16 ms at velocity 2 scrolls 32; v 0.25
                    // gives 0.75, or 24.
                    autoScroller.targetList.scrollListBy((int)(elapsedFloat * (-4.0f * value * value + value * 4.0f) * ramp.targetVelocity));
                    final WeakHashMap animatorMap = ViewSupport.animatorMap;
                    // Re-posting this runner on the next animation frame keeps the scroll going
                    // until a stop condition returns.
                    targetView.postOnAnimation(this);
                }
                else {
                    ThrowHelper.throwRuntime("Cannot compute scroll delta before calling start()");
                }
                break;
            }
            case 21: {
                final View endIconView = ((TextInputLayout)this.target).d.h_2;
                // jumpDrawablesToCurrentState ends drawable state transitions at once, so the
                // click's pressed feedback does not animate.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                break;
            }
            case 22: {
                final shortcuts.ShortcutSync sync = (shortcuts.ShortcutSync)this.target;
                final CallbackExecutor instance = CallbackExecutor.INSTANCE;
                final Context context = sync.context;
                // Without a ShortcutManager this case does nothing at all.
                final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    final zzr config = playgames.GamesSupport.loadShortcutConfig(context);
                    final EmptyImmutableList dynamicShortcuts = shortcuts.ShortcutSync.toShortcutList(shortcutManager.getDynamicShortcuts());
                    final EmptyImmutableList pinnedShortcuts = shortcuts.ShortcutSync.toShortcutList(shortcutManager.getPinnedShortcuts());
                    tasks.PendingTask resultTask;
                    // With a loaded config whose d is positive, the update is made by a remote
                    // call; otherwise both shortcut lists are filtered locally and wrapped in an
                    // already completed task.
                    if (config != null && config.d > 0) {
                        final shortcuts.ShortcutsApiClient client = new shortcuts.ShortcutsApiClient(context, null, shortcuts.ShortcutsApiClient.API, api.ApiOptions.NONE, api.ApiSettings.DEFAULT);
                        final services.PendingAction call = services.PendingAction.builder();
                        call.code = 6744;
                        call.target = new Feature[] { features.GamesFeatures.APP_SHORTCUTS };
                        call.pending = false;
                        call.action = new remote.ShortcutUpdateCall(client, config, dynamicShortcuts, pinnedShortcuts);
                        // The call is built with code 6744 and the app-shortcuts feature and is
                        // run through client.doCall; ShortcutContinuation is built with the same
                        // dynamic and pinned lists.
                        final tasks.PendingTask callTask = client.doCall(0, call.build());
                        final merge.ShortcutContinuation continuation = new merge.ShortcutContinuation(dynamicShortcuts, pinnedShortcuts);
                        resultTask = new tasks.PendingTask();
                        final tasks.ContinuationListener listener = new tasks.ContinuationListener(instance, continuation, resultTask);
                        // The listener links callTask to resultTask through the continuation, and
                        // it is enqueued before flush is called.
                        callTask.listeners.enqueue(listener);
                        callTask.flush();
                    }
                    else {
                        final EmptyImmutableList dynamicFiltered = shortcuts.ShortcutSync.filterShortcuts(dynamicShortcuts);
                        final games.internal.ReadOnlyListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        final EmptyImmutableList empty = EmptyImmutableList.EMPTY;
                        final EmptyImmutableList pinnedFiltered = shortcuts.ShortcutSync.filterShortcuts(pinnedShortcuts);
                        // Local path order: filtered dynamic list, empty list, filtered pinned
                        // list, empty list.
                        resultTask = game.SharedState.completedTask(new zzg(dynamicFiltered, empty, pinnedFiltered, empty));
                    }
                    // Both paths end in resultTask, so MainCallback 28 gets the ShortcutManager
                    // whichever path was taken.
                    resultTask.addListener(instance, new MainCallback(28, shortcutManager));
                }
                break;
            }
            case 23: {
                final PlayGamesAppShortcutsActivity playGamesAppShortcutsActivity = (PlayGamesAppShortcutsActivity)this.target;
                // System.exit ends the process right after the launch and finish, so the break
                // below is never reached.
                playGamesAppShortcutsActivity.startActivityForResult(playGamesAppShortcutsActivity.b, 1005000001);
                playGamesAppShortcutsActivity.finish();
                System.exit(0);
                break;
            }
            default: {
                ((ViewPager)this.target).setScrollState(0);
                break;
            }
        }
    }
}

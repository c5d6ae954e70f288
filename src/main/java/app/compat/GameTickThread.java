/*
 * Runs a 200 ms polling loop that drains shared event slots and turns each event into work on a UI
 * thread or into a countdown. Each tick handles at most one event, taking pendingEvent before
 * queuedEvent, and clears the slot before dispatching it. Events 1 to 5 post a UiEventTask, while
 * event 6 arms a countdown that posts ActivityTask on the base activity's UI thread when it runs
 * out. Interrupting the thread ends run.
 */
package app.compat;

import air.net.machinarium.Machinarium.GP.ActivityBase;

public final class GameTickThread implements Runnable {
    /**
     * Remaining ticks before ActivityTask is posted; zero or below means no countdown is armed.
     */
    public int countdown;

    public final void dispatchEvent(int event, int arg) {
        switch (event) {
            case 1:
                // Polls every 300 ms and gives up after about 4000 ms, then forwards the event
                // anyway. An interrupt here ends the wait and stays set, so the thread stops at its
                // next tick.
                if (game.SharedState.busyState == 1) {
                    // Wait up to about four seconds for the busy state to clear.
                    long currentTimeMillis = System.currentTimeMillis();
                    do {
                        if (game.SharedState.busyState != 1) {
                            break;
                        }
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException unused) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } while (System.currentTimeMillis() - currentTimeMillis <= 4000);
                }
                game.SharedState.uiActivity.runOnUiThread(new UiEventTask(1));
                return;
            case 2:
                game.SharedState.uiActivity.runOnUiThread(new UiEventTask(2));
                return;
            case 3:
                game.SharedState.uiActivity.runOnUiThread(new UiEventTask(3));
                return;
            case 4:
                game.SharedState.uiActivity.runOnUiThread(new UiEventTask(4));
                return;
            case 5:
                game.SharedState.uiActivity.runOnUiThread(new UiEventTask(5));
                return;
            case 6:
                // Counts 200 ms ticks, and the same tick already subtracts one: arg 3 gives 15,
                // left at 14, so the task fires 14 ticks or about 2.8 s later. Arg 0 or a negative
                // arg cancels an armed countdown.
                this.countdown = arg * 5;
                return;
            default:
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.countdown = 0;
            while (true) {
                Thread.sleep(200L);
                // Event ids of 0 or below mean an empty slot; ids above 6 are cleared and then
                // dropped by dispatchEvent.
                int event = game.SharedState.pendingEvent;
                if (event > 0) {
                    game.SharedState.pendingEvent = 0;
                    dispatchEvent(event, game.SharedState.pendingEventArg);
                } else {
                    int queued = game.SharedState.queuedEvent;
                    if (queued > 0) {
                        game.SharedState.queuedEvent = 0;
                        dispatchEvent(queued, game.SharedState.queuedEventArg);
                    }
                }
                // A long wait in event 1 blocks this loop, so the countdown does not advance
                // during it.
                int remaining = this.countdown;
                if (remaining > 0) {
                    int next = remaining - 1;
                    this.countdown = next;
                    if (next <= 0) {
                        ActivityBase activity = game.SharedState.baseActivity;
                        activity.runOnUiThread(new ActivityTask(activity, 0));
                    }
                }
            }
        } catch (InterruptedException unused) {
        }
    }
}

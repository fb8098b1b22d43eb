package cool.monkey.android.dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer's thread and passes each tick to TickRunnable through the dialog's post, because
 * views may only be changed on the UI thread.
 */
class CountdownTask extends TimerTask {
    final RVCGuidelinesDialog dialog;
    final Timer timer;

    CountdownTask(RVCGuidelinesDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        this.dialog.post(new TickRunnable(this));
    }
}

/*
 * Performs one countdown tick on the UI thread for RVCGuidelinesDialog: it decrements and shows
 * countDown, and at zero it stops the timer, clears the text, and makes the agree row clickable
 * and the dialog cancelable.
 */
package cool.monkey.android.dialog;

class TickRunnable implements Runnable {
    final CountdownTask task;

    TickRunnable(CountdownTask countdownTask) {
        this.task = countdownTask;
    }

    @Override
    public void run() {
        try {
            // unbind nulls agreeCountDown, so a tick that arrives after the view is gone only
            // stops the timer.
            if (this.task.dialog.agreeCountDown == null) {
                this.task.timer.cancel();
                return;
            }
            this.task.dialog.countDown--;
            this.task.dialog.agreeCountDown.setText("(" + this.task.dialog.countDown + ")");
            if (this.task.dialog.countDown <= 0) {
                this.task.timer.cancel();
                if (this.task.dialog.llAgree != null) {
                    // Pins the row to its current width so that clearing the text does not shrink
                    // it.
                    this.task.dialog.llAgree.getLayoutParams().width = this.task.dialog.llAgree.getWidth();
                    this.task.dialog.agreeCountDown.setText("");
                    this.task.dialog.llAgree.setAlpha(1.0f);
                    this.task.dialog.llAgree.setClickable(true);
                    this.task.dialog.setCancelable(true);
                }
            }
        } catch (Exception e) {
        }
    }
}

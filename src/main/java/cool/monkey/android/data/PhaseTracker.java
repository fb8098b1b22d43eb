package cool.monkey.android.data;

/**
 * Counts progress through three phases of two processes each, and gives the delay for the next
 * scheduled step. promoteProcess advances within a phase; after process two it rolls over to the
 * next phase at process one. promotePhase skips the rest of the current phase.
 */
public class PhaseTracker {
    public static final int PHASE_ONE = 1;
    public static final int PHASE_TWO = 2;
    public static final int PHASE_THREE = 3;
    private static final int PHASE_END = 4;

    public static final int PROCESS_ONE = 1;
    public static final int PROCESS_TWO = 2;
    public static final int MAX_PROCESS = 2;

    private int mPhase = PHASE_ONE;
    private int mProcess = PROCESS_ONE;

    public int getPhase() {
        return mPhase;
    }

    public int getProcess() {
        return mProcess;
    }

    /**
     * Returns 4000 for process one, 8000 for process two, and -1 once finished. Example: from
     * 1==>1, two promoteProcess calls give 1==>2 and then 2==>1.
     */
    public long getScheduleDelay() {
        if (!isFinished()) {
            if (mProcess == PROCESS_ONE) {
                return 4000;
            } else if (mProcess == PROCESS_TWO) {
                return 8000;
            }
        }
        return -1;
    }

    public boolean isFinished() {
        return mPhase >= PHASE_END;
    }

    public void promotePhase() {
        mPhase += 1;
        mProcess = PROCESS_ONE;
    }

    /**
     * Rolling over after phase three sets the phase to 4, so isFinished becomes true. Further
     * calls keep raising the phase, and isFinished stays true.
     */
    public void promoteProcess() {
        mProcess += 1;
        if (mProcess > MAX_PROCESS) {
            promotePhase();
        }
    }

    @Override
    public String toString() {
        return mPhase + "==>" + mProcess;
    }

}

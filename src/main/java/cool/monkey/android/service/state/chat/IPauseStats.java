/*
 * Pause/resume counter contract; PauseStatsHelper implements it on the main thread.
 */
package cool.monkey.android.service.state.chat;

public interface IPauseStats {

    boolean isStatsPaused();

    void resetStats();

    void statsPause(String source);

    void statsResume();
}

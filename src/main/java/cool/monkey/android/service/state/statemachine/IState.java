/*
 * State-machine state: enter and exit hooks, a name, and message handling.
 */
package cool.monkey.android.service.state.statemachine;

import android.os.Message;

public interface IState {

    void enter();

    void exit();

    String getName();

    boolean processMessage(Message msg);
}

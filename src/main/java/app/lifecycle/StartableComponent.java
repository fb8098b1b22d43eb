/*
 * Base component with a started flag toggled by start and stop; subclasses turn an input of type E
 * into a ComponentState.
 */
package app.lifecycle;

import core.ComponentBase;
import core.ComponentState;
import core.Startable;

public abstract class StartableComponent<E> extends ComponentBase implements Startable {


    boolean started = false;

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    public abstract ComponentState buildState(E state);
}

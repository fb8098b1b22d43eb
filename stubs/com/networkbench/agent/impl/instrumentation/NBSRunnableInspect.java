// Stand-in for the NetworkBench APM SDK: pass-through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}

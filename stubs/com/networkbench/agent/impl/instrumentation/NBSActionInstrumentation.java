// Stand-in for the NetworkBench APM SDK: pass-through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(Object source) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(Object view) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onItemClickEnter(Object view, int position) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(Object view, int position) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode) {
    }

    public static void setRowTagForList(Object holder, int position) {
    }
}

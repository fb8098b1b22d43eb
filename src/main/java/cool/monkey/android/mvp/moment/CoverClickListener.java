/*
 * Handles taps on a moment cover image, with one listener created for each bound row that holds
 * the row's holder, story and position. onClick records the tap with Tracker, builds a join point
 * for this onClick from a static part prepared when the class loads, and passes it to
 * checkSingleClick. That check finds the View argument, confirms that onClick carries
 * SingleClickCheck and asks ViewClickChecker whether the tap is a fast click. Only a tap that is
 * not a fast click reaches invokeListener, which hands the view, story and position to the
 * holder's listener.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import click.ViewClickChecker;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.widget.annotation.SingleClickAspect;
import cool.monkey.android.mvp.widget.annotation.SingleClickCheck;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Click on a moment cover; the click passes the single-click check before it reaches the listener.
 */
class CoverClickListener implements View.OnClickListener {
    /**
     * Read at click time rather than construction, so the tap goes to whatever listener the holder
     * carries when it happens.
     */
    final MomentListAdapter.AdapterHolder holder;
    final Story story;
    final int position;

    @SingleClickCheck
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    CoverClickListener(MomentListAdapter.AdapterHolder holder, final Story story, final int position) {
        this.holder = holder;
        this.story = story;
        this.position = position;
    }

    /**
     * Set in the static initializer below, before any instance exists, so every onClick can pass
     * it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("MomentListAdapter.java", CoverClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "cool.monkey.android.mvp.moment.CoverClickListener",
                        "android.view.View", "v", "", "void"), 211);
    }

    static {
        initJoinPoints();
    }

    /**
     * When the holder has no listener, the tap is dropped without effect.
     */
    private static final void invokeListener(final CoverClickListener self, View view, final JoinPoint joinPoint) {

        MomentListAdapter.MomentActionListener listener = self.holder.listener;
        if (listener != null) {
            listener.onStoryClick(view, self.story, self.position);
        }
    }

    /**
     * Only the first View argument is examined, and the method returns right after it. A null
     * signature, a null method or a missing SingleClickCheck annotation also ends the call without
     * reaching the listener.
     */
    private static final void checkSingleClick(final CoverClickListener self, View view, final JoinPoint joinPoint, SingleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int count = args.length;

        for (int i = 0; i < count; ++i) {
            Object o = args[i];
            if (o instanceof View) {
                View clickedView = (View) o;
                MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
                if (signature == null) {
                    return;
                }
                Method method = signature.getMethod();
                if (method == null) {
                    return;
                }

                if (!method.isAnnotationPresent(SingleClickCheck.class)) {
                    return;
                }

                // The annotation's value is passed through unchanged, and a tap judged a fast
                // click is discarded.
                boolean fastClick = ViewClickChecker.isFastClick(clickedView, method.getAnnotation(SingleClickCheck.class).value());
                if (!fastClick) {
                    invokeListener(self, view, proceedingJoinPoint);
                }
                return;
            }
        }
    }

}

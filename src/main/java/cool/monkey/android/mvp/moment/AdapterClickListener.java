/*
 * Forwards a tap on a moment cover to the holder's MomentActionListener, but only when it is not a
 * fast repeat click. onClick reports the view to the Tracker and builds a JoinPoint from the
 * static part prepared once in the static initializer. It passes that JoinPoint to
 * handleClickWithSingleClickCheck, which finds the clicked View among its arguments and reads the
 * SingleClickCheck value from the onClick method. handleClick runs only if ViewClickChecker does
 * not flag the click as fast. Story and position are captured when the listener is built, so each
 * listener reports the item it was created for.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.widget.annotation.SingleClickAspect;
import cool.monkey.android.mvp.widget.annotation.SingleClickCheck;

import java.lang.reflect.Method;

import click.ViewClickChecker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;

class AdapterClickListener implements View.OnClickListener {
    /**
     * Set once by the static block. onClick passes it to Factory.makeJP, so it must be built
     * before the first click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FollowMomentListAdapter.AdapterHolder holder;
    final Story story;
    final int position;

    static {
        initJoinPoints();
    }

    AdapterClickListener(FollowMomentListAdapter.AdapterHolder holder, Story data, int position) {
        this.holder = holder;
        this.story = data;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FollowMomentListAdapter.java", AdapterClickListener.class);
        // The signature built here is what getSignature returns later. Its method name and
        // parameter type must match onClick, or the annotation lookup below cannot find
        // SingleClickCheck.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "cool.monkey.android.mvp.moment.AdapterClickListener", "android.view.View", "v", "", "void"), 216);
    }

    private static final void handleClick(AdapterClickListener self, View v, JoinPoint joinPoint) {
        // The listener comes from the holder, so if the adapter was built with a null listener,
        // clicks do nothing.
        FollowMomentListAdapter.MomentActionListener listener = self.holder.listener;
        if (listener != null) {
            listener.onStoryClicked(v, self.story, self.position);
        }
    }

    // Runs the click only when the clicked view passes the annotated single-click interval check.
    private static final void handleClickWithSingleClickCheck(AdapterClickListener self, View v, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // onClick passes exactly one argument, the view, so this scan stops at index 0. A call
        // with no View argument leaves the target null.
        Object[] args = proceedingJoinPoint.getArgs();
        View strongViewTarget = null;
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Object objectCursor = args[i];
            if (objectCursor instanceof View) {
                strongViewTarget = (View) objectCursor;
                break;
            }
            i++;
        }

        // A missing view, signature, method or annotation drops the click silently; nothing is
        // forwarded.
        if (strongViewTarget != null) {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            if (signature != null) {
                Method method = signature.getMethod();
                if (method != null && method.isAnnotationPresent(SingleClickCheck.class)) {
                    // The annotation's value is passed to isFastClick together with the view, and
                    // the click is forwarded only when that returns false.
                    if (!ViewClickChecker.isFastClick(strongViewTarget, method.getAnnotation(SingleClickCheck.class).value())) {
                        handleClick(self, v, proceedingJoinPoint);
                    }

                }
            }
        }
    }

    @Override
    @SingleClickCheck
    public void onClick(View view) {
        Tracker.onClick(view);
        // This listener is passed as both the executing object and the target, and the view is the
        // only argument.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        handleClickWithSingleClickCheck(this, view, linkClosureAndJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
    }
}

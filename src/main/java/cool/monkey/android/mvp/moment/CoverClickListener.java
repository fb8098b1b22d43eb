package cool.monkey.android.mvp.moment;

import android.view.View;

import bb.b_2;

import click.ViewClickChecker;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.widget.annotation.SingleClickAspect;
import cool.monkey.android.mvp.widget.annotation.SingleClickCheck;

import java.lang.reflect.Method;

import za.a_2;
import za.c_2;

/**
 * Click on a moment cover; the click passes the single-click check before it reaches the listener.
 */
class CoverClickListener implements View.OnClickListener {
    /**
     * Story and position are fixed at bind time; the listener is read from the holder when the
     * click happens.
     */
    final MomentListAdapter.AdapterHolder holder;
    final Story story;
    final int position;

    @SingleClickCheck
    @Override
    public void onClick(View v) {
        // Tracker sees every click, including ones the double-click check drops.
        Tracker.onClick(v);
        a_2 joinPoint = b_2.b(joinPointStaticPart, this, this, v);
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (c_2) joinPoint);
    }

    CoverClickListener(MomentListAdapter.AdapterHolder holder, final Story story, final int position) {
        this.holder = holder;
        this.story = story;
        this.position = position;
    }

    /**
     * Filled by the static initializer below, so it is set before any click reaches onClick.
     */
    private static a_2.a_3 joinPointStaticPart = null;

    private static void initJoinPoints() {
        b_2 factory = new b_2("MomentListAdapter.java", CoverClickListener.class);
        joinPointStaticPart = factory.e("method-execution",
                factory.d("1", "onClick", "cool.monkey.android.mvp.moment.MomentListAdapter$AdapterHolder$a",
                        "android.view.View", "v", "", "void"), 211);
    }

    static {
        initJoinPoints();
    }

    private static final void invokeListener(final CoverClickListener anno, View view, final a_2 joinPoint) {

        MomentListAdapter.MomentActionListener listener = anno.holder.listener;
        if (listener != null) {
            listener.onStoryClick(view, anno.story, anno.position);
        }
    }

    private static final void checkSingleClick(final CoverClickListener anno, View view, final a_2 joinPoint, SingleClickAspect aspect, final c_2 joinPoint2) {
        Object[] args = joinPoint2.b();
        int count = args.length;

        for (int i = 0; i < count; ++i) {
            Object o = args[i];
            if (o instanceof View) {
                View view1 = (View) o;
                ab.a_2 signature = (ab.a_2) joinPoint2.a();
                if (signature == null) {
                    return;
                }
                Method method = signature.a();
                if (method == null) {
                    return;
                }

                if (!method.isAnnotationPresent(SingleClickCheck.class)) {
                    return;
                }

                boolean passed = ViewClickChecker.isFastDoubleClick(view1, method.getAnnotation(SingleClickCheck.class).value());
                if (!passed) {
                    invokeListener(anno, view, joinPoint2);
                }
                return;
            }
        }
    }

}

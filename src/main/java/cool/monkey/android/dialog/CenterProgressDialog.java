/*
 * Shows a modal circular progress view. Progress, maximum and indeterminate mode are held in
 * fields and copied onto the view when it is created. The back key closes the dialog.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.mvp.widget.CircularProgressView;

@NBSInstrumented
public class CenterProgressDialog extends BaseFragmentDialog {
    private CircularProgressView progressView;

    private View container;
    private TextView messageView;

    /**
     * Starts as true, so unless it is changed the view is shown in indeterminate mode.
     */
    private boolean indeterminate = true;
    private int progress;
    /**
     * Zero means no maximum is pushed to the view, which then keeps its own default.
     */
    private int maxProgress;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The view comes from the base implementation, so the ids looked up below must exist in
        // the layout it inflates.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        progressView = view.findViewById(R.id.progress_view);
        this.container = view.findViewById(R.id.container);
        messageView = view.findViewById(R.id.message);

        progressView.setProgress(progress);
        // A maxProgress of 0 or less is skipped. For example, progress 30 with maxProgress 0 sets
        // only the value and leaves the view's maximum as it was.
        if (maxProgress > 0) {
            progressView.setMaxProgress(maxProgress);
        }
        progressView.setIndeterminate(indeterminate);

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissOnBack(true);
    }

}

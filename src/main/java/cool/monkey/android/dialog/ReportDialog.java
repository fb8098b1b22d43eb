/*
 * Shows a list of report reasons chosen by the source string and passes the tapped reason to a
 * ReportListener, together with the target id read from the fragment arguments. The base class
 * inflates the layout named by getLayoutId, onCreateView reads the id and wires the cancel button,
 * and onViewCreated fills the list. Choosing a reason does not close the dialog; this class closes
 * it only from the cancel button, and the listener receives the dialog instance so it can close
 * it.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ReportContentAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.ReportReason;
import cool.monkey.android.databinding.VideoChatReportLayoutBinding;

import java.util.Arrays;

@NBSInstrumented
public class ReportDialog extends BaseFragmentDialog implements AdapterView.OnItemClickListener {

    private VideoChatReportLayoutBinding binding;
    private ReportContentAdapter adapter;

    private boolean dismissible;
    private ReportListener reportListener;
    /**
     * Taken from the "id" argument; it stays 0 when there are no arguments, and Bundle.getInt also
     * returns 0 when the key is missing.
     */
    private int targetId;
    private ReportReason[] items;

    /**
     * Must be set before onViewCreated, which uses it once to pick the reason list.
     */
    private String source;

    /**
     * Reasons of 0 or below are dropped, and so is every report when no listener is set. The
     * source passed on comes from the reason item, not from the source field.
     */
    private void notifyReport(int reportReason, String source) {
        if (reportReason > 0 && reportListener != null) {
            reportListener.onReport(this, reportReason, targetId, source);
        }
    }

    @Override
    protected boolean isHostStateSaved() {
        return dismissible;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_chat_report_layout;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        // super.onCreateView inflates the layout named by getLayoutId, and the cancel button is
        // looked up in that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getInt("id");
        }

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismissInternal();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    public interface ReportListener {
        void onReport(ReportDialog dialog, int reason, int roomId, String source);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view,position);
        // The position comes from the adapter, so it indexes the list that onViewCreated passed to
        // replaceAll.
        ReportReason reason = (adapter.getItem(position));
        notifyReport(reason.getReason(), reason.source);
        NBSActionInstrumentation.onItemClickExit();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = VideoChatReportLayoutBinding.bind(view);

        setTrackingEnabled(false);
        // "pc" gives the IM/PC list, "rvc_video" gives the RVC list, and any other value,
        // including null, gives the profile list.
        if ("pc".equals(source)) {
            items = ReportReason.getIMOrPCItems();
        } else if ("rvc_video".equals(source)) {
            items = ReportReason.getRvcItems();
        } else {
            items = ReportReason.getProfileItems();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is created here, so onItemClick can fire only after onViewCreated has run.
        adapter = new ReportContentAdapter(getActivity());
        adapter.setOnItemClickListener(this);

        binding.recyclerView.setAdapter(adapter);
        adapter.replaceAll(Arrays.asList(items));
    }
}

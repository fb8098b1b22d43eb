/*
 * Debug screen that lists stored entries from LogDataStore, sorted in descending order of
 * createTimeAsId. Tabs reload the list with one entry type each, and one tab clears it. A single
 * list object, logs, is shared with LogListAdapter: initAdapter fills it with every entry, and
 * each tab handler clears and refills it in place, re-sorts it and notifies the adapter. The
 * handler then colours its own tab black_120 and the other five black_146. Tapping a row opens a
 * scrolling dialog with that entry's value and its formatted creation time. The remaining
 * overrides wrap lifecycle, touch and key events with NBS instrumentation calls.
 */
package cool.monkey.android.activity;

import app.dao.LogDataStore;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.LogListAdapter;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.databinding.ActivityLogBinding;
import cool.monkey.android.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class LogActivity extends BaseActivity {

    private ActivityLogBinding binding;
    /**
     * The initial empty list is replaced in initAdapter; after that, handlers change this object
     * in place so the list given to the adapter is the one they update.
     */
    private List<TitledValue> logs = new ArrayList<>();
    private LogListAdapter adapter;
    /**
     * Holds the text view of the most recently opened detail dialog; each new dialog overwrites
     * it.
     */
    private TextView detailText;//详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: the list and adapter are built here, before any tab or row listener that
        // reads them is attached.
        initAdapter();
        setItemClickListener();
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }


    private void bindClickListeners() {
        binding.backIcon.setOnClickListener(this::onBackClicked);
        binding.eventTab.setOnClickListener(this::onEventClicked);
        binding.httpTab.setOnClickListener(this::onHttpClicked);
        binding.socketTab.setOnClickListener(this::onSocketClicked);
        binding.clearTab.setOnClickListener(this::onClearClicked);
        binding.otherTab.setOnClickListener(this::onOtherClicked);
        binding.agoraTab.setOnClickListener(this::onAgoraClicked);
    }

    public void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each tab handler follows the same steps: clear the list, load one entry type, sort, notify
     * the adapter, then recolour the tabs.
     */
    public void onAgoraClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        // Type 5 feeds this tab; types 1, 2, 3 and 4 feed the event, HTTP, socket and other tabs.
        logs.addAll(LogDataStore.getInstance().loadByType(5));
        sortLogs(logs);
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        // Only the active tab gets black_120; the rest are reset to black_146, so the previously
        // selected tab loses its highlight.
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onEventClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataStore.getInstance().loadByType(1));
        sortLogs(logs);
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onHttpClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataStore.getInstance().loadByType(2));
        sortLogs(logs);
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSocketClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataStore.getInstance().loadByType(3));
        sortLogs(logs);
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onClearClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The on-screen list is emptied and the adapter notified before flush is called on the
        // store, and notified again afterwards. Nothing is reloaded, so the list stays empty until
        // another tab is chosen.
        logs.clear();
        adapter.notifyDataSetChanged();
        LogDataStore.getInstance().flush();
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onOtherClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logs.clear();
        logs.addAll(LogDataStore.getInstance().loadByType(4));
        sortLogs(logs);
        adapter.notifyDataSetChanged();
        binding.eventTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.httpTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.socketTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.otherTab.setTextColor(ResourceUtils.getColorById(R.color.black_120));
        binding.agoraTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        binding.clearTab.setTextColor(ResourceUtils.getColorById(R.color.black_146));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void initAdapter() {
        // The first view shows entries of every type; the returned list becomes the adapter's
        // backing list.
        logs = LogDataStore.getInstance().loadAll();
        sortLogs(logs);
        adapter = new LogListAdapter(this, logs);
        binding.logList.setAdapter(adapter);
    }

    public void setItemClickListener() {
        binding.logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes logs directly, which matches the row only while logs is the
                // list the adapter displays.
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // A new formatter on each tap; the pattern prints year, month, day, hour, minute
                // and second with unit labels after each field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                // Date(long) reads createTimeAsId as milliseconds since the epoch.
                Date date = new Date(logs.get(position).getCreateTimeAsId());
                String time = format.format(date);
                showLogDetail(logs.get(position).getValue() + " 时间为：" + time);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * Collections.sort reorders the given list in place, so callers pass the shared list and then
     * notify the adapter.
     */
    public void sortLogs(List<TitledValue> logs) {
        Collections.sort(logs, new Comparator<TitledValue>() {
            @Override
            public int compare(TitledValue lhs, TitledValue rhs) {
                // Each value is compared as its decimal text, with rhs before lhs, which makes the
                // order descending. For example, with 1700 and 1800, "1800".compareTo("1700") is
                // positive, so 1800 comes first.
                String rhsId = String.valueOf(rhs.createTimeAsId);
                String lhsId = String.valueOf(lhs.createTimeAsId);
                return rhsId.compareTo(lhsId);
            }
        });
    }

    private void showLogDetail(String detail) {
        // Inflated without a parent; the builder attaches it to the dialog through setView.
        View sexSelectView = LayoutInflater.from(this).inflate(R.layout.dialog_log_detail, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(sexSelectView);
        // show() runs before the text is filled in; the dialog displays this same inflated view,
        // so setting the text afterwards still updates what is on screen.
        builder.show();
        detailText = sexSelectView.findViewById(R.id.tv_log_dialog);
        // Lets long entry values scroll inside the dialog's text view.
        detailText.setMovementMethod(new ScrollingMovementMethod());
        detailText.setText(detail);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the gesture for instrumentation, then returns the superclass dispatch result.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the superclass call with begin/end instrumentation
        // hooks; onStop only reports the stop before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}

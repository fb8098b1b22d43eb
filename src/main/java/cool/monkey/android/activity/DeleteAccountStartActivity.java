package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;

/**
 * Entry of account deletion: says what deleting the account means, then either continues to the
 * reason step (DeleteAccountMiddleActivity) or backs out. Its views are bound by
 * DeleteAccountStartActivity_ViewBinding.
 */
@NBSInstrumented
public class DeleteAccountStartActivity extends BaseInviteCallActivity {
    ImageView mBack;
    TextView mDelete;
    TextView mCancel;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_start);
        unbinder = ButterKnife.bind(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    public void onBackClicked() {
        finish();
    }

    // The reason step continues the deletion; this screen stays below it, so backing out of the
    // reason step returns here.
    public void onDeleteClicked() {
        startActivity(new Intent(this, DeleteAccountMiddleActivity.class));
    }

    public void onCancelClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

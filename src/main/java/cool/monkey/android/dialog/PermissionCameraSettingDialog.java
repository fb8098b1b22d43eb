/*
 * Shows a prompt whose one button opens this app's details page in system settings and then
 * dismisses. The binding is inflated in onCreateView and the button is wired in onViewCreated, so
 * the binding exists before the listener runs.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogCameraSettingPermissionBinding;

@NBSInstrumented
public class PermissionCameraSettingDialog extends BaseFragmentDialog {
  private DialogCameraSettingPermissionBinding binding;

  /**
   * Needs the binding, so it runs from onViewCreated.
   */
  private void bindClickListener() {
    binding.settingsButton.setOnClickListener(this::onSettingsClicked);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_camera_setting_permission;
  }

  /**
   * Opens settings first and then dismisses. Nothing here waits for or checks any permission
   * result.
   */
  public void onSettingsClicked(View view) {
    NBSActionInstrumentation.onClickEventEnter(view);
    // launchAppDetailsSettings from the utilcode library opens this app's details screen in system
    // settings.
    PermissionUtils.launchAppDetailsSettings();
    dismissInternal();
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = DialogCameraSettingPermissionBinding.inflate(inflater, container, false);
    RelativeLayout root = binding.getRoot();
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return root;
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
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindClickListener();
  }
}

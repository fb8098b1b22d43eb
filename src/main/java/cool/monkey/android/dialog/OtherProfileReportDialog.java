/*
 * Lists report reasons and, when one is tapped, sends a report about another user to the server.
 * Callers set the conversation, the target user, the source and the listener before the view is
 * created. onViewCreated picks the reason list from fromIm and fills the adapter, and onItemClick
 * passes the chosen reason to submitReport. submitReport resolves the target, logs stats, notifies
 * onReportStart and enqueues the request. The Retrofit callback then shows a toast and, on
 * success, posts UserReportedEvent and dismisses; on failure the dialog stays open for another
 * pick.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.R;
import cool.monkey.android.adapter.ReportContentAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.ReportReason;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.databinding.DialogOtherProfileReportBinding;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class OtherProfileReportDialog extends BaseFragmentDialog
    implements AdapterView.OnItemClickListener {
  /**
   * onReportStart fires before the request is sent. onReportSuccess fires only after a successful
   * response for a conversation that is not global.
   */
  static public interface ReportListener {
    void onReportSuccess();

    void onReportStart();
  }

  private DialogOtherProfileReportBinding binding;

  private ReportContentAdapter adapter;

  private RichConversation conversation;
  private String source;

  /**
   * Chooses both the reason list and the request scene, and is set only through setConversation.
   */
  private boolean fromIm;
  private boolean submitted;

  private ReportReason[] items;

  private ReportListener listener;
  private UserProfile reportedUser;

  private void bindBackClick() {
    binding.backButton.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      onBackClicked(view);
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  /**
   * Needs items, so it runs after onViewCreated has chosen them.
   */
  private void setupList() {
    binding.reasonList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new ReportContentAdapter(getActivity());
    adapter.setOnItemClickListener(this);
    adapter.replaceAll(Arrays.asList(items));
    binding.reasonList.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_other_profile_report;
  }

  public void onBackClicked(View view) {
    dismissInternal();
  }

  /**
   * reasonValue goes to the server, while reasonKey is used only for the stats log.
   */
  public void submitReport(int reasonValue, String reasonKey) {
    // reportedUser wins over the conversation's user. If neither gives a profile, the failure
    // toast shows, the dialog closes and nothing is sent.
    UserProfile peerInfo = reportedUser != null ? reportedUser : conversation == null ? null : conversation.getUser();
    if (peerInfo == null) {
      ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.room_report_failed));
      dismissInternal();
      return;
    }

    // Without a current user, the report is dropped the same way as a missing target.
    CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
    if (user == null) {
      ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.room_report_failed));
      dismissInternal();
      return;
    }

    // Any profile for which isMale is false is logged as "F".
    String gender = peerInfo.isMale() ? "M" : "F";
    ProfileStats.reportUserReport(source, peerInfo.getAppName(), gender,
        String.valueOf(peerInfo.getUserId()), reasonKey);

    // Called before the network call, so it also fires for reports that later fail.
    if (listener != null) {
      listener.onReportStart();
    }

    // final so the anonymous callback can use it.
    final long userId = peerInfo.getUnionUid();
    RoomReportRequest request = new RoomReportRequest();
    // IM reports use scene 3, and every other report uses scene 4.
    if (fromIm) {
      request.setScene(3);
    } else {
      request.setScene(4);
    }
    request.setReason(reasonValue);
    request.setTargetUnionUid(String.valueOf(userId));
    request.setAppId(String.valueOf(peerInfo.getAppType()));
    HSeriesApiEndpointClient.getApiService().commonReport(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
      @Override
      public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
        // For a global conversation, success toasts, posts the event and dismisses but skips
        // onReportSuccess. Failure toasts and the method returns early.
        if (conversation != null && conversation.isGlobal()) {
          if (ResponseChecks.isSuccessful(response)) {
            ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.report_success));
            // The event takes an int, so the long union uid is narrowed by the cast. The
            // hashCode() is that of this Callback instance.
            UserReportedEvent.post((int) userId, hashCode());

            dismissInternal();
          } else {
            ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.room_report_failed));
          }
          return;
        }

        if (ResponseChecks.isSuccessful(response)) {
          ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.report_success));
          UserReportedEvent.post((int) userId, hashCode());

          if (listener != null) {
            listener.onReportSuccess();
          }
          dismissInternal();
        } else {
          ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.room_report_failed));
        }
      }

      // A transport failure only toasts, and the dialog stays open.
      @Override
      public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
        ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.room_report_failed));
      }
    });
  }

  public void markSubmitted() {
    submitted = true;
  }

  /**
   * Must be called before the view is created for fromIm to pick the reason list.
   */
  public void setConversation(RichConversation conversation, boolean fromIm) {
    this.conversation = conversation;
    this.fromIm = fromIm;
  }

  public void setListener(ReportListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = DialogOtherProfileReportBinding.inflate(inflater, container, false);
    RelativeLayout root = binding.getRoot();
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * The item's numeric reason becomes reasonValue, and its source field becomes the stats key.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSActionInstrumentation.onItemClickEnter(view, position);
    ReportReason item = adapter.getItem(position);
    submitReport(item.getReason(), item.source);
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
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The list is chosen again on each view creation, so it follows fromIm at that moment.
    if (fromIm) {
      this.items = ReportReason.getIMOrPCItems();
    } else {
      this.items = ReportReason.getProfileItems();
    }

    setupList();
    bindBackClick();
  }

  public void setReportedUser(UserProfile reportedUser) {
    this.reportedUser = reportedUser;
  }

  public void markReportSent() {
    this.markSubmitted();
  }

  public void setSource(String source) {
    this.source = source;
  }
}

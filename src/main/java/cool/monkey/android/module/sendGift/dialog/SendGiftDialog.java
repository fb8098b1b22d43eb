/*
 * Gift picker dialog: once the view exists it binds the layout, subscribes to reconnect events and
 * the shared gift-data observer, and fills the tab view with gift lists. Picking a gift reports it
 * to GiftSelectListener and dismisses; the close button reports onCloseRequested and dismisses. A
 * network-error panel shows when offline with no gifts loaded and hides when data arrives or the
 * connection returns. onDestroyView unsubscribes, persists red-dot state and empties the gift
 * cache.
 */
package cool.monkey.android.module.sendGift.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.databinding.DialogGiftsChooseBinding;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.data.GiftInfo;
import cool.monkey.android.util.ClickGuard;

import app.gift2.GiftDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SendGiftDialog extends GiftBaseDialog {
  private DialogGiftsChooseBinding binding;

  public interface GiftSelectListener {
    void onGiftSelected(Gift gift);

    void onCloseRequested();
  }


  /**
   * Gift lists received while the view is up; setupGiftTabs only tests it for emptiness and
   * onDestroyView clears it.
   */
  private List<List<GiftInfo>> gifts = new ArrayList<>();
  private GiftSelectListener listener;


  private int lastTabPosition;

  /**
   * True between onViewCreated and onDestroyView; the observer and the event handler do nothing
   * outside that span.
   */
  private boolean viewReady;
  private GiftDataHelper.GiftListObserver giftListObserver = new GiftDataHelper.GiftListObserver() {
    @Override
    public void onDataChanged(List<List<GiftInfo>> listsData, List<List<GiftInfo>> setsData) {
      if (viewReady && binding.giftTabs != null) {
        binding.giftTabs.setData(listsData, setsData);
        if (binding.netError.getRoot().getVisibility() == View.VISIBLE) {
          binding.netError.getRoot().setVisibility(View.GONE);
        }
        gifts.addAll(listsData);
      }
    }

    @Override
    public void onLoadFailed() {
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_gifts_choose;
  }

  private void setupCloseButton() {
    binding.secondList.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      closeDialog();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  /**
   * Reads the binding, so it works only after onViewCreated.
   */
  public void setCoinCount(int coinCount) {
    TextView text = binding.text;
    if (text == null) {
      return;
    }
    text.setText(String.valueOf(coinCount));
  }

  private void setupGiftTabs() {
    binding.giftTabs.setShowTabSets(false);
    // Double taps and clicks without a listener are ignored; any other click dismisses, but only
    // Gift items reach onGiftSelected.
    binding.giftTabs.setOnItemClickListener((view, position, info) -> {
      if (ClickGuard.isDoubleClick() || listener == null) {
        return;
      }
      if (info.getItem() instanceof Gift) {
        Gift gift = (Gift) info.getItem();
        listener.onGiftSelected(gift);
      }
      dismiss();
    });
    GiftDataHelper.getInstance().addGiftListObserver(giftListObserver);
    // The catalogue is fetched the first time the picker needs it; the observer then gets it.
    if (GiftDataHelper.getInstance().getGiftListTable() == null) {
      GiftDataHelper.getInstance().reloadData();
    }
    setCoinCount(CurrentUserManager.getInstance().getGems());
    binding.giftTabs.setFirstTabDotVisible(GiftDataHelper.getInstance().getListRedDotCount() > 0);
    binding.giftTabs.setSecondTabDotVisible(
        GiftDataHelper.getInstance().getSetsRedDotCount() > 0);
    // The panel appears only when offline and no list has reached the observer yet.
    if (!NetWorkStateManager.isConnected() && gifts.isEmpty()) {
      binding.netError.getRoot().setVisibility(View.VISIBLE);
    }

  }

  /**
   * ClickGuard drops repeated taps so onCloseRequested fires once per close.
   */
  public void closeDialog() {
    if (ClickGuard.isDoubleClick()) {
      return;
    }
    if (listener != null) {
      listener.onCloseRequested();
    }
    dismiss();
  }

  /**
   * Runs on the main thread, so it may change views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveReConnectSuccessEvent(ReConnectSuccessEvent event) {
    if (viewReady && binding.netError != null && binding.netError.getRoot()
        .getVisibility() == View.VISIBLE) {
      binding.netError.getRoot().setVisibility(View.GONE);
    }
  }

  public void setGiftSelectListener(GiftSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDestroyView() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    GiftDataHelper.getInstance().setOnGiftRedDotChangeLisener(null);
    GiftDataHelper.getInstance().removeGiftInfoObserver(giftListObserver);
    // Cleared before the helper calls below so late callbacks no longer touch the binding.
    viewReady = false;
    if (binding.giftTabs != null) {
      binding.giftTabs.clearRedDot();
      lastTabPosition = binding.giftTabs.getCurrentPosition();
    } else {
      lastTabPosition = 0;
    }
    // Red-dot ids are saved after the tabs clear their dots, and gifts is emptied so the next view
    // starts with none.
    GiftDataHelper.getInstance().saveRedDotListIds();
    GiftDataHelper.getInstance().saveRedDotSetsIds();
    gifts.clear();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = DialogGiftsChooseBinding.bind(view);
    viewReady = true;
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Back dismisses this dialog, and a touch reaching the root closes it.
    setCustomBackEnabled(false);
    setCanceledOnTouchOutside(true);
    setupGiftTabs();
    setupCloseButton();

  }

}

/*
 * Drives a bar, bound from an existing view, that counts down the match time limit, shows a gem
 * icon when the user's gems are below a given amount, and briefly shows a gem hint. show starts
 * the countdown and must run before showCoinsHint, which formats the amount show stored. release
 * stops the timer and any pending hint hide, then hides the bar.
 */
package cool.monkey.android.mvp.widget;

import android.os.CountDownTimer;
import android.view.View;

import cool.monkey.android.R;
import cool.monkey.android.databinding.LtChatPcgBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchConfigHelper;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.TimeUtils;

public class MatchTimeBarController {
  private CountDownTimer timer;
  private LtChatPcgBinding binding;
  private View rootView;
  private TimeBarListener listener;
  private int amount;


  public MatchTimeBarController(View rootView) {
    this.rootView = rootView;
    this.binding = LtChatPcgBinding.bind(rootView);

    binding.iconImage.setOnClickListener(v -> {
      handleClick();
    });
  }

  /**
   * A null timer, meaning show never ran, is skipped.
   */
  public void release() {
    if (timer != null) {
      timer.cancel();
    }
    if (binding.secondText != null) {
      binding.secondText.removeCallbacks(hideRunnable);
    }
    rootView.setVisibility(View.GONE);
  }


  public void handleClick() {
    // Taps that ClickGuard reports as double clicks are dropped before the listener sees them.
    if (ClickGuard.isDoubleClick()) {
      return;
    }
    if (this.listener != null) {
      this.listener.onBarClick();
    }
  }


  public void setListener(TimeBarListener listener) {
    this.listener = listener;
  }


  public void show(int amount) {
    this.amount = amount;
    rootView.setVisibility(View.VISIBLE);

    final int currentHas = CurrentUserManager.getInstance().getGems();
    final int countdown = MatchConfigHelper.getInstance().getTimeLimitSeconds();
    binding.firstLayout.setVisibility(View.VISIBLE);
    binding.iconImage.setVisibility((currentHas >= amount ? View.GONE : View.VISIBLE));

    // Cancels any previous countdown, so repeated show calls never leave two timers updating the
    // text.
    if (timer != null) {
      timer.cancel();
    }
    // Seconds from the match config become milliseconds; 60 s gives a 60000 ms timer ticking each
    // second. onFinish notifies the listener, then hides the first layout.
    timer = new CountDownTimer(countdown * 1000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        binding.firstText.setText(TimeUtils.formatMinutesSeconds(millisUntilFinished));
      }

      @Override
      public void onFinish() {
        if (listener != null) {
          listener.onTimeUp();
        }
        if (binding.firstLayout != null) binding.firstLayout.setVisibility(View.GONE);
      }
    };
    timer.start();

    StatsUtil.logEvent("MATCH_TIME_LIMIT_BAR_SHOW", "gem_enough", (currentHas >= amount ? "is true" : "is false"));
  }

  public void showCoinsHint() {
    binding.secondText.setVisibility(View.VISIBLE);
    binding.secondText.setText(ResourceUtils.getFormattedString(R.string.match_matching_gems, amount));
    TextSpans.replaceWithImage(binding.secondText, "[coins]", R.drawable.icon_gem_18, DimenUtils.dpToPixel(20), DimenUtils.dpToPixel(20));
    // Removing the pending hide first means each call restarts the 3-second window, so an earlier
    // hide cannot cut it short.
    binding.secondText.removeCallbacks(hideRunnable);
    binding.secondText.postDelayed(hideRunnable, 3000);
  }

  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      if (binding.secondText != null) binding.secondText.setVisibility(View.GONE);
    }
  };

  public interface TimeBarListener {
    void onBarClick();
    void onTimeUp();
  }
}

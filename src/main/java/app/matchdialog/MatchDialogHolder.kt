/*
 * Keeps one lazily created instance of each match-screen dialog or fragment per holder and hands
 * it to callers, wiring listeners that call back into the presenter or its view. Each public
 * configure or provide method fetches the cached instance through a private getter, which runs the
 * companion factory on first access. It then applies the caller's flags and listener and returns
 * that same object. Because instances are reused, every configure call overwrites the listener and
 * settings left by the previous call. Nothing here shows a dialog; displaying the returned object
 * is up to the caller.
 */
package app.matchdialog

import listener.DontIgnorePeopleDismissListener
import listener.LaunchNoticeListener
import listener.ReceiveErrorListener
import listener.RequestErrorListener
import listener.TimeOutListener
import listener.TwoPInvitedQuitListener
import app.model.launchnotice.LaunchNoticeResponse
import android.view.View
import app.match.VideoMatchView
import cool.monkey.android.dialog.AutoAcceptGuideDialog
import cool.monkey.android.dialog.CommitDialog
import cool.monkey.android.dialog.DontIngorePeopleDialog
import cool.monkey.android.dialog.LaunchNoticeDialog
import cool.monkey.android.dialog.MatchReceiveErrorDialog
import cool.monkey.android.dialog.MatchRequestErrorDialog
import cool.monkey.android.dialog.NewCommitDialog
import cool.monkey.android.dialog.SafetyTipDialog
import cool.monkey.android.dialog.SecurityDialog
import cool.monkey.android.dialog.TimeOutDialog
import cool.monkey.android.dialog.TwoPInviteBusyDialog
import cool.monkey.android.dialog.TwoPInviteOfflineDialog
import cool.monkey.android.dialog.TwoPInvitedQuitDialog
import cool.monkey.android.module.ads.dialog.UnlimitedRvcAdCompleteDialog
import cool.monkey.android.module.ads.dialog.UnlimitedRvcAdRewardFinishDialog
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter
import cool.monkey.android.mvp.video.view.MatchRiskFragment
import cool.monkey.android.util.ResourceUtils

/**
 * presenter receives callbacks from most of the listeners built here, while presenterView is used
 * by the listeners and handlers that update the screen directly.
 */
class MatchDialogHolder(
  private val presenter: VideoMatchPresenter,
  private val presenterView: VideoMatchView,
) {
  /**
   * Each lazy uses Kotlin's default synchronized mode, so its factory runs at most once per holder
   * even on concurrent first access, and the instance then lives as long as the holder.
   */
  private val commitDialogLazy = lazy {
    createCommitDialog()
  }
  private val matchRequestErrorDialogLazy = lazy {
    createMatchRequestErrorDialog()
  }
  private val launchNoticeDialogLazy = lazy {
    createLaunchNoticeDialog()
  }
  private val matchReceiveErrorDialogLazy = lazy {
    createMatchReceiveErrorDialog()
  }
  private val timeOutDialogLazy = lazy {
    createTimeOutDialog()
  }
  private val dontIngorePeopleDialogLazy = lazy {
    createDontIngorePeopleDialog()
  }
  private val unlimitedRvcAdCompleteDialogLazy = lazy {
    createUnlimitedRvcAdCompleteDialog()
  }
  private val unlimitedRvcAdRewardFinishDialogLazy = lazy {
    createUnlimitedRvcAdRewardFinishDialog()
  }
  private val autoAcceptGuideDialogLazy = lazy {
    createAutoAcceptGuideDialog()
  }
  private val twoPInviteBusyDialogLazy = lazy {
    createTwoPInviteBusyDialog()
  }
  private val twoPInvitedQuitDialogLazy = lazy {
    createTwoPInvitedQuitDialog()
  }
  private val twoPInviteOfflineDialogLazy = lazy {
    createTwoPInviteOfflineDialog()
  }
  private val newCommitDialogLazy = lazy {
    createNewCommitDialog()
  }
  private val securityDialogLazy = lazy {
    createSecurityDialog()
  }
  private val safetyTipDialogLazy = lazy {
    createSafetyTipDialog()
  }
  private val matchRiskFragmentLazy = lazy {
    createMatchRiskFragment()
  }

  /**
   * The private getters are the only path to the lazies; repeated calls return the same instance
   * and never create a new one.
   */
  private fun getLaunchNoticeDialog(): LaunchNoticeDialog {
    return launchNoticeDialogLazy.value
  }

  private fun getNewCommitDialog(): NewCommitDialog {
    return newCommitDialogLazy.value
  }

  private fun getMatchReceiveErrorDialog(): MatchReceiveErrorDialog {
    return matchReceiveErrorDialogLazy.value
  }

  private fun getMatchRequestErrorDialog(): MatchRequestErrorDialog {
    return matchRequestErrorDialogLazy.value
  }

  private fun getMatchRiskFragment(): MatchRiskFragment {
    return matchRiskFragmentLazy.value
  }

  private fun getSafetyTipDialog(): SafetyTipDialog {
    return safetyTipDialogLazy.value
  }

  private fun getSecurityDialog(): SecurityDialog {
    return securityDialogLazy.value
  }

  private fun getTimeOutDialog(): TimeOutDialog {
    return timeOutDialogLazy.value
  }

  private fun getCommitDialog(): CommitDialog {
    return commitDialogLazy.value
  }

  private fun getTwoPInvitedQuitDialog(): TwoPInvitedQuitDialog {
    return twoPInvitedQuitDialogLazy.value
  }

  private fun getUnlimitedRvcAdCompleteDialog(): UnlimitedRvcAdCompleteDialog {
    return unlimitedRvcAdCompleteDialogLazy.value
  }

  private fun getUnlimitedRvcAdRewardFinishDialog(): UnlimitedRvcAdRewardFinishDialog {
    return unlimitedRvcAdRewardFinishDialogLazy.value
  }

  private fun getAutoAcceptGuideDialog(): AutoAcceptGuideDialog {
    return autoAcceptGuideDialogLazy.value
  }

  private fun getDontIngorePeopleDialog(): DontIngorePeopleDialog {
    return dontIngorePeopleDialogLazy.value
  }

  /**
   * Installs a fresh ReceiveErrorListener carrying the retry flag on every call, replacing any
   * earlier one; the getter runs three times but always resolves to one dialog.
   */
  fun configureMatchReceiveErrorDialog(retry: Boolean, dismissible: Boolean): MatchReceiveErrorDialog {
    getMatchReceiveErrorDialog().setListener(
      ReceiveErrorListener(
        presenter,
        retry,
      ),
    )
    getMatchReceiveErrorDialog().setDismissible(dismissible)
    return getMatchReceiveErrorDialog()
  }

  /**
   * Unlike the receive-error variant, the retry flag goes to the dialog itself and the listener
   * holds only the presenter; the flags are set before the listener.
   */
  fun configureMatchRequestErrorDialog(retryable: Boolean, dismissible: Boolean): MatchRequestErrorDialog {
    getMatchRequestErrorDialog().setRetryable(retryable)
    getMatchRequestErrorDialog().setDismissible(dismissible)
    getMatchRequestErrorDialog().setListener(RequestErrorListener(presenter))
    return getMatchRequestErrorDialog()
  }

  /**
   * Provide methods return the cached instance without touching its listeners or settings, so any
   * state left by an earlier caller remains.
   */
  fun provideMatchRiskFragment(): MatchRiskFragment {
    return getMatchRiskFragment()
  }

  fun provideSafetyTipDialog(): SafetyTipDialog {
    return getSafetyTipDialog()
  }

  fun provideSecurityDialog(): SecurityDialog {
    return getSecurityDialog()
  }

  /**
   * flag is passed into the TimeOutListener together with the presenter, while dismissAllowed is
   * set on the dialog itself.
   */
  fun configureTimeOutDialog(flag: Boolean, dismissAllowed: Boolean): TimeOutDialog {
    getTimeOutDialog().setTimeOutListener(TimeOutListener(presenter, flag))
    getTimeOutDialog().setDismissAllowed(dismissAllowed)
    return getTimeOutDialog()
  }

  /**
   * Applies fixed values through the chained setters on each call and attaches no listener, so the
   * dialog's button behaviour is whatever CommitDialog itself provides.
   */
  fun configureCommitDialog(): CommitDialog {
    getCommitDialog()
      .setTitleRes(2131952376)
      .setMessageRes(2131952375)
      .setLeftButtonTextRes(2131952374)
    return getCommitDialog()
  }

  /**
   * flag and timeMillis are captured in a new quit listener along with the view and the presenter,
   * replacing the previous listener on each call.
   */
  fun configureTwoPInvitedQuitDialog(flag: Boolean, timeMillis: Long): TwoPInvitedQuitDialog {
    getTwoPInvitedQuitDialog().setQuitListener(TwoPInvitedQuitListener(presenterView, presenter, flag, timeMillis))
    return getTwoPInvitedQuitDialog()
  }

  fun provideUnlimitedRvcAdCompleteDialog(): UnlimitedRvcAdCompleteDialog {
    return getUnlimitedRvcAdCompleteDialog()
  }

  fun provideUnlimitedRvcAdRewardFinishDialog(): UnlimitedRvcAdRewardFinishDialog {
    return getUnlimitedRvcAdRewardFinishDialog()
  }

  /**
   * Unlike the other provide methods, this one reinstalls a listener on every call; the lambda
   * asks the presenter to reload user settings.
   */
  fun provideAutoAcceptGuideDialog(): AutoAcceptGuideDialog {
    getAutoAcceptGuideDialog().setListener {
      presenter.loadUserSettings()
    }
    return getAutoAcceptGuideDialog()
  }

  /**
   * Dismissal is reported to the view through DontIgnorePeopleDismissListener, and the
   * outside-touch flag is applied after the listener is set.
   */
  fun configureDontIngorePeopleDialog(cancelableOnTouchOutside: Boolean): DontIngorePeopleDialog {
    getDontIngorePeopleDialog().setDismissListener(DontIgnorePeopleDismissListener(presenterView))
    getDontIngorePeopleDialog().setCancelableOnTouchOutside(cancelableOnTouchOutside)
    return getDontIngorePeopleDialog()
  }

  /**
   * A null notice is passed unchanged to setNotice; this listener reports to the view rather than
   * to the presenter.
   */
  fun configureLaunchNoticeDialog(notice: LaunchNoticeResponse?): LaunchNoticeDialog {
    getLaunchNoticeDialog().setListener(LaunchNoticeListener(presenterView))
    getLaunchNoticeDialog().setNotice(notice)
    return getLaunchNoticeDialog()
  }

  /**
   * Creates a new anonymous listener on every call, replacing the previous one; only the secondary
   * click is overridden, and the other callbacks keep SimpleActionListener's behaviour.
   */
  fun configureNewCommitDialog(): NewCommitDialog {
    getNewCommitDialog()
      .setTitle(ResourceUtils.getStringById(2131954200))
      .setSubtitle(ResourceUtils.getStringById(2131952310))
      .setSecondaryText(2131952066)
      .setPrimaryText(2131954066)
      .setListener(object: NewCommitDialog.SimpleActionListener() {
        // The refreshing indicator is shown first, then the base result is returned, so the
        // decision of the base handler for this click is kept.
        override fun onSecondaryClick(dialog: NewCommitDialog, view: View): Boolean {
          presenterView.showRefreshing()
          return super.onSecondaryClick(dialog, view)
        }
      })
    return getNewCommitDialog()
  }

  /**
   * Each factory takes no arguments and is called only from the lazy initializers above, so it
   * runs at most once per holder.
   */
  companion object {
    private fun createAutoAcceptGuideDialog(): AutoAcceptGuideDialog {
      return AutoAcceptGuideDialog()
    }

    private fun createDontIngorePeopleDialog(): DontIngorePeopleDialog {
      return DontIngorePeopleDialog()
    }

    private fun createLaunchNoticeDialog(): LaunchNoticeDialog {
      return LaunchNoticeDialog()
    }

    private fun createNewCommitDialog(): NewCommitDialog {
      return NewCommitDialog()
    }

    private fun createMatchReceiveErrorDialog(): MatchReceiveErrorDialog {
      return MatchReceiveErrorDialog()
    }

    private fun createMatchRequestErrorDialog(): MatchRequestErrorDialog {
      return MatchRequestErrorDialog()
    }

    private fun createMatchRiskFragment(): MatchRiskFragment {
      return MatchRiskFragment()
    }

    private fun createSafetyTipDialog(): SafetyTipDialog {
      return SafetyTipDialog()
    }


    private fun createSecurityDialog(): SecurityDialog {
      return SecurityDialog()
    }

    private fun createTimeOutDialog(): TimeOutDialog {
      return TimeOutDialog()
    }

    private fun createCommitDialog(): CommitDialog {
      return CommitDialog()
    }

    private fun createTwoPInviteBusyDialog(): TwoPInviteBusyDialog {
      return TwoPInviteBusyDialog()
    }

    private fun createTwoPInviteOfflineDialog(): TwoPInviteOfflineDialog {
      return TwoPInviteOfflineDialog()
    }

    private fun createTwoPInvitedQuitDialog(): TwoPInvitedQuitDialog {
      return TwoPInvitedQuitDialog()
    }

    private fun createUnlimitedRvcAdCompleteDialog(): UnlimitedRvcAdCompleteDialog {
      return UnlimitedRvcAdCompleteDialog()
    }

    private fun createUnlimitedRvcAdRewardFinishDialog(): UnlimitedRvcAdRewardFinishDialog {
      return UnlimitedRvcAdRewardFinishDialog()
    }
  }
}

/*
 * A dismissible dialog shown over a blurred match; tapping its text tells the presenter a face was
 * detected, then closes the dialog. setPresenter must be called before that tap, because the
 * lateinit presenter is read only inside the click handler.
 */
package cool.monkey.android.mvp.video.view

import android.os.Bundle
import android.view.View

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.FragmentMatchBlurBinding
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter

class MatchBlurFragment : BaseFragmentDialog() {
    private lateinit var videoChatPresenter: VideoMatchPresenter

    private lateinit var binding: FragmentMatchBlurBinding

    override fun getLayoutId() = R.layout.fragment_match_blur

    fun setPresenter(presenter: VideoMatchPresenter) {
        videoChatPresenter = presenter
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMatchBlurBinding.bind(view)

        binding.textView.setOnClickListener {
            videoChatPresenter.onDetectedFace()
            dismiss()
        }

        // The risk dialog passes false here; this one can be closed with back, which does not
        // notify the presenter.
        setDismissOnBack(true)
    }
}

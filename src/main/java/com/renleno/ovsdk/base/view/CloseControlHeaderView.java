/*
 * Black header bar that inflates a layout found by resource name and binds its feedback button,
 * close icon and countdown text, plus two countdown strings. All binding runs once from the
 * constructor through initViews, so the public fields are filled before any getter is used.
 * Resources are resolved at run time through ResourceUtils by name and type, not through compiled
 * R constants.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import resutil.ResourceUtils;

/**
 * Header with close button, feedback button and countdown text
 */
public class CloseControlHeaderView extends RelativeLayout {
    public DismissIconView closeImageView;
    public ViewGroup feedbackButton;
    public TextView countdownText;
    /**
     * Only written by setDuration; nothing in this class reads it.
     */
    public long duration;
    /**
     * Empty until initViews replaces both texts with string resources.
     */
    public String rewardedCountdownText = "";
    public String rewardedFinishText = "";

    public CloseControlHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * initialization
     */
    public final void initViews() {
        setBackgroundColor(Color.parseColor("#000000"));

        int resource;
        {
            resource = ResourceUtils.getResourceId(getContext(), "myoffer_close_header_view", "layout");
        }
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(resource, this);

        // One id variable is reused for every lookup below, views and strings alike.
        int id;
        {
            id = ResourceUtils.getResourceId(getContext(), "myoffer_feedback_ll_nobg_id", "id");
        }
        feedbackButton = findViewById(id);

        {
            id = ResourceUtils.getResourceId(getContext(), "myoffer_btn_close_ch_id", "id");
        }
        // Generic findViewById infers DismissIconView here, so a view of another type under this
        // id throws ClassCastException on assignment.
        closeImageView = findViewById(id);

        {
            id = ResourceUtils.getResourceId(getContext(), "myoffer_tv_countdown_text", "id");
        }
        countdownText = findViewById(id);

        {
            id = ResourceUtils.getResourceId(getContext(), "myoffer_count_down_to_rewarded", "string");
            rewardedCountdownText = getContext().getString(id);
        }

        {
            id = ResourceUtils.getResourceId(getContext(), "myoffer_count_down_finish_rewarded", "string");
            rewardedFinishText = getContext().getString(id);
        }
    }


    /**
     * get close imageview
     *
     * @return DismissIconView
     */
    public DismissIconView getCloseImageView() {
        return closeImageView;
    }


    /**
     * get feedback Button
     *
     * @return ViewGroup
     */
    public ViewGroup getFeedbackButton() {
        return feedbackButton;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

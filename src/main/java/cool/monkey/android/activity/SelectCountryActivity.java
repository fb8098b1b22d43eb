/*
 * Shows the countries from CountryCodeHelper in a RecyclerView with a sticky section header and
 * returns the tapped Country to the caller. onCreate binds the layout, fills the list once through
 * loadCountries and showCountries, and then attaches a scroll listener that keeps titleLabel in
 * step with the rows beneath it. Picking a row sets RESULT_OK with the country under "data", while
 * a flagImage tap leaves without a result. Both exits go through finishSelf, which plays a
 * slide-out animation.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SelectCountryAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.Country;
import cool.monkey.android.databinding.ActivitySelectCountryCodeBinding;
import cool.monkey.android.helper.CountryCodeHelper;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;

import java.util.List;

/**
 * 选择国家界面
 */
@NBSInstrumented
public class SelectCountryActivity extends BaseInviteCallActivity {

    /**
     * Assigned only when showCountries receives a non-empty list; otherwise it stays null.
     */
    private SelectCountryAdapter adapter;

    private ActivitySelectCountryCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCountryCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        loadCountries();
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initListeners() {
        binding.countryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The child at the list's top-left corner decides the header text in titleLabel. The text
                // is replaced only when it differs, and children without a content description
                // leave it unchanged.
                View stickyInfoView = recyclerView.findChildViewUnder(0f, 0f);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    if (!TextUtils.equals(binding.titleLabel.getText(), stickyInfoView.getContentDescription())) {
                        binding.titleLabel.setText(stickyInfoView.getContentDescription());
                    }
                }
                // the item just below the sticky header pushes it up when it starts a new section
                View transInfoView = recyclerView.findChildViewUnder(0f, binding.titleLabel.getHeight() + 1);
                // The tag must be an Integer for this cast. With tag 1 and the child's top still
                // below 0, titleLabel is offset by top minus its height, e.g. top 30 with a 48 px header
                // gives -18. Tag 2, or a top at or above 0, resets the offset. Other tags leave it
                // as is.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop();
                    if (transViewStatus == 1) {
                        if (dealtY > 0) {
                            int transY = dealtY - binding.titleLabel.getMeasuredHeight();
                            binding.titleLabel.setTranslationY(transY);
                        } else {
                            binding.titleLabel.setTranslationY(0);
                        }
                    } else if (transViewStatus == 2) {
                        binding.titleLabel.setTranslationY(0);
                    }
                }
            }
        });
        // flagImage serves as the back control. It finishes without setting a result, so the
        // caller receives RESULT_CANCELED unless a result was set earlier.
        binding.flagImage.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onBackClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Reads the whole list synchronously from the CountryCodeHelper singleton and hands it to
     * showCountries.
     */
    public void loadCountries() {
        CountryCodeHelper countryCodeHelper = CountryCodeHelper.getInstance();
        showCountries(countryCodeHelper.getCountries());
    }

    public void showCountries(List<Country> countries) {
        if (binding.countryList == null) {
            return;
        }
        // A null or empty list leaves the RecyclerView with no layout manager and no adapter, so
        // nothing is drawn.
        if(countries == null || countries.isEmpty()){
            return;
        }
        // A new manager and adapter are created on each call. Items are loaded with
        // setItemsNoNotify before setAdapter, so the first layout sees them without a change
        // notification.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.countryList.setLayoutManager(layoutManager);
        adapter = new SelectCountryAdapter();
        adapter.setItemsNoNotify(countries);
        binding.countryList.setAdapter(adapter);
        adapter.setOnCountrySelectListener(new SelectCountryAdapter.CountrySelectListener() {
            @Override
            public void onCountrySelected(Country country, int position) {
                // The chosen Country is returned under "data" with RESULT_OK. Leaving through flagImage
                // sets no result.
                Intent intent = new Intent();
                intent.putExtra("data", country);
                setResult(RESULT_OK, intent);
                finishSelf();
            }
        });
    }

    public void onBackClicked() {
        finishSelf();
    }

    /**
     * Touch and key events are reported to the instrumentation before normal dispatch, and the
     * superclass result is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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

    /**
     * Stop uses a single instrumentation call placed before super, unlike the paired begin and end
     * calls of the other hooks.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


    /**
     * Returns null, so this activity supplies no lifecycle listener to its base class.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Used by both exits. The transition override right after finish() replaces the default exit
     * animation with a slide out toward the bottom.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.activity_fake_anim_out, R.anim.activity_bottom_slide_out);
    }
}

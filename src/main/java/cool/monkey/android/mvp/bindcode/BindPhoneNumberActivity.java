/*
 * Collects a phone number and a country, then asks the server to send a verification code for
 * binding that number. The country comes from CountryCodeHelper at start and from the country
 * picker afterwards. showCountry stores the country and shows its code in titleText, and
 * requestCode later reads the code back from titleText. Every edit of phoneInput runs
 * refreshNextButton, which strips plus signs, enables the send text and resizes the font. When the
 * presenter reports success through onCodeSent, the code entry screen opens, and a later
 * CloseInHouseVerifyEvent closes this screen.
 */
package cool.monkey.android.mvp.bindcode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.Country;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.databinding.ActivityBindPhoneNumberBinding;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.helper.CountryCodeHelper;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class BindPhoneNumberActivity extends BaseInviteCallActivity implements BindPhoneNumberView {
    private static final Logger logger = LoggerFactory.getLogger(BindPhoneNumberActivity.class.getSimpleName());
    /**
     * Titles for actionText, indexed by the action intent extra; with a single entry, only action
     * 0 is valid here.
     */
    int[] titleResIds = {
            R.string.bind
    };
    /**
     * Bounds for adjustTextSize, held in pixels so they compare directly with getTextSize().
     */
    float maxTextSize = DimenUtils.spToPixel(20);
    float minTextSize = DimenUtils.spToPixel(5);
    private ActivityBindPhoneNumberBinding binding;
    BindPhoneNumberPresenter presenter;
    private Country country;
    private int actionType;
    private String source;

    /**
     * Removes every '+' in the text, not just a leading one, and writes the result back with the
     * cursor at the end. Because setText fires the TextWatcher again, a nested refreshNextButton
     * call processes the cleaned text, and returning true tells the outer call to stop. Empty or
     * plus-free text returns false and leaves the field alone.
     */
    private boolean stripPlusPrefix(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        if (text.contains("+")) {
            String newText = text.replace("+", "");
            binding.phoneInput.setText(newText);
            binding.phoneInput.setSelection(newText.length());
            return true;
        }
        return false;
    }

    // Shrinks, then grows, the input text size so the number fits the available width
    private void adjustTextSize(String text) {
        Paint paint = binding.phoneInput.getPaint();
        float textWidth = paint.measureText(text);
        float textSize = binding.phoneInput.getTextSize();

        // Usable width is the view width minus 36dp; before layout the width is 0, this goes
        // negative and the size is left unchanged.
        int maxViewWidth = binding.phoneInput.getWidth() - DimenUtils.dpToPixel(18 + 18);
        if (maxViewWidth > 0) {
            // Shrinks one pixel per step, remeasuring each time. Example: with a 300px limit and
            // text measuring 320px at 40px, sizes 39, 38 and so on are tried until it fits;
            // reaching the 5sp floor sets 5sp (setTextSize(float) takes sp) and stops.
            while (textWidth > maxViewWidth) {
                textSize = textSize - 1;
                if (textSize <= minTextSize) {
                    binding.phoneInput.setTextSize(5);
                    return;
                }
                binding.phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textWidth = paint.measureText(text);
            }
            // Grows one pixel per step until the text would overflow, then steps back one pixel,
            // giving the largest size that fits, capped at 20sp.
            while (textWidth < maxViewWidth) {
                textSize = textSize + 1;
                if (textSize >= maxTextSize) {
                    binding.phoneInput.setTextSize(20);
                    return;
                }
                binding.phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textWidth = paint.measureText(text);
                if (textWidth > maxViewWidth) {
                    binding.phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
                    return;
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has this name, and setBackgroundResource(0) clears
     * the background.
     */
    @DrawableRes
    private int getIconResId(String iconName) {
        Resources resources = getResources();
        return resources.getIdentifier(iconName, "drawable", "cool.monkey.android");
    }

    /**
     * Back icon closes with the custom animation, the country row opens the picker whose result
     * comes back through onActivityResult, and subtitleText acts as the send button.
     */
    private void bindListeners() {
        binding.imageIcon.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.layoutContainer.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            ActivityNavigator.openSelectCountry(this);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.subtitleText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            requestCode();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends nothing for an empty trimmed number. The code sent is whatever titleText shows, which
     * is the last country passed to showCountry, paired with that country's locale. Loading is
     * shown only when a presenter exists, and the presenter's callbacks dismiss it.
     */
    private void requestCode() {
        if (binding.phoneInput == null) {
            return;
        }
        String phoneNumber = binding.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        String code = binding.titleText.getText().toString();
        String countryCode = country.getLocale();
        logger.debug("SendCode code : " + code + "  action : " + actionType + "  phone : " + phoneNumber);
        PhoneVerifyRequest data = new PhoneVerifyRequest(code, countryCode, phoneNumber);
        if (this.presenter != null) {
            showLoading();
            this.presenter.sendCode(data);
        }
    }

    /**
     * Null countries are ignored, so the previous selection stays; the flag is resolved by
     * drawable name from the country's icon field.
     */
    private void showCountry(Country countryInfo) {
        if (binding.titleText == null || countryInfo == null) {
            return;
        }

        this.country = countryInfo;
        binding.titleText.setText(countryInfo.getCode());
        binding.imageClear.setBackgroundResource(getIconResId(countryInfo.getIcon()));
    }

    /**
     * Empty input dims subtitleText to half alpha and makes it unclickable; any text restores full
     * alpha and clickability. Exceptions from resizing are caught and ignored, leaving the current
     * size.
     */
    public void refreshNextButton() {
        if (binding.phoneInput == null) {
            return;
        }

        String phone = binding.phoneInput.getText().toString().trim();
        if (stripPlusPrefix(phone)) {
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            binding.subtitleText.setAlpha(0.5f);
            binding.subtitleText.setClickable(false);
        } else {
            binding.subtitleText.setAlpha(1.0f);
            binding.subtitleText.setClickable(true);
        }
        try {
            adjustTextSize(phone);
        } catch (Exception e) {
        }
    }

    /**
     * VerificationBindCodeActivity posts this event after a successful bind, so this screen closes
     * along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInHouseVerifyEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only an OK result for request code 130 that carries an Intent; the chosen
        // country is read from its "data" extra.
        if (requestCode != 130 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        Country country = ActivityNavigator.getParcelableExtra(data, "data", Country.class);
        if (country == null) {
            return;
        }

        showCountry(country);
    }

    @Override
    public void onCodeSent(PhoneVerifyRequest data) {
        ActivityNavigator.openVerificationBindCode(this, actionType, data, source);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Country current = CountryCodeHelper.getInstance().getCurrentCountry();
        showCountry(current);
        Intent intent = getIntent();
        actionType = intent.getIntExtra("action", 0);
        source = intent.getStringExtra("source");
        binding.actionText.setText(titleResIds[actionType]);
        bindListeners();
        this.presenter = new BindPhoneNumberPresenterImpl(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.phoneInput != null) {
            KeyboardUtils.hideSoftInput(binding.phoneInput);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Shows the keyboard 100ms after resume; onPause hides it again.
        binding.phoneInput.postDelayed(() -> {
            if (binding.phoneInput != null) {
                KeyboardUtils.showSoftInput(binding.phoneInput);
            }
        }, 100);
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

    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.scale_order_out);
    }
}

/*
 * Lets the user enter a phone number under a chosen country code and moves on to the
 * verification-code page for the action passed in the launching intent. onCreate binds the layout,
 * wires the listeners, shows the current country and picks a title from actionTitleIds by the
 * "action" extra. Each edit to the number runs onPhoneTextChanged, which strips plus signs,
 * enables or dims the send button and refits the text size. Tapping send runs sendCode, which for
 * action 3 first asks the server whether the number is linked to a user and otherwise navigates
 * straight away. The country row opens a picker whose result arrives in onActivityResult and
 * updates the shown code and flag, and either close event posted on the event bus finishes the
 * screen.
 */
package cool.monkey.android.activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Intent;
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
import cool.monkey.android.data.request.AccountkitRequest;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.databinding.ActivityInhouseVerifyBinding;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.helper.CountryCodeHelper;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@NBSInstrumented
public class InHouseVerifyActivity extends BaseInviteCallActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger(InHouseVerifyActivity.class.getSimpleName());
    /**
     * Country currently shown, set only through setCountry; sendCode reads its locale, so it must
     * hold a value before send is tapped.
     */
    private Country country;
    /**
     * Value of the intent's "action" extra, 0 when absent; it indexes actionTitleIds, is forwarded
     * to the verification page, and the value 3 triggers the linked-number check in sendCode.
     */
    private int action;
    private ActivityInhouseVerifyBinding binding;

    /**
     * Title string per action value, indexed directly by action, so action must lie between 0 and
     * 4.
     */
    int[] actionTitleIds = new int[]{R.string.verify_title_modify, R.string.verify_title_forgot, R.string.verify_title_delete, R.string.verify_title_change, R.string.verify_title_bind};

    /**
     * Bounds for fitTextSize, converted once to pixels so they compare directly with getTextSize,
     * which also returns pixels.
     */
    float maxTextSize = DimenUtils.spToPixel(20);
    float minTextSize = DimenUtils.spToPixel(5);

    /**
     * Does nothing when the trimmed number is empty. The country code is read from firstText as
     * displayed, and the full number sent to the server is that code joined directly to the
     * national number, e.g. code "1" and phone "5551234" give "15551234".
     */
    private void sendCode() {
        if (binding.editText != null) {
            String phone = binding.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                String code = binding.firstText.getText().toString();
                String locale = country.getLocale();
                LOGGER.info("SendCode code : " + code + "  action : " + action + "  phone : " + phone);
                // Action 3 must pass a server check first: only a non-null, successful
                // ResultResponse opens the verification page, while an unsuccessful response or a
                // network failure shows the request-failed toast and keeps the user here.
                if (action == 3) {
                    AccountkitRequest accountkitRequest = new AccountkitRequest();
                    accountkitRequest.setNumber(code + phone);
                    accountkitRequest.setCountryPrefix(code);
                    accountkitRequest.setNationalumber(phone);
                    ApiEndpointClient.getApiService().checkPhoneNumberLinkUser(accountkitRequest).enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
                        @Override
                        public void onResponseSuccess(Call<ResultResponse> call, ResultResponse resultResponse) {
                            LOGGER.info("SendCode  onResponseSuccess  resultResponse : " + resultResponse);
                            if (resultResponse != null && resultResponse.isSuccess()) {
                                PhoneVerifyRequest phoneVerifyRequest = new PhoneVerifyRequest(code, locale, phone);
                                ActivityNavigator.openVerificationCodePage(InHouseVerifyActivity.this, action, 1, phoneVerifyRequest, "login_page");
                            } else {
                                ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.tips_request_fail));
                            }
                        }

                        @Override
                        public void onResponseFail(Call<ResultResponse> call, Throwable error) {
                            LOGGER.info("SendCode  onResponseFail  error : " + error);
                            ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.tips_request_fail));
                        }
                    });
                    return;
                }

                // Any other action skips the check; the verification page gets the action, the
                // fixed value 1 and the "login_page" source.
                PhoneVerifyRequest phoneVerifyRequest = new PhoneVerifyRequest(code, locale, phone);
                ActivityNavigator.openVerificationCodePage(InHouseVerifyActivity.this, action, 1, phoneVerifyRequest, "login_page");
            }
        }
    }

    /**
     * A null country is ignored, leaving the previous selection with its code and flag in place;
     * the flag drawable is looked up by name from the country's icon string.
     */
    private void setCountry(Country country) {
        if (binding.firstText != null && country != null) {
            this.country = country;
            binding.firstText.setText(country.getCode());
            binding.firstImage.setBackgroundResource(getIconResId(country.getIcon()));
        }
    }

    /**
     * Resolves a drawable by name in the app package at run time; getIdentifier returns 0 when no
     * drawable has that name.
     */
    @DrawableRes
    private int getIconResId(String icon) {
        return getResources().getIdentifier(icon, "drawable", "cool.monkey.android");
    }

    /**
     * Runs on every text change. When the number contains a plus sign the text is rewritten and
     * this pass stops, because setText fires the watcher again and the nested call does the rest
     * with the cleaned text. An empty number dims the send button to half opacity and makes it
     * unclickable.
     */
    public void onPhoneTextChanged() {
        if (binding.editText != null) {
            String phone = binding.editText.getText().toString().trim();
            if (stripPlusSign(phone)) return;
            if (TextUtils.isEmpty(phone)) {
                binding.secondText.setAlpha(0.5f);
                binding.secondText.setClickable(false);
            } else {
                binding.secondText.setAlpha(1f);
                binding.secondText.setClickable(true);
            }
            // Resizing errors are swallowed so a measuring problem never interrupts typing.
            try {
                fitTextSize(phone);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true only when it changed the text. The caret is moved to the end because setText
     * would otherwise reset it, e.g. "+123" becomes "123" with the cursor at index 3.
     */
    private boolean stripPlusSign(String editableText) {
        if (TextUtils.isEmpty(editableText)) return false;
        if (editableText.contains("+")) {
            String withoutPlus = editableText.replace("+", "");
            binding.editText.setText(withoutPlus);
            binding.editText.setSelection(withoutPlus.length());
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread and finishes this screen unless it is already finishing, so a
     * repeated event does not finish it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseLoginEvent closeLoginEvent) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Same behaviour for the verify-specific close event; the two handlers differ only in the
     * event type they subscribe to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInHouseVerifyEvent closeLoginEvent) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.bottom_out);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the instrumentation hooks before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 130 with RESULT_OK and a non-null intent is handled; the Country
        // parcelable stored under "data" replaces the current one, and every other result is
        // ignored.
        if (requestCode == 130) {
            if (resultCode == RESULT_OK && data != null) {
                Country country = ActivityNavigator.getParcelableExtra(data, "data", Country.class);
                if (country != null) {
                    setCountry(country);
                }
            }
        }
    }

    // Shrinks the text until it fits the field, then grows it until it fills the field.
    private void fitTextSize(String text) {
        // The paint belongs to the field, so each setTextSize below updates it and the next
        // measureText reflects the new size.
        Paint textPaint = binding.editText.getPaint();
        float textWidth = textPaint.measureText(text);
        float textSize = binding.editText.getTextSize();
        // Usable width is the field width minus 36dp; before layout the width is 0, viewWidth is
        // negative and nothing is resized.
        int viewWidth = binding.editText.getWidth() - DimenUtils.dpToPixel(36);
        if (viewWidth > 0) {
            // Shrink step: drop 1 px at a time until the text fits. Example: size 60 px, usable
            // width 300 px, text 360 px; sizes 59, 58 and so on are tried until the measured width
            // is at most 300. Reaching the 5sp floor sets 5 in scaled pixels and stops.
            if (textWidth > viewWidth) {
                do {
                    textSize = textSize - 1;
                    if (textSize <= minTextSize) {
                        binding.editText.setTextSize(5);
                        return;
                    } else {
                        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    textWidth = textPaint.measureText(text);
                } while (textWidth > viewWidth);
            }
            // Grow step: add 1 px at a time and stop at the first size whose measured width
            // reaches the usable width. Reaching the 20sp ceiling sets 20 in scaled pixels and
            // stops, which caps short numbers at that size.
            if (textWidth < viewWidth) {
                while (textWidth < viewWidth) {
                    textSize = textSize + 1;
                    if (textSize >= maxTextSize) {
                        binding.editText.setTextSize(20);
                        return;
                    } else {
                        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    textWidth = textPaint.measureText(text);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityInhouseVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        CountryCodeHelper countryCodeHelper = CountryCodeHelper.getInstance();
        Country currentCountry = countryCodeHelper.getCurrentCountry();
        setCountry(currentCountry);
        Intent intent = getIntent();
        this.action = intent.getIntExtra("action", 0);
        binding.thirdText.setText(actionTitleIds[action]);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * The close icon finishes with the bottom-out animation, the country row opens the country
     * picker, and the send text runs sendCode; of the watcher's callbacks only onTextChanged does
     * work.
     */
    private void setupListeners() {
        binding.secondImage.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            ActivityNavigator.openSelectCountry(this);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            sendCode();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPhoneTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when the country
        // picker or verification page opens on top.
        if (binding.editText != null) KeyboardUtils.hideSoftInput(binding.editText);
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
        // Shows the keyboard again after resume, posted to the field's message queue with a 100 ms
        // delay.
        binding.editText.postDelayed(() -> {
            if (binding.editText != null) KeyboardUtils.showSoftInput(binding.editText);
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
}

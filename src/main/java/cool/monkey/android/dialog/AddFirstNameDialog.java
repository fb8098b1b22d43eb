/*
 * Shows a dialog that asks the user for a first name and saves it to their profile. Each edit of
 * the name field runs updateSaveButton. That method recolours the save button and shows or hides
 * the error tip, using the same isValidName check that onSaveClick applies before it sends an
 * UpdateProfileRequest. A successful reply refreshes the cached current user when the ids match,
 * then closes the dialog; a failed reply leaves it open. The required flag comes from setRequired
 * and is reported back by isHostStateSaved.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.databinding.DialogAddFirstNameBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import java.util.regex.Pattern;

import retrofit2.Call;

@NBSInstrumented
public class AddFirstNameDialog extends BaseFragmentDialog {

    private DialogAddFirstNameBinding binding;
    private boolean required;
    private void bindListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Accepts 1 to 16 characters, each a dot, an underscore or a Java word character, which
     * without flags means ASCII letters and digits only. For example "anna_b" passes, "Anna B"
     * fails on the space, and a 17-letter name fails on length.
     */
    private boolean isValidName(String name) {
        String regex = "^(\\.|\\w|\\_){1,16}$";
        return Pattern.compile(regex).matcher(name).matches();
    }

    /**
     * Returns the flag given to setRequired, which is false until that is called.
     */
    @Override
    protected boolean isHostStateSaved() {
        return required;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_first_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The binding is kept in a field because the text listener, updateSaveButton and
        // onSaveClick all read views from it after this method returns.
        binding = DialogAddFirstNameBinding.inflate(inflater, container, false);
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
        setDismissOnBack(true);
        // Listeners are attached only here, once onCreateView has created the binding they
        // dereference.
        bindListeners();
    }

    public void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSaveClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The validity check is repeated here because updateSaveButton only changes the button's
        // colour and never disables it. An empty or invalid name therefore sends no request.
        if (binding.nameInput!= null && binding.nameInput.getText()!= null && !TextUtils.isEmpty(binding.nameInput.getText().toString())
                && isValidName(binding.nameInput.getText().toString())) {
            UpdateProfileRequest request = new UpdateProfileRequest();
            request.setFirstName(binding.nameInput.getText().toString());
            ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User user) {
                    // The cached profile is replaced only when the reply belongs to the signed-in
                    // user; in every other case only the dialog closes.
                    CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                    if (currentUser!= null && currentUser.getUserId() == user.getUserId()) {
                        CurrentUserManager.getInstance().updateCurrentProfile(user);
                    }
                    dismissInternal();
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable t) {
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void updateSaveButton() {
        // There are three outcomes: empty text gives a gray button with no tip, and a valid name
        // gives a pink button with no tip. An invalid name such as "Anna B" gives a gray button
        // with the error tip shown.
        if (TextUtils.isEmpty(binding.nameInput.getText().toString())) {
            binding.saveButton.setBackgroundColor(ResourceUtils.getColorById(R.color.common_button_gray));
            binding.errorTip.setVisibility(View.GONE);
        } else {
            if (isValidName(binding.nameInput.getText().toString())) {
                binding.saveButton.setBackgroundColor(ResourceUtils.getColorById(R.color.common_pink_r2));
                binding.errorTip.setVisibility(View.GONE);
            } else {
                binding.saveButton.setBackgroundColor(ResourceUtils.getColorById(R.color.common_button_gray));
                binding.errorTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}

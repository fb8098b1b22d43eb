/*
 * Runs the photo appeal screen, which shows either a three-slot photo grid to submit or a result
 * panel, depending on the appeal status passed in the intent. onCreate reads the intent extras,
 * registers with EventBus and creates the presenter, then builds the grid, the status view, three
 * empty slots and the click handlers, in that order. Tapping an empty slot goes through the camera
 * permission gate to PermissionCallback, which opens picture taking. The chosen images come back
 * as EditProfileSelectResultEvent and fill slots from the event's index. Submit sends the crop
 * paths to the presenter with the user token. The presenter reports back through showAppealResult
 * and hideLoading. All slot state lives in the AccountInfo objects held by the adapter.
 */
package cool.monkey.android.mvp.childappeal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountInfo;
import app.appeal.AppealPresenter;
import app.appeal.AppealView;

import com.blankj.utilcode.util.PermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.databinding.ActivityChildAppealBinding;
import cool.monkey.android.dialog.ProfilePhotoDialog;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ChildAppealActivity extends BaseActivity implements AppealView, AdapterView.OnItemClickListener {
    private ActivityChildAppealBinding binding;
    /**
     * Read from the "UserToken" intent extra and passed unchanged to every upload.
     */
    private String userToken;
    private final static Logger LOG = LoggerFactory.getLogger(ChildAppealActivity.class.getSimpleName());
    private AppealPhotoAdapter photoAdapter;
    private AppealPresenter presenter;
    /**
     * Set when a slot that held story media is cleared and on every selection event; the shown
     * code never reads it.
     */
    private boolean dataChanged;
    /**
     * The last batch of local images from a type-2 selection event; localImageCount holds its
     * size.
     */
    private List<LocalImage> localImages;
    /**
     * Created lazily by showLoadingDialog and set to null on dismiss, so each show after a dismiss
     * builds a new dialog.
     */
    private Dialog loadingDialog;

    //申述审核的状态，4：申述失败
    private int appealStatus = 0;
    private int localImageCount = 0;

    /**
     * The reference is dropped even if the dialog was not showing, so a stale dialog is never
     * shown again.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Reuses the dialog while it is still held; the second null check covers a factory that
     * returns no dialog.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Instrumented
        NBSAppInstrumentation.activityCreateBeginIns(ChildAppealActivity.this);
        super.onCreate(savedInstanceState);
        binding = ActivityChildAppealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra defaults to 0, which updateStatusView treats as not yet reviewed and
        // shows the photo grid.
        appealStatus = getIntent().getIntExtra("AppealStatus", 0);
        userToken = getIntent().getStringExtra("UserToken");
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (presenter == null) {
            presenter = new AppealPresenter(this);
        }

        // setupRecyclerView has to run before initPlaceholders, because it is the only place the
        // grid layout manager is set. initPlaceholders then finds the adapter already there and
        // only fills it.
        setupRecyclerView();
        updateStatusView();
        initPlaceholders();
        setClickListeners();
        //Instrumented
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Returns null if called before onCreate has created the presenter.
        return presenter;
    }

    private void setClickListeners() {
        binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishSelf();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishSelf();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Only crop paths from the phone-number field are uploaded, so story cover slots are never
        // sent. For example, two cropped photos and one story card upload two paths. With no crop
        // path nothing happens, and no loading dialog is shown.
        binding.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (photoAdapter != null) {
                    List<String> list = new ArrayList<>();
                    List<AccountInfo> images = photoAdapter.getItems();
                    for (AccountInfo image : images) {
                        String cropPath = image.getPhoneNumber();
                        if (!TextUtils.isEmpty(cropPath)) {
                            list.add(cropPath);
                        }
                    }

                    if (list.size() > 0) {
                        if (presenter != null) {
                            showLoadingDialog();
                            presenter.uploadPictures(list, userToken);
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Three blank AccountInfo objects count as three empty slots under the empty-slot test in
     * onItemClick and countEmptySlots. The adapter branch runs only if setupRecyclerView has not
     * already created one.
     */
    private void initPlaceholders() {
        // 初始化三个空白占位符
        List<AccountInfo> placeholders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            placeholders.add(new AccountInfo());
        }
        if (photoAdapter == null) {
            photoAdapter = new AppealPhotoAdapter();
            photoAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(photoAdapter);
        }
        photoAdapter.replaceAll(placeholders);
    }

    /**
     * Three columns match the three slots, so all of them fit in one row.
     */
    private void setupRecyclerView() {
        photoAdapter = new AppealPhotoAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position);
        if (photoAdapter != null) {
            // Out-of-range positions return early, but the instrumentation exit call still runs
            // first so that it pairs with the enter call.
            if (position > photoAdapter.getItemCount() - 1 || position < 0) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            AccountInfo item = photoAdapter.getItem(position);
            // A slot counts as empty when it has no story media, no crop path and no story card
            // path, the same test countEmptySlots uses. The argument is the number of filled
            // slots; for example, one filled slot gives 3 - 2 = 1.
            if (item.getAccount() == null && TextUtils.isEmpty(item.getPhoneNumber()) && TextUtils.isEmpty(item.getEmail())) {
                // 如果点击的是空白占位符
                requestCameraPermission(3 - countEmptySlots());
            } else {
                // 如果点击的是已有的图片
                showPhotoDialog(position, item);
            }

        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * The permission gate runs under the "upload_selfies_camera" key. The rationale step always
     * asks again, and the filled-slot count rides along in the callback to the picture-taking
     * screen.
     */
    private void requestCameraPermission(int localCount) {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "upload_selfies_camera", () -> {
            PermissionUtils.permission("CAMERA")
                    .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                    .callback(new PermissionCallback(this, localCount)).request();
        });
    }

    /**
     * Uses the same three-field emptiness test as onItemClick; a fresh grid of three placeholders
     * returns 3.
     */
    private int countEmptySlots() {
        List<AccountInfo> images = photoAdapter.getItems();
        AccountInfo accountInfo;
        int emptyCount = 0;
        for (int i = 0; i < images.size(); i++) {
            accountInfo = images.get(i);
            if (accountInfo.getAccount() == null && TextUtils.isEmpty(accountInfo.getPhoneNumber()) && TextUtils.isEmpty(accountInfo.getEmail())) {
                emptyCount++;
            }
        }
        return emptyCount;
    }

    /**
     * Only delete has behaviour. The same AccountInfo object is removed and added back, then all
     * of its fields are cleared so it becomes an empty slot. dataChanged is set only if the slot
     * held story media. The two notify calls redraw every row from the deleted position to the
     * end. The submit button's look is not updated here.
     */
    private void showPhotoDialog(int position, AccountInfo item) {
        ProfilePhotoDialog photoDialog = new ProfilePhotoDialog();
        photoDialog.setPhotoParams(3, position, item);
        photoDialog.setActionListener(new ProfilePhotoDialog.PhotoActionListener() {
            @Override
            public void onDeleteClick(int position, AccountInfo item) {
                if (photoAdapter != null) {
                    photoAdapter.removeItem(item);
                    photoAdapter.addItem(item);
                    if (item.getAccount() != null) {
                        dataChanged = true;
                    }
                    item.setAccount(null);
                    item.setPhoneNumber(null);
                    item.setEmail(null);
                    item.setLastSeenTime(0L);
                    photoAdapter.notifyItemRemoved(position);
                    photoAdapter.notifyItemRangeChanged(position, photoAdapter.getItemCount());
                }
            }

            @Override
            public void onSetMainClick(int position, AccountInfo item) {
            }

            @Override
            public void onChangeClick(int position, AccountInfo item) {
            }
        });
        // The dialog is shown only while ActivityNavigator reports the activity as active;
        // otherwise the tap does nothing.
        if (ActivityNavigator.isActive(this)) {
            photoDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void showAppealResult(boolean success) {
        if (binding != null) {
            binding.relativeLayout.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.textView1.setText(ResourceUtils.getStringById(success ? R.string.profile_appeal_result : R.string.profile_appeal_loser));
            binding.imageView1.setImageDrawable(ResourceUtils.getDrawableById(success ? R.drawable.icon_teen_child_prized : R.drawable.icon_teen_child_appealfail));
        }
    }

    /**
     * A status above 1 means a decision exists: 4 shows the failure text and icon, and any other
     * such value shows success. For example, 2 shows the prized icon, while 0 or 1 keeps the grid
     * visible.
     */
    private void updateStatusView() {
        if (appealStatus > 1) {
            binding.relativeLayout.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.textView1.setText(ResourceUtils.getStringById(appealStatus == 4 ? R.string.profile_appeal_loser : R.string.profile_appeal_result));
            binding.imageView1.setImageDrawable(ResourceUtils.getDrawableById(appealStatus == 4 ? R.drawable.icon_teen_child_appealfail : R.drawable.icon_teen_child_prized));
        } else {
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity; unregistering stops events from reaching a destroyed screen.
        dismissLoadingDialog();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it changes adapter items and views. Filling starts at
     * the event's index, and the list must have a slot for every entry that is used, since
     * items.get throws past the end of the three-slot list. Clearing story media is needed because
     * the adapter gives it priority over the new source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteUserEvent(EditProfileSelectResultEvent event) {
        dataChanged = true;
        if (event.getType() == 2) {
            // 本地内容
            localImages = event.getLocalImageList();
            localImageCount = localImages.size();

            List<AccountInfo> items = photoAdapter.getItems();
            int index = event.getIndex();
            for (int i = 0; i < localImages.size(); i++) {
                LocalImage localImage = localImages.get(i);
                if (items == null) {
                    return;
                }
                AccountInfo accountInfo = items.get(index);
                if (accountInfo.getAccount() != null) {
                    accountInfo.setAccount(null);
                    dataChanged = true;
                }
                // A local image without a crop path leaves index unchanged, so the next image
                // writes into the same slot; for example, index 1 with images [cropped, uncropped,
                // cropped] fills slots 1 and 2.
                if (!TextUtils.isEmpty(localImage.getCropPath())) {
                    index++;
                    accountInfo.setPhoneNumber(localImage.getCropPath());
                    accountInfo.setLastSeenTime(0L);
                    if (photoAdapter != null) {
                        // replaceAll is given the adapter's own list again, which forces a redraw
                        // after the objects are changed in place.
                        photoAdapter.replaceAll(items);
                        updateSubmitButton();
                    }
                }
            }
        } else if (event.getType() == 1) {
            // 卡牌内容
            List<StoryEntity> storyList = event.getStoryList();

            List<AccountInfo> items = photoAdapter.getItems();
            int index = event.getIndex();
            // Each story takes one slot, whatever it holds. Its cover URL goes into the email
            // field and its story id into the last-seen time, so index 0 with two stories fills
            // slots 0 and 1.
            for (int i = 0; i < storyList.size(); i++) {
                StoryEntity storyEntity = storyList.get(i);
                if (items == null) {
                    return;
                }
                AccountInfo accountInfo = items.get(index);
                if (accountInfo.getAccount() != null) {
                    accountInfo.setAccount(null);
                    dataChanged = true;
                }
                accountInfo.setEmail(storyEntity.getCoverUrl());
                accountInfo.setLastSeenTime(storyEntity.getStoryId());
                if (photoAdapter != null) {
                    photoAdapter.replaceAll(items);
                    updateSubmitButton();
                }
                index++;
            }
        }

    }

    /**
     * The lifecycle overrides from here on only wrap the superclass calls with instrumentation
     * begin and end calls.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Presenter callback that ends the loading state started by submit.
     */
    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Uses the same crop-path test as the submit handler, so the button looks enabled exactly when
     * a tap would upload something; slots with only story cards leave it dimmed.
     */
    private void updateSubmitButton() {
        List<String> list = new ArrayList<>();
        List<AccountInfo> images = photoAdapter.getItems();
        for (AccountInfo image : images) {
            String cropPath = image.getPhoneNumber();
            if (!TextUtils.isEmpty(cropPath)) {
                list.add(cropPath);
            }
        }

        if (list.size() > 0) {
            binding.textView3.setBackground(ResourceUtils.getDrawableById(R.drawable.teen_child_bg_button));
            binding.textView3.setTextColor(ResourceUtils.getColorById(R.color.teen_black));
        } else {
            binding.textView3.setBackground(ResourceUtils.getDrawableById(R.drawable.teen_child_bg_sub_db));
            binding.textView3.setTextColor(ResourceUtils.getColorById(R.color.teen_black_b1));
        }
    }
}

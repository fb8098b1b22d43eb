package cool.monkey.android.mvp.monkeyfamous;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.MonkeyFamous;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resource.FamousResource;

/**
 * Presenter of the famous screen. The famous people come from the "famous" server resource; the
 * ones this account has unlocked are kept in its saved copy of the list. A locked one is unlocked
 * by sharing the invitation (its picture with the unlock text); the unlock is granted when the
 * user comes back from the share.
 */
public class MonkeyFamousPresenter implements BasePresenter {

    private static final String KEY_FAMOUS_LIST = "MONKEY_FAMOUS_LIST";

    private MonkeyFamousView view;
    private final List<MonkeyFamous> famousList = new ArrayList<>();
    private int currentIndex = -1;
    /**
     * True from the intro countdown until the clip is loading; pause ends it.
     */
    private boolean playing;
    /**
     * True while an invitation share is under way, until the user comes back from it.
     */
    private boolean sharePending;

    public MonkeyFamousPresenter(MonkeyFamousView view) {
        this.view = view;
    }

    /**
     * Shows the match tips while the list loads, then the list with its first (or current) entry.
     */
    public void loadData() {
        if (view == null) return;
        if (famousList.isEmpty()) {
            view.onContentVisibilityChanged(true);
        }
        ApiResourceCache.getInstance().fetchResource("famous", new ResultCallback<FamousResource>() {
            @Override
            public void onResult(FamousResource resource) {
                onFamousLoaded(resource == null ? null : resource.getList());
            }

            @Override
            public void onError(Throwable error) {
                onFamousLoaded(null);
            }
        });
    }

    /**
     * Entries this account saved keep their unlock; entries it has not seen before are passed
     * apart as the new ones.
     */
    private void onFamousLoaded(List<MonkeyFamous> loaded) {
        if (view == null) return;
        List<MonkeyFamous> saved = loadSavedList();
        Map<Integer, MonkeyFamous> savedById = new HashMap<>();
        for (MonkeyFamous famous : saved) {
            savedById.put(famous.getId(), famous);
        }
        List<MonkeyFamous> list = new ArrayList<>();
        List<MonkeyFamous> newList = new ArrayList<>();
        if (loaded != null) {
            for (MonkeyFamous famous : loaded) {
                if (famous == null) continue;
                MonkeyFamous old = savedById.get(famous.getId());
                if (old == null) {
                    newList.add(famous);
                } else if (old.isEnabled()) {
                    famous.setEnabled(true);
                }
                list.add(famous);
            }
        } else {
            list.addAll(saved);
        }
        famousList.clear();
        famousList.addAll(list);
        if (famousList.isEmpty()) {
            currentIndex = -1;
            view.onNoFamousAvailable();
            return;
        }
        view.onFamousListLoaded(famousList, newList);
        if (currentIndex < 0 || currentIndex >= famousList.size()) {
            currentIndex = 0;
        }
        view.onSelectionChanged(true, famousList.get(currentIndex), currentIndex, false);
    }

    private List<MonkeyFamous> loadSavedList() {
        String json = SharedPrefs.getInstance().getStringForAccount(KEY_FAMOUS_LIST);
        List<MonkeyFamous> saved = null;
        try {
            saved = JsonUtils.fromJsonType(json, new TypeToken<List<MonkeyFamous>>() {
            }.getType());
        } catch (Exception e) {
            // an unreadable copy counts as none
        }
        return saved == null ? new ArrayList<>() : saved;
    }

    public void reloadFamous() {
        loadData();
    }

    public void saveFamousList(List<MonkeyFamous> list) {
        SharedPrefs.getInstance().putStringForAccount(KEY_FAMOUS_LIST, JsonUtils.toJson(list));
    }

    public boolean isFreeUser() {
        return !CurrentUserManager.getInstance().isMonkeyVip();
    }

    public MonkeyFamous getCurrentFamous() {
        if (currentIndex < 0 || currentIndex >= famousList.size()) return null;
        return famousList.get(currentIndex);
    }

    public void onFamousClick(MonkeyFamous famous, int position) {
        if (view == null || famous == null) return;
        currentIndex = position;
        view.onSelectionChanged(true, famous, position, false);
    }

    /**
     * The entry after the current one, back to the first after the last.
     */
    public void loadNextFamous() {
        if (view == null || famousList.isEmpty()) return;
        currentIndex = (currentIndex + 1) % famousList.size();
        view.onSelectionChanged(true, famousList.get(currentIndex), currentIndex, false);
    }

    public void showCurrentFamous() {
        if (view == null) return;
        MonkeyFamous famous = getCurrentFamous();
        if (famous == null) {
            view.onContentVisibilityChanged(true);
            return;
        }
        view.onSelectionChanged(true, famous, currentIndex, true);
    }

    /**
     * Starts the current entry's clip with the intro countdown. A locked entry can't start: its
     * card is shown again.
     */
    public void startFamous(boolean afterInvite) {
        if (view == null) return;
        MonkeyFamous famous = getCurrentFamous();
        if (famous == null) {
            view.onNoFamousAvailable();
            return;
        }
        if (!famous.isEnabled()) {
            view.onSelectionChanged(true, famous, currentIndex, true);
            return;
        }
        playing = true;
        view.playIntroAnimation(famous.getVideoUrl());
    }

    public void onCountdownEnd() {
        if (view == null || !playing) return;
        playing = false;
        MonkeyFamous famous = getCurrentFamous();
        if (famous != null) {
            view.onVideoLoading(famous, famous.getVideoUrl());
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (view != null) {
                view.onContentVisibilityChanged(false);
            }
        }
    }

    /**
     * Shares the current entry's picture as the invitation; a picture that can't be had fails the
     * invitation.
     */
    public void invite() {
        if (view == null) return;
        MonkeyFamous famous = getCurrentFamous();
        if (famous == null) {
            view.onInviteResult(false);
            return;
        }
        Glide.with(AppManager.getContext()).downloadOnly().load(famous.getAvatarUrl())
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                        if (view == null) return;
                        sharePending = true;
                        view.onShareFile(file.getAbsolutePath(), false);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (view != null) {
                            view.onInviteResult(false);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void onInviteReturned() {
        sharePending = false;
    }

    /**
     * Back from the invitation share: the current entry is unlocked.
     */
    public void checkUnlock() {
        if (view == null || !sharePending) return;
        sharePending = false;
        MonkeyFamous famous = getCurrentFamous();
        if (famous != null && !famous.isEnabled()) {
            view.onFamousUnlocked();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}

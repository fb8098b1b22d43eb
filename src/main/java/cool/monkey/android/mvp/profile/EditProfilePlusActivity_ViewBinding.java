/*
 * Binds the profile-editing form of an EditProfilePlusActivity. It looks up each view in source,
 * stores it in the activity, and attaches click handlers plus text watchers on the name, about and
 * mood fields. Every view that gets a listener is also kept in this object, so unbind can remove
 * exactly the listener it added. The constructor runs once on the main thread after the layout
 * exists. unbind runs at most once, and afterwards the activity's view fields are null.
 */
package cool.monkey.android.mvp.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfilePlusActivity_ViewBinding implements Unbinder {
  private EditProfilePlusActivity target;

  /**
   * One kept reference per view with a listener; the text views also keep their watcher, because
   * removeTextChangedListener needs the same instance that was added.
   */
  private View view2131364003;

  /**
   * Watcher paired with view2131362251; unbind removes it by identity.
   */
  private TextWatcher view2131362251TextWatcher;

  private View view2131362251;

  private TextWatcher view2131362246TextWatcher;

  private View view2131362246;

  private TextWatcher view2131362250TextWatcher;

  private View view2131362250;

  private View view2131362916;

  private View view2131363517;

  private View view2131362526;

  private View view2131363527;

  private View view2131364193;

  /**
   * Each lookup throws IllegalStateException naming the field when an id is missing. Typed lookups
   * also throw when the view is of another class, so a layout that lacks any of these views fails
   * in this constructor.
   */
  @UiThread
  public EditProfilePlusActivity_ViewBinding(final EditProfilePlusActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, 2131363677, "field 'mScrollView'", NestedScrollView.class);
    target.mAllView = Utils.findRequiredView(source, 2131362814, "field 'mAllView'");
    // mCommitView is both a field and a click source: it is cast for the activity's field but kept
    // untyped here for unbind.
    view = Utils.findRequiredView(source, 2131364003, "field 'mCommitView' and method 'doneClick'");
    target.mCommitView = Utils.castView(view, 2131364003, "field 'mCommitView'", TextView.class);
    view2131364003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike most handlers here, doneClick receives the clicked view.
        target.doneClick(v);
      }
    });
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, 2131363922, "field 'mBirthdayTextView'", TextView.class);
    target.mBirthdayTipsIcon = Utils.findRequiredView(source, 2131362535, "field 'mBirthdayTipsIcon'");
    target.mBirthdayTips = Utils.findRequiredView(source, 2131363925, "field 'mBirthdayTips'");
    target.mConstellation = Utils.findRequiredViewAsType(source, 2131363974, "field 'mConstellation'", TextView.class);
    view = Utils.findRequiredView(source, 2131362251, "field 'mNameView' and method 'onNameTextChanged'");
    target.mNameView = Utils.castView(view, 2131362251, "field 'mNameView'", TextView.class);
    view2131362251 = view;
    // Forwards all four onTextChanged arguments. For example, typing one letter after a
    // three-letter name calls onNameTextChanged(s, 3, 0, 1). The before and after hooks do
    // nothing.
    view2131362251TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(view2131362251TextWatcher);
    view = Utils.findRequiredView(source, 2131362246, "field 'mAboutView' and method 'onAboutChanged'");
    target.mAboutView = Utils.castView(view, 2131362246, "field 'mAboutView'", TextView.class);
    view2131362246 = view;
    // Same pattern for the about field: after each edit, including a setText from code,
    // onAboutChanged gets the text and the changed range.
    view2131362246TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAboutChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(view2131362246TextWatcher);
    target.mAboutChanged = Utils.findRequiredViewAsType(source, 2131363895, "field 'mAboutChanged'", TextView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, 2131364101, "field 'mLocationView'", TextView.class);
    target.mLocationIcon = Utils.findRequiredViewAsType(source, 2131362652, "field 'mLocationIcon'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362250, "field 'mMoodView' and method 'onMoodChanged'");
    // castView throws if the mood view is not an EditText, while the name and about views only
    // need to be TextViews.
    target.mMoodView = Utils.castView(view, 2131362250, "field 'mMoodView'", EditText.class);
    view2131362250 = view;
    // Fires on each change of the mood text with the same four arguments. For example, deleting
    // two characters at index 5 gives start 5, before 2, count 0.
    view2131362250TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMoodChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(view2131362250TextWatcher);
    target.mMoodCountView = Utils.findRequiredViewAsType(source, 2131364127, "field 'mMoodCountView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362916, "field 'mLocationGroup' and method 'locationClick'");
    target.mLocationGroup = view;
    view2131362916 = view;
    // The location and birthday groups are both fields and click targets; each debounced listener
    // drops a click that arrives while an earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363517, "field 'mBirthdayGroup' and method 'birthdayClick'");
    target.mBirthdayGroup = view;
    view2131363517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthdayClick();
      }
    });
    // These views are bound to fields only, so they get no listener and unbind just nulls them.
    target.mPreview = Utils.findRequiredView(source, 2131362318, "field 'mPreview'");
    target.mMusicIcon = Utils.findRequiredViewAsType(source, 2131362665, "field 'mMusicIcon'", ImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, 2131364132, "field 'mMusicName'", TextView.class);
    target.mMusicAuthor = Utils.findRequiredViewAsType(source, 2131364130, "field 'mMusicAuthor'", TextView.class);
    target.mMusicEmpty = Utils.findRequiredViewAsType(source, 2131364131, "field 'mMusicEmpty'", TextView.class);
    target.mNameTips = Utils.findRequiredView(source, 2131362941, "field 'mNameTips'");
    target.mNameTextTips = Utils.findRequiredViewAsType(source, 2131364145, "field 'mNameTextTips'", TextView.class);
    target.mAboutTips = Utils.findRequiredView(source, 2131362808, "field 'mAboutTips'");
    view = Utils.findRequiredView(source, 2131362526, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = view;
    view2131362526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound to a method only: no activity field holds this view, so view2131363527 is the sole
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, 2131363527, "method 'constellationClick'");
    view2131363527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.constellationClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364193, "method 'onPreviewClicked'");
    view2131364193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onPreviewClicked receives the clicked view, as doneClick does.
        target.onPreviewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfilePlusActivity target = this.target;
    // Rejects a second call, which would otherwise fail on the already nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Clears every field the constructor set, including the field-only views, in the same order.
    target.mScrollView = null;
    target.mAllView = null;
    target.mCommitView = null;
    target.mBirthdayTextView = null;
    target.mBirthdayTipsIcon = null;
    target.mBirthdayTips = null;
    target.mConstellation = null;
    target.mNameView = null;
    target.mAboutView = null;
    target.mAboutChanged = null;
    target.mLocationView = null;
    target.mLocationIcon = null;
    target.mMoodView = null;
    target.mMoodCountView = null;
    target.mLocationGroup = null;
    target.mBirthdayGroup = null;
    target.mPreview = null;
    target.mMusicIcon = null;
    target.mMusicName = null;
    target.mMusicAuthor = null;
    target.mMusicEmpty = null;
    target.mNameTips = null;
    target.mNameTextTips = null;
    target.mAboutTips = null;
    target.mBackView = null;

    // Listeners are removed in the order they were added. Each watcher is removed before its
    // references are dropped, because removal needs both the view and the watcher.
    view2131364003.setOnClickListener(null);
    view2131364003 = null;
    ((TextView) view2131362251).removeTextChangedListener(view2131362251TextWatcher);
    view2131362251TextWatcher = null;
    view2131362251 = null;
    ((TextView) view2131362246).removeTextChangedListener(view2131362246TextWatcher);
    view2131362246TextWatcher = null;
    view2131362246 = null;
    ((TextView) view2131362250).removeTextChangedListener(view2131362250TextWatcher);
    view2131362250TextWatcher = null;
    view2131362250 = null;
    view2131362916.setOnClickListener(null);
    view2131362916 = null;
    view2131363517.setOnClickListener(null);
    view2131363517 = null;
    view2131362526.setOnClickListener(null);
    view2131362526 = null;
    view2131363527.setOnClickListener(null);
    view2131363527 = null;
    view2131364193.setOnClickListener(null);
    view2131364193 = null;
  }
}

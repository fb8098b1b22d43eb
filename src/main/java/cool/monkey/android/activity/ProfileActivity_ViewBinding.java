/*
 * Connects a ProfileActivity to its name, birthday, gender and next-step views. The constructor
 * finds each view under source and casts it into the activity's field. Seven of them also get a
 * text watcher or a debounced click listener that forwards to a handler on the activity, and each
 * of those seven is kept in a private field. unbind clears the activity's fields and then detaches
 * every listener through those kept views, so it relies on the constructor having completed, and a
 * second call throws.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View firstNameView;

  /**
   * Kept alongside firstNameView because removeTextChangedListener needs the same watcher instance
   * that was added; a new instance would not match, and the old one would stay attached.
   */
  private TextWatcher firstNameWatcher;

  private View birthDayView;

  private TextWatcher birthDayWatcher;

  private View birthdayLayoutView;

  private View girlView;

  private View guyView;

  private View nextView;

  private View baseLayoutView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only names the field and method in that error message.
    view = Utils.findRequiredView(source, 2131364144, "field 'mFirstName' and method 'onFirstnameTextChanged'");
    target.mFirstName = Utils.castView(view, 2131364144, "field 'mFirstName'", EditText.class);
    firstNameView = view;
    // Only onTextChanged forwards to the activity, so the handler runs once per edit, after the
    // text has already changed. The handler gets no arguments and has to read mFirstName itself.
    firstNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstnameTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    target.llName = Utils.findRequiredViewAsType(source, 2131362940, "field 'llName'", LinearLayout.class);
    // mBirthDay is a TextView rather than an EditText, so its watcher fires on any setText call,
    // including ones the activity makes itself.
    view = Utils.findRequiredView(source, 2131363921, "field 'mBirthDay' and method 'onBirthDayTextChanged'");
    target.mBirthDay = Utils.castView(view, 2131363921, "field 'mBirthDay'", TextView.class);
    birthDayView = view;
    birthDayWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onBirthDayTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(birthDayWatcher);
    // The birthday row is bound both as the llBirthday field and as a click target; both refer to
    // the same view object.
    view = Utils.findRequiredView(source, 2131362822, "field 'llBirthday' and method 'onBirthDayClicked'");
    target.llBirthday = Utils.castView(view, 2131362822, "field 'llBirthday'", LinearLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthDayClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362884, "field 'mGirl' and method 'onGirlClicked'");
    target.mGirl = Utils.castView(view, 2131362884, "field 'mGirl'", LinearLayout.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGirlClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362892, "field 'mGuy' and method 'onGuyClicked'");
    target.mGuy = Utils.castView(view, 2131362892, "field 'mGuy'", LinearLayout.class);
    guyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuyClicked();
      }
    });
    target.llGender = Utils.findRequiredViewAsType(source, 2131362881, "field 'llGender'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131363569, "field 'mNext' and method 'onNextClicked'");
    target.mNext = Utils.castView(view, 2131363569, "field 'mNext'", RelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    // The remaining image and text views only get fields and no listeners, so unbind needs no kept
    // reference for them.
    target.mNameImageView = Utils.findRequiredViewAsType(source, 2131362669, "field 'mNameImageView'", ImageView.class);
    target.mBirthdayImageView = Utils.findRequiredViewAsType(source, 2131362533, "field 'mBirthdayImageView'", ImageView.class);
    target.mGirlImageView = Utils.findRequiredViewAsType(source, 2131362604, "field 'mGirlImageView'", ImageView.class);
    target.mGuyImageView = Utils.findRequiredViewAsType(source, 2131362611, "field 'mGuyImageView'", ImageView.class);
    target.mGirlTextView = Utils.findRequiredViewAsType(source, 2131364052, "field 'mGirlTextView'", TextView.class);
    target.mGuyTextView = Utils.findRequiredViewAsType(source, 2131364065, "field 'mGuyTextView'", TextView.class);
    target.mNextTextView = Utils.findRequiredViewAsType(source, 2131364150, "field 'mNextTextView'", TextView.class);
    target.mNameRemind = Utils.findRequiredViewAsType(source, 2131364227, "field 'mNameRemind'", TextView.class);
    // Clicks on this container reach onBaseViewClicked only when the touch is not consumed by a
    // clickable child.
    view = Utils.findRequiredView(source, 2131363506, "field 'mBaseRelativeLayout' and method 'onBaseViewClicked'");
    target.mBaseRelativeLayout = Utils.castView(view, 2131363506, "field 'mBaseRelativeLayout'", LinearLayout.class);
    baseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling this.target first makes any later unbind throw
    // IllegalStateException instead of nulling fields on a torn-down activity.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstName = null;
    target.llName = null;
    target.mBirthDay = null;
    target.llBirthday = null;
    target.mGirl = null;
    target.mGuy = null;
    target.llGender = null;
    target.mNext = null;
    target.mNameImageView = null;
    target.mBirthdayImageView = null;
    target.mGirlImageView = null;
    target.mGuyImageView = null;
    target.mGirlTextView = null;
    target.mGuyTextView = null;
    target.mNextTextView = null;
    target.mNameRemind = null;
    target.mBaseRelativeLayout = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) birthDayView).removeTextChangedListener(birthDayWatcher);
    birthDayWatcher = null;
    birthDayView = null;
    // Click listeners must be detached explicitly, because the anonymous listeners hold the
    // activity through the captured target. Without this, a view that outlives unbind would still
    // call the activity's handlers.
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    guyView.setOnClickListener(null);
    guyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    baseLayoutView.setOnClickListener(null);
    baseLayoutView = null;
  }
}

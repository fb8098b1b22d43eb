/*
 * Builds a list of action rows inside a dialog fragment and reports which one was tapped. Callers
 * may add ActionItems before the view exists; those are queued in pendingItems and inflated in
 * onViewCreated, while items added later are inflated at once, so adding items before or after
 * showing both work. Each row gets an icon or no-icon layout, a title color and a click handler
 * that passes its ButtonType to the listener, or dismisses the dialog when no listener is set.
 * Window flags requested before the dialog exists are remembered and applied when the view is
 * created.
 */
package cool.monkey.android.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;

import java.util.ArrayList;

@NBSInstrumented
public class ActionSheetDialog extends BaseFragmentDialog {

    /**
     * Optional header text; when null, onViewCreated hides the header view.
     */
    private CharSequence title;
    private TextView titleView;
    private LinearLayout container;
    private OnActionSelectedListener listener;
    /**
     * Last value given to updateWindowFlags; onViewCreated reapplies it because the call may have
     * arrived before the dialog existed.
     */
    private boolean preShown;
    /**
     * Items added before rootView is set; emptied once they have been inflated.
     */
    private ArrayList<ActionItem> pendingItems = new ArrayList<ActionItem>();
    /**
     * Non-null once onViewCreated has run; addItem uses it to choose between inflating now and
     * queueing.
     */
    private View rootView;

    @Override
    protected int getLayoutId(){
        return R.layout.dialog_action_sheet;
    }

    private void addPendingItems() {
        // Queued items are inflated in the order they were added, each with its own position.
        for (ActionItem item : pendingItems) {
            addItemView(item.id, item.icon, item.text,
                    item.highlighted, item.position, item.enabled, item.textColorRes, item.getType());
        }
        // Clearing keeps the same rows from being inflated a second time.
        pendingItems.clear();
    }

    @Override
    public void updateWindowFlags(boolean preShown) {
        // Skips the base update while no dialog exists yet; the value is still stored for
        // onViewCreated.
        if (getDialog() != null) {
            super.updateWindowFlags(preShown);
        }
        this.preShown = preShown;
    }

    public void addItem(ActionItem item) {
        // A set rootView means container is ready, so the row can be inflated directly.
        if (rootView != null) {
            addItemView(item.id, item.icon, item.text, item.highlighted,
                    item.position, item.enabled, item.textColorRes, item.getType());
        } else {
            pendingItems.add(item);
        }
    }

    public ImageView findIconView(View itemView) {
        return (ImageView) itemView.findViewById(R.id.action_sheet_item_icon);
    }

    public TextView findTitleView(View itemView) {
        return (TextView) itemView.findViewById(R.id.action_sheet_item_title);
    }

    protected View addItemView(int id, Drawable icon, CharSequence text, boolean highlight,
                               int position, boolean enabled,int textColorRes, ButtonType type) {
        // Example: an item with a null icon uses the no-icon layout and never looks up an icon
        // view.
        int resource = R.layout.action_sheet_item_no_icon;
        if (icon != null) {
            resource = R.layout.action_sheet_item;
        }
        // Inflated with container as parent for layout parameters but not attached, so the code
        // below can insert it at a chosen index.
        View itemView = LayoutInflater.from(getActivity()).inflate(resource, container, false);
        itemView.setId(id);
        if (icon != null) {
            findIconView(itemView).setImageDrawable(icon);
        }
        TextView titleView = findTitleView(itemView);
        titleView.setText(text);
        // Highlighted rows use a fixed color and ignore textColorRes; other rows use the item's
        // color state list, which can vary with the enabled state set below.
        if (highlight) {
            titleView.setTextColor(getResources().getColor(R.color.color_FFE7406A));
        } else {
            titleView.setTextColor(getResources().getColorStateList(textColorRes));
        }
        itemView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The ButtonType captured when the row was built is what the click reports.
            onItemClicked(v, type);
            NBSActionInstrumentation.onClickEventExit();
        });
        itemView.setEnabled(enabled);
        // Example: position 0 puts the row at the top, and the default -1 appends it; a position
        // beyond the current child count makes addView throw.
        if (position >= 0) {
            container.addView(itemView, position);
        } else {
            container.addView(itemView);
        }
        return itemView;
    }

    public void onItemClicked(View item, ButtonType type) {
        // With a listener set, the listener decides whether to dismiss; without one, any tap just
        // closes the dialog.
        if (listener != null) {
            listener.onActionSelected(this, item, type);
        } else {
            dismiss();
        }
    }

    public void setListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Reapplies a flag request made before the dialog existed, ahead of the base setup.
        if (preShown) {
            super.updateWindowFlags(true);
        }
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // container must be found before addPendingItems runs below.
        container = (LinearLayout) view.findViewById(R.id.action_sheet_item_container);
        titleView = (TextView) view.findViewById(R.id.action_sheet_item_title);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        addPendingItems();
    }

    /**
     * Describes one row; both constructors start from enabled, visible, position -1 and a default
     * grey text color, and differ only in how text and highlighted are given.
     */
    public static class ActionItem {
        protected int id;
        protected Drawable icon;
        protected CharSequence text;
        protected boolean highlighted;
        protected boolean enabled;
        protected boolean visible;
        protected int position;
        private Context context;
        protected int textColorRes;

        private ButtonType type;
        public ButtonType getType() {
            return type;
        }

        /**
         * Resolves the string id to text right away; highlighted defaults to false.
         */
        public ActionItem(Context context, int id, @StringRes int stringId, ButtonType type) {
            this.textColorRes = R.color.color_66000000;
            this.enabled = true;
            this.visible = true;
            this.position = -1;
            this.highlighted = false;
            this.context = context;
            this.id = id;
            this.text = context.getString(stringId);
            this.type = type;
        }

        /**
         * Resolves the text, then delegates to the CharSequence constructor.
         */
        public ActionItem(Context context, int id, @StringRes int stringId, boolean highlighted, ButtonType type) {
            this(context, id, context.getString(stringId), highlighted, type);
        }

        public ActionItem(Context context, int id, CharSequence text, boolean highlighted, ButtonType type) {
            this.textColorRes = R.color.color_66000000;
            this.enabled = true;
            this.visible = true;
            this.position = -1;
            this.context = context;
            this.id = id;
            this.text = text;
            this.highlighted = highlighted;
            this.type = type;
        }
    }

    /**
     * Passed back through OnActionSelectedListener so callers can tell rows apart without relying
     * on view ids.
     */
    public enum ButtonType {
        // 举报
        BUTTON_TYPE_REPORT,
        // 屏蔽
        BUTTON_TYPE_BLOCK,
        // 取消
        BUTTON_TYPE_CANCEL_BTN,
        // 取消View
        BUTTON_TYPE_CANCEL_VIEW,
        // 取消好友
        BUTTON_TYPE_UNFRIEND,

    }

    /**
     * Receives the dialog itself so the handler can dismiss it after acting.
     */
    public interface OnActionSelectedListener {
        void onActionSelected(ActionSheetDialog dialog, View itemView, ButtonType type);
    }
}

/*
 * Shows a wheel of the twelve zodiac sign names and reports the chosen one as a 1-based number.
 * Callers pass a 1-based starting value to setInitialPosition, which stores it 0-based, and
 * onViewCreated uses it to preselect the wheel. On confirm, the layout manager's first visible
 * item is read back and 1 is added. The layout comes from the view binding inflated in
 * onCreateView.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ConstellationAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.databinding.DialogConstellationSelectBinding;
import cool.monkey.android.mvp.widget.wheel.WheelRecyclerView;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectConstellationDialog extends BaseFragmentDialog {

    private DialogConstellationSelectBinding binding;
    private ConstellationListener listener;
    private LinearLayoutManager layoutManager;

    /**
     * The order sets the index: position 0 is Capricornus and 11 is Sagittarius, and the number
     * reported is the index plus 1.
     */
    int[] nameResIds = new int[]{
            R.string.personal_constellation_Capricornus,
            R.string.personal_constellation_Aquarius,
            R.string.personal_constellation_Pisces,
            R.string.personal_constellation_Aries,
            R.string.personal_constellation_Taurus,
            R.string.personal_constellation_Gemini,
            R.string.personal_constellation_Cancer,
            R.string.personal_constellation_Leo,
            R.string.personal_constellation_Virgo,
            R.string.personal_constellation_Libra,
            R.string.personal_constellation_Scorpio,
            R.string.personal_constellation_Sagittarius,
    };

    /**
     * Both are 0-based. initialPosition stays 0 until setInitialPosition is called, so by default
     * the wheel starts at the first sign.
     */
    int currentPosition, initialPosition;

    private void bindClicks() {
        binding.titleView.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            onConfirmClick();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.dividerView.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancelClick();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Example: with Aries at the top of the wheel, findFirstVisibleItemPosition returns 3 and the
     * listener receives 4. Without a listener, the tap neither reports nor closes the dialog.
     */
    public void onConfirmClick() {
        if (listener != null) {
            currentPosition = layoutManager.findFirstVisibleItemPosition();
            listener.onSelected(currentPosition + 1);
            dismissInternal();
        }
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public void setListener(ConstellationListener listener) {
        this.listener = listener;
    }

    /**
     * Example: 4 becomes index 3 (Aries). null keeps the previous value, and 0 gives -1, which
     * skips preselection.
     */
    public void setInitialPosition(Integer position) {
        if (position != null) {
            initialPosition = position - 1;
        }
    }

    @Override
    protected int getThemeResId() {
        return 2132017460;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        this.binding = DialogConstellationSelectBinding.inflate(inflater, container, false);
        View root = this.binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override public void onDestroyView() {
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
        // Pads the bottom by the system inset, when one is known, so the last rows do not sit
        // under the navigation bar.
        final Insets insets = InsetsUtils.getInsets();
        if (insets != null) {
            binding.getRoot().setPadding(0, 0, 0, InsetsUtils.getInsets().bottom);
        }
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.wheelRecyclerView.setLayoutManager(layoutManager);

        BaseRVAdapter adapter = new ConstellationAdapter(getContext());
        List<String> data = new ArrayList<>();
        // The names are resolved once here in the current language; the adapter holds strings, not
        // resource ids.
        for (int i = 0; i < nameResIds.length; i++) {
            data.add(ResourceUtils.getStringById(nameResIds[i]));
        }
        adapter.replaceAll(data);
        binding.wheelRecyclerView.setAdapter(adapter);
        binding.wheelRecyclerView.setScrollListener(new WheelRecyclerView.ScrollListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                // Updates only when scrolling stops; onConfirmClick reads the position again
                // itself.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
        // A negative value, which comes only from passing 0 to setInitialPosition, leaves the
        // wheel at its default position.
        if (initialPosition >= 0) {
            binding.wheelRecyclerView.selectPosition(initialPosition);
        }

        bindClicks();
    }

    public interface ConstellationListener {
        void onSelected(int constellationPosition);
    }

}

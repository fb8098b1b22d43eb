package cool.monkey.android.mvp.widget.seekbar;

/**
 * Told of the range a RangeSeekBar selects, as its thumbs move and when a drag starts or ends.
 */
public interface RangeSeekBarListener {

    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

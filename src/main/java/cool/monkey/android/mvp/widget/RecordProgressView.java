/*
 * Draws a horizontal progress bar for segmented recording. Each duration is scaled against
 * maxDuration to a width across the view. Every committed segment is followed by a thin separator,
 * then comes the pending segment still being recorded, then an optional expire region. The caller
 * feeds the current length through setDuration while recording, calls commitSegment to close the
 * segment, and can use undo to drop the last one. markLastSelected makes the last committed
 * segment flash between the select and duration colors until setDuration or undo ends the
 * selection.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.util.DimenUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class RecordProgressView extends View {

    /**
     * Entries come in pairs of a recorded segment followed by its separator, so the last recorded
     * segment sits at size-2. Iterating a copy-on-write list never throws
     * ConcurrentModificationException if the list changes during a draw.
     */
    private CopyOnWriteArrayList<Segment> segments=new CopyOnWriteArrayList<>();

    /**
     * The segment whose length setDuration keeps updating. It is drawn after the committed
     * segments and is not part of the list until commitSegment.
     */
    private Segment pendingSegment=new Segment();
    private Paint paint=new Paint();
    private long maxDuration;
    private long minDuration;
    private long expireTime;
    private int expireColor=0x4C644AF1;
    private int durationColor;
    private int selectColor;
    private int offsetColor;
    private int backgroundColor;
    /**
     * Width of the separator bars in pixels, set to 3dp in init.
     */
    int offsetWidth;
    private boolean selecting =false;
    /**
     * Wall-clock time in milliseconds at which the flashing selected segment next toggles its
     * color.
     */
    long expireFlashTime;

    public RecordProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        offsetWidth= DimenUtils.dpToPixel(3.0F);
        paint.setAntiAlias(true);
    }

    /**
     * Because entries come in pairs, a size below 2 means the list is already empty. The pending
     * segment is not reset, so it is still drawn afterwards.
     */
    public void clear() {
        if(segments.size()>=2){
            segments.clear();
        }

        invalidate();
    }

    public void commitSegment() {


        // The pending object itself is appended, and a new one replaces it below, so later
        // setDuration calls no longer change the committed segment.
        segments.add(pendingSegment);

        Segment offset=new Segment();
        offset.duration=maxDuration/120;
        offset.type=SegmentType.OFFSET;

        segments.add(offset);

        pendingSegment=new Segment();
        invalidate();
    }

    /**
     * Removes the separator and then the segment before it. It also ends any selection, since the
     * selected segment is the one removed.
     */
    public void undo() {
        if(segments.size()>=2) {
            segments.remove(segments.size() - 1);
            segments.remove(segments.size() - 1);
        }
        selecting =false;
        invalidate();

    }

    /**
     * size-2 is the last recorded segment, because size-1 is its separator. The first toggle comes
     * 400ms later, and the 16ms delayed invalidate starts the redraw loop that onDraw keeps going.
     */
    public void markLastSelected() {
        if(segments.size()>=2){
            Segment segment=segments.get(segments.size()-2);
            segment.type= SegmentType.SELECT;
            segment.color=selectColor;
            invalidate();
            selecting =true;
            expireFlashTime=System.currentTimeMillis()+400;
            postInvalidateDelayed(16);
        }

    }

    /**
     * The parameters map in order to the duration, select, separator and background colors.
     */
    public void setColors(int lenghColor,int pivoitColor,int offsetColor,int backgroundColor){
        this.durationColor =lenghColor;
        this.selectColor =pivoitColor;
        this.offsetColor =offsetColor;
        this.backgroundColor =backgroundColor;
    }

    /**
     * Sums only the DURATION segments, so a segment in the SELECT state and the pending segment
     * are not counted. For example, segments of 2000 and 3000 with their separators give 5000.
     */
    public long getTimelineDuration() {
        long result=0;
        for (Segment segment:segments){
            if(segment.type== SegmentType.DURATION){
                result+=segment.duration;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(backgroundColor!=0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                paint.setColor(backgroundColor);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            } else {
                canvas.drawColor(backgroundColor);
            }
        }

        // Running total in milliseconds of the segments drawn so far; it sets where the next
        // segment starts.
        int offset=0;
        for(int i=0;i<segments.size();i++){

            Segment segment=segments.get(i);
            switch (segment.type){
                case OFFSET:
                    paint.setColor(offsetColor);
                    break;
                case DURATION:
                    paint.setColor(durationColor);
                    break;
                case SELECT:
                    // Every draw that meets a selected segment schedules another one about a frame
                    // later, so the flashing continues until the selection ends.
                    postInvalidateDelayed(16);
                    paint.setColor(segment.color);
                    // Toggles between the duration and select colors at most once every 400ms.
                    if(System.currentTimeMillis()>expireFlashTime){
                        if(segment.color== durationColor){
                            segment.color=selectColor;
                        }else{
                            segment.color= durationColor;
                        }
                        expireFlashTime=System.currentTimeMillis()+400;
                    }
                    break;
                default:
                    paint.setColor(offsetColor);
            }



            if(segment.type== SegmentType.OFFSET){
                // A separator does not advance offset. It is drawn as an offsetWidth-wide bar that
                // ends at the current position, over the tail of the segment before it.
                float offsetX=offset/(float)(maxDuration)*getWidth();
                canvas.drawRect(offsetX-offsetWidth,0,offsetX,getHeight(),paint);
            }else {
                // For example, with maxDuration 10000, width 500, offset 2000 and duration 3000,
                // the bar spans x=100 to x=250.
                float startX=offset/(float)maxDuration*getWidth();
                float endX=(offset+segment.duration)/(float)maxDuration*getWidth();
                canvas.drawRect(startX,0,endX,getHeight(),paint);
                offset+=segment.duration;
            }
        }
        if(pendingSegment!=null && pendingSegment.duration!=0 ){
            // The pending segment shows in the separator color until the total reaches
            // minDuration. For example, with min 3000, offset 2000 and pending 500, the total of
            // 2500 is still below the minimum.
            if(pendingSegment.duration+offset<minDuration){
                paint.setColor(offsetColor);
            }else {
                paint.setColor(durationColor);

            }
            canvas.drawRect(offset/(float)maxDuration*getWidth(),0,(offset+pendingSegment.duration)/(float)maxDuration*getWidth(),getHeight(),paint);

        }

        // The expire region starts right after the committed segments, not after the pending one,
        // and ends with a separator bar at its far edge.
        if(expireTime!=0){

                paint.setColor(expireColor);
            float startX=offset/(float)maxDuration*getWidth();
            float endX=(offset+expireTime)/(float)maxDuration*getWidth();
            canvas.drawRect(startX,0,endX,getHeight(),paint);
            paint.setColor(offsetColor);

            canvas.drawRect(endX-offsetWidth,0,endX,getHeight(),paint);
        }

    }

    public void setDuration(long duration) {
        // Receiving a new duration ends the selection: the first SELECT segment goes back to
        // DURATION, so it is drawn in the duration color and counted again.
        if(selecting){
            for(Segment segment:segments){

                if(segment.type== SegmentType.SELECT){
                    segment.type= SegmentType.DURATION;
                    selecting =false;
                    break;
                }

            }
        }
        pendingSegment.type= SegmentType.DURATION;
        pendingSegment.duration=duration;
        invalidate();
    }

    /**
     * color is read only while the segment is in the SELECT state; it holds the flashing color.
     */
    class Segment{
        int color;
        SegmentType type= SegmentType.DURATION;
        long duration;
    }

    enum SegmentType{
        OFFSET,DURATION,SELECT
    }

    /**
     * No invalidate here, so a new maximum takes effect on the next redraw.
     */
    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public void setmExpireTime(long time){
        this.expireTime =time;
        invalidate();
    }
}

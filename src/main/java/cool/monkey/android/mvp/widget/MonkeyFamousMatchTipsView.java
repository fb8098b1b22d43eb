/*
 * Shows a tip line under three images whose yellow highlight steps from one image to the next. On
 * construction it inflates the layout, asks the resource cache for the "famous_tips" string list
 * and starts a runnable that reposts itself every 500 ms. Each run moves the highlight, and every
 * sixth run moves the text to the next tip. Fetched tips replace the list and one is shown at
 * once; until then the text stays as the layout sets it. startAnimation and stopAnimation post and
 * remove that runnable on the first image, so the loop runs until stopAnimation is called.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.util.ApiResourceCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model.launchnotice.StringListResource;

import java.util.ArrayList;
import java.util.List;

public class MonkeyFamousMatchTipsView extends RelativeLayout {
    private static final Logger LOG       = LoggerFactory.getLogger(MonkeyFamousMatchTipsView.class.getSimpleName ());

    //播放动画的ImageView
    private ImageView          firstImage;
    private ImageView          secondImage;
    private ImageView          thirdImage;
    private TextView           tipText;
    private RelativeLayout          container;
    /**
     * Starts empty and is replaced as a whole by the fetched list; it is read only through an
     * index kept below tipCount.
     */
    private List<String>       tips;
    /**
     * Animation steps since the last startAnimation: tick % 4 picks the highlight pattern and tick
     * % 6 == 0 changes the text, so with 500 ms steps the text changes every 3 seconds.
     */
    private long               tick;
    //记录当前的文本序号
    private long               textCounter;
    //当前一共有多少条文本
    private int                tipCount;

    /**
     * Only the XML constructor exists; tips is set before init so the list is never null when the
     * callback or updateText runs.
     */
    public MonkeyFamousMatchTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tips = new ArrayList<>();
        this.init(context,attrs,0,0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //找到组件视图
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_mf_match_tips_view,this);

        container = (RelativeLayout)rootView.findViewById(R.id.container);
        firstImage = (ImageView) rootView.findViewById(R.id.idx_iv_first);
        secondImage = (ImageView)rootView.findViewById(R.id.idx_iv_second);
        thirdImage = (ImageView)rootView.findViewById(R.id.idx_iv_third);
        tipText = (TextView)rootView.findViewById(R.id.idx_iv_text);
        //加载提示文本
        ApiResourceCache.getInstance ().fetchResource("famous_tips", new ResultCallback<StringListResource>() {
            @Override
            public void onResult(StringListResource stringListResource) {
                LogUtils.d ("APIResourceManager getMFMatchTips onResult stringListResource : " +stringListResource);
                // A null or empty result leaves the old list and count as they were, so the view
                // keeps whatever text it already shows.
                if (stringListResource == null) {
                    return;
                }
                List<String> list = stringListResource.getList ();
                if (list == null || list.isEmpty ()) {
                    return;
                }
                // tips and tipCount are set together, so the modulus in getRandomTextValue matches
                // the current list size.
                tips = list;
                tipCount = list.size ();
                // Shows a tip right away instead of waiting for the next sixth animation step.
                updateText();
            }

            @Override
            public void onError(Throwable error) {
                LogUtils.d ("APIResourceManager getMFMatchTips onError error : " +error);
            }
        });
        //开启动画
        startAnimation();
    }

    //下标获取
    public int getRandomTextValue() {
        // The counter goes up before the modulus, so the order is sequential and starts at index
        // 1: with 3 tips the order is 1, 2, 0, 1, …, and with one tip it is always 0.
        textCounter ++;
        if (tipCount <= 0) {
            // -2 marks "no tips"; updateText turns any negative index into empty text.
            return -2;
        }
        return (int)(textCounter%tipCount);
    }

    /**
     * 更新文本
     */
    public void updateText() {
        // Leaves the text alone until tips have loaded, and does nothing if the layout had no text
        // view.
        if (tipCount <= 0 || tipText == null) {
            return;
        }
        int idx = getRandomTextValue();
        tipText.setText (idx < 0 ? "" : tips.get (idx));
    }


    /**
     * 动画逻辑
     */
    private Runnable animationTask = new Runnable () {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run () {
            // Instrumentation hooks wrap the body, so each way out, including the early return,
            // calls sufRunMethod after preRunMethod.
            NBSRunnableInstrumentation.preRunMethod(this);
            // With no first image the loop stops here without posting itself again.
            if (firstImage == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            tick ++;
            // tick goes up before the switch, so after startAnimation the runs show case 1 (second
            // lit), case 2 (first lit), case 3 (none lit), then case 0 (third lit), which is the
            // pattern startAnimation sets up first.
            switch ((int)(tick%4)) {
                case 0:
                    firstImage.setImageResource(R.drawable.ic_new_option_light);
                    secondImage.setImageResource(R.drawable.ic_new_option_light);
                    thirdImage.setImageResource(R.drawable.ic_new_option_yellow_light);
                    break;
                case 1:
                    firstImage.setImageResource(R.drawable.ic_new_option_light);
                    secondImage.setImageResource(R.drawable.ic_new_option_yellow_light);
                    thirdImage.setImageResource(R.drawable.ic_new_option_light);
                    break;
                case 2:
                    firstImage.setImageResource(R.drawable.ic_new_option_yellow_light);
                    secondImage.setImageResource(R.drawable.ic_new_option_light);
                    thirdImage.setImageResource(R.drawable.ic_new_option_light);
                    break;
                case 3:
                    firstImage.setImageResource(R.drawable.ic_new_option_light);
                    secondImage.setImageResource(R.drawable.ic_new_option_light);
                    thirdImage.setImageResource(R.drawable.ic_new_option_light);
                    break;
            }

            // Text changes on steps 6, 12, 18, …, that is every 3 seconds.
            if (tick%6 == 0) {
                //更新文本
                updateText();
            }
            // Posting again on firstImage keeps the loop going until stopAnimation or
            // startAnimation removes the callback.
            firstImage.postDelayed(animationTask, 500);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };


    //开启动画
    public void startAnimation() {
        if (firstImage == null) {
            return;
        }
        // Removing first keeps repeated calls from running two loops at once, which would double
        // the speed.
        firstImage.removeCallbacks(animationTask);

        // Resetting tick restarts both the highlight cycle and the six-step text timer.
        tick = 0;
        firstImage.setImageResource(R.drawable.ic_new_option_light);
        secondImage.setImageResource(R.drawable.ic_new_option_light);
        thirdImage.setImageResource(R.drawable.ic_new_option_yellow_light);
        firstImage.postDelayed(animationTask, 500);
    }

    /**
     * 关闭动画
     */
    public void stopAnimation() {
        if (firstImage == null) {
            return;
        }
        firstImage.removeCallbacks(animationTask);
    }


}

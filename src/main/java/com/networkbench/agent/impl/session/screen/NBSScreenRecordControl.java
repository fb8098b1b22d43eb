/*
 * Keeps one process-wide set of rules for which screen regions are hidden in screen recordings,
 * and turns them into NBSMaskViewRect lists when a frame is captured. Callers register views, raw
 * rects, classes, view ids, tags and page names through the mask and unmask methods. Remote
 * configuration replaces the configured tag and page sets from JSON arrays and switches input,
 * text and image masking on or off. At capture time getIgnoredRects returns the explicitly
 * registered regions, getIgnoreViewsRectFromRoot walks a view tree against the class, web view, id
 * and tag rules, getIgnoreFragmentRect hands the page names to FragmentMaskRectProvider, and
 * isActivityInIgnore with getCurrentActivityMaskRect covers masking a whole activity. The start,
 * pause, resume and stop calls forward to the bitmap beans recorder.
 */
package com.networkbench.agent.impl.session.screen;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.R;
import com.networkbench.agent.impl.floatbtnmanager.CurrentActivityTracker;
import com.networkbench.agent.impl.fragmentadapt.FragmentMaskRectProvider;
import com.networkbench.agent.impl.util.Logger;
import com.networkbench.agent.impl.util.AgentStringUtils;
import com.networkbench.agent.impl.util.ClassLoadUtils;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Single shared instance, reached only through getInstance because the constructor is private;
 * every rule collection is a copy-on-write type, so an iterator over it sees a snapshot even while
 * another thread registers or removes rules.
 */
public class NBSScreenRecordControl implements ScreenRecordInterface {
    private static final String TAG = "NBSScreenRecordControl";
    /**
     * Views are held weakly so a registered view can still be garbage collected; cleared
     * references are skipped when rects are built but are never pruned from the list.
     */
    private List<WeakReference<View>> views = new CopyOnWriteArrayList<>();
    /**
     * Ids and tags registered through the API; ignoreViewsTags is merged with
     * ignoreConfigViewsTags, which only maskConfigureViewIdList fills, whenever a view's tag is
     * checked.
     */
    private Set<Integer> ignoreViewsIds = new CopyOnWriteArraySet<>();
    private Set<String> ignoreViewsTags = new CopyOnWriteArraySet<>();
    private Set<String> ignoreConfigViewsTags = new CopyOnWriteArraySet<>();
    /**
     * Classes matched with isInstance, so subclasses also match; this set is also checked against
     * the current activity and is passed to the fragment provider.
     */
    private Set<Class<?>> ignoreClasses = new CopyOnWriteArraySet<>();
    /**
     * Instances of these classes are masked as WEB_VIEW, but unlike ignoreClasses the tree walk
     * still checks their id, tag and children.
     */
    private Set<Class<?>> ignoreWebViewClasses = new CopyOnWriteArraySet<>();
    /**
     * Page names from the API (capped at 100) and from configuration, always read together through
     * getAllIgnorePageName.
     */
    private Set<String> ignorePagesName = new CopyOnWriteArraySet<>();
    private Set<String> ignoreConfigPageName = new CopyOnWriteArraySet<>();
    /**
     * Written only by maskConfiguredView; all three are false until configuration turns them on.
     */
    private boolean maskInputEnabled = false;
    private boolean maskTextEnabled = false;
    private boolean maskImageEnabled = false;

    /**
     * Raw rectangles returned as they are by getIgnoredRects, with no visibility check.
     */
    private List<Rect> rects = new CopyOnWriteArrayList<>();


    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialisation makes that happen once.
     */
    private static class NBSScreenRecordHolder {
        public static NBSScreenRecordControl resource = new NBSScreenRecordControl();
    }

    public static NBSScreenRecordControl getInstance() {
        return NBSScreenRecordHolder.resource;
    }

    /**
     * A view already present among the live referents (by equals) is rejected with a warning
     * instead of being added twice.
     */
    @Override
    public void maskSensitiveRegion(View view) {
        for (WeakReference<View> cView : views) {
            if (cView.get() != null && cView.get().equals(view)) {
                Logger.warning(TAG, "NBSScreenRecordTimer  maskSensitiveRegion error ");
                return;
            }
        }
        views.add(new WeakReference<>(view));
        Logger.debug(TAG, "NBSScreenRecordTimer maskSensitiveRegion views : " + views.size());
    }

    @Override
    public void unMaskSensitiveRegion(View view) {
        // Removes every entry whose referent equals the view; removing while iterating is allowed
        // because the copy-on-write iterator works on a snapshot.
        for (WeakReference<View> cView : views) {
            if (cView.get() != null && cView.get().equals(view)) {
                views.remove(cView);
                Logger.debug(TAG, "NBSScreenRecordTimer unMaskSensitiveRegion views : " + views.size());
            }
        }
    }

    @Override
    public void maskSensitiveRegion(Rect rect) {
        // contains and remove use Rect.equals, so any rect with the same four coordinates counts
        // as a duplicate or removes the stored one.
        if (rects.contains(rect)) {
            return;
        }
        rects.add(rect);
        Logger.debug(TAG, "NBSScreenRecordTimer maskSensitiveRegion Rect : " + rects.size());
    }

    @Override
    public void unMaskSensitiveRegion(Rect rect) {
        rects.remove(rect);
    }

    /**
     * Builds a full-frame mask from (0,0) to the given size, for example 1080x1920 gives
     * Rect(0,0,1080,1920), typed ACTIVITY and named after the current activity's class, or with an
     * empty name when no live activity is tracked.
     */
    public NBSMaskViewRect getCurrentActivityMaskRect(int width, int height) {
        Reference<?> cActivity = CurrentActivityTracker.getInstance().getCurrentActivityRef();
        String activityName = "";
        if (cActivity != null && cActivity.get() != null) {
            activityName = ((Activity) cActivity.get()).getClass().getName();
        }
        NBSMaskViewRect viewRect = new NBSMaskViewRect(new Rect(0, 0, width, height), NBSMaskViewType.ACTIVITY, activityName);
        Logger.debug(TAG, "activity ignore rects add  : " + viewRect);
        return viewRect;

    }

    /**
     * Visible rects for registered views are computed at call time, so a view that moved or
     * scrolled is followed; a cleared reference or a null visible rect drops that view, and raw
     * rects are appended after the views with an empty name. Every entry is typed OTHERS.
     */
    public ArrayList<NBSMaskViewRect> getIgnoredRects() {

        List<WeakReference<View>> localViews = views;
        List<Rect> localRects = rects;
        ArrayList<NBSMaskViewRect> resRects = new ArrayList<>();
        if (localViews.size() > 0) {
            for (int i = 0; i < localViews.size(); i++) {
                View view = localViews.get(i).get();
                if (view != null) {
                    Rect rect = NBSViewHelper.getVisibleRect(view);
                    if (rect == null) {
                        continue;
                    }
                    NBSMaskViewRect viewRect = new NBSMaskViewRect(rect, NBSMaskViewType.OTHERS, view.getClass().getName());
                    resRects.add(viewRect);
                }
            }
        }

        if (localRects.size() > 0) {
            for (int i = 0; i < localRects.size(); i++) {
                NBSMaskViewRect viewRect = new NBSMaskViewRect(localRects.get(i), NBSMaskViewType.OTHERS, "");
                resRects.add(viewRect);
                Logger.debug(TAG, "NBSScreenRecordTimer  getIgnoredViews  rects add  : " + viewRect);

            }
        }

        return resRects;
    }

    /**
     * Public entry to the recursive walk; an empty list comes back for a null or invisible root.
     */
    public ArrayList<NBSMaskViewRect> getIgnoreViewsRectFromRoot(View rootView) {
        ArrayList<NBSMaskViewRect> rects = getIgnoreRectFromRoot(rootView);
        return rects;
    }

    /**
     * 递归查找需要遮挡的view区域：
     * 1、如果view命中了黑名单（类、id或tag），只返回它自己的rect，不再向下递归；
     * 2、如果没有命中，继续在它的子view中查找。
     **/
    private ArrayList<NBSMaskViewRect> getIgnoreRectFromRoot(View rootView) {
        ArrayList<NBSMaskViewRect> resRects = new ArrayList<>();
        if (rootView == null) {
            return resRects;
        }
        // A view that is not VISIBLE or has no on-screen area ends the walk there, so none of its
        // children are checked either.
        if (rootView.getVisibility() != View.VISIBLE || !rootView.getGlobalVisibleRect(new Rect())) {
            Logger.debug(TAG, "view is not visible, skip");
            return resRects;
        }

        // A new set is built on each call, so adding EditText for input masking never changes
        // ignoreClasses itself.
        Set<Class<?>> ignoreClazz = new HashSet<>();
        ignoreClazz.addAll(ignoreClasses);
        if (maskInputEnabled) {
            ignoreClazz.add(EditText.class);
        }
        // A class match masks the whole view through getIgnoreViewRect with the blacklist flag set
        // and stops the descent, so no rects come from its children.
        for (Class<?> clazz : ignoreClazz) {
            if (clazz.isInstance(rootView)) {
                NBSMaskViewRect maskViewRect = getIgnoreViewRect(rootView, true, NBSMaskViewType.OTHERS);
                if (maskViewRect != null) {
                    resRects.add(maskViewRect);
                }
                return resRects;
            }
        }

        // webview的区域加入后，仍继续检查它的id、tag和子view
        for (Class<?> clazz : ignoreWebViewClasses) {
            // Only the loop is left here; the WEB_VIEW rect stays in the result while the id, tag
            // and child checks below still run.
            if (clazz.isInstance(rootView)) {
                NBSMaskViewRect maskViewRect = getIgnoreViewRect(rootView, true, NBSMaskViewType.WEB_VIEW);
                if (maskViewRect != null) {
                    resRects.add(maskViewRect);
                }
                break;
            }
        }

        // The tag is read under the key R.string.view_attached_id, not from View.getTag(). On a
        // match the view's own rect ends the descent, and a WEB_VIEW rect added just above is
        // still returned alongside it.
        if (ignoreViewsIds.contains(rootView.getId()) || getAllIgnoreViewsTags().contains(rootView.getTag(R.string.view_attached_id))) {
            NBSMaskViewRect maskViewRect = getIgnoreViewRect(rootView, true, NBSMaskViewType.OTHERS);
            if (maskViewRect != null) {
                resRects.add(maskViewRect);
            }
            return resRects;
        }

        // A group adds nothing of its own here; its children's results are appended in child
        // order.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childView = group.getChildAt(i);
                List<NBSMaskViewRect> childRects = getIgnoreRectFromRoot(childView);
                resRects.addAll(childRects);
            }
        } else {
            // An unlisted leaf passes false, so only text, image or password rules can still mask
            // it.
            NBSMaskViewRect maskViewRect = getIgnoreViewRect(rootView, false, NBSMaskViewType.OTHERS);
            if (maskViewRect != null) {
                resRects.add(maskViewRect);
            }
        }

        return resRects;
    }

    /**
     * Decides whether a single view is masked and with which type; ignoreFlag is true when a
     * blacklist already matched, and the return is null when no rule applies or the view has no
     * visible rect.
     */
    private NBSMaskViewRect getIgnoreViewRect(View view, boolean ignoreFlag, NBSMaskViewType viewType) {
        if (view == null) {
            return null;
        }
        NBSMaskViewType findType = viewType;
        boolean ignorable = ignoreFlag;
        // Text masking comes before every other rule and returns the padded text area typed
        // OTHERS, even for a blacklisted view; EditText is left out because it is a TextView
        // subclass handled by the input rules below. A TextView with no text and no hint therefore
        // gets no rect at all.
        if (maskTextEnabled && view instanceof TextView && ! (view instanceof EditText)) {
            return calcTextViewRect(view);
        }
        // Image masking forces masking even for an unlisted leaf and changes the type to IMAGE.
        if (maskImageEnabled && (view instanceof ImageView || view instanceof ImageButton)) {
            ignorable = true;
            findType = NBSMaskViewType.IMAGE;
        }
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            Logger.debug(TAG, "inputType:" + editText.getInputType());
            // A text or number password variation in the input type forces masking, even
            // when the view hit no blacklist.
            int variation = editText.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
            // Masking with the class and variation masks drops flag bits such as no-suggestions or
            // multi-line, so a password field with extra flags still matches one of the four
            // combinations.
            if (variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                    variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                    variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ||
                    variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                ignorable = true;
                Logger.debug(TAG, "find password inputType");
            }
            if (maskInputEnabled){
                ignorable = true;
            }
        }

        if (ignorable == false) {
            return null;
        }

        // NBSViewHelper may find no visible area, and then nothing is masked even if a rule
        // matched.
        Rect rect = NBSViewHelper.getVisibleRect(view);
        if (rect == null) {
            return null;
        }
        NBSMaskViewRect maskViewRect = new NBSMaskViewRect(rect, findType, view.getClass().getName());

        // A web view keeps the same id across frames: the UUID stored on the view under
        // R.string.webview_uuid_tag is reused, and a new one is stored the first time or when the
        // tag holds something other than a String.
        if (findType == NBSMaskViewType.WEB_VIEW) {
            Object webView = view.getTag(R.string.webview_uuid_tag);
            if (webView != null && webView instanceof String) {
                maskViewRect.setViewId((String)webView);
                return maskViewRect;
            } else {
                String uuid = AgentStringUtils.generateUuid();
                view.setTag(R.string.webview_uuid_tag, uuid);
                maskViewRect.setViewId(uuid);
            }

        }
        return maskViewRect;

    }


    /**
     * 根据黑名单中的页面名称获取需要遮挡的Fragment区域
     */
    public List<NBSMaskViewRect> getIgnoreFragmentRect() {
        // Page names from both sets are joined with a trailing semicolon each, for example A and B
        // give "A;B;" in the HashSet's order, or an empty string when none are set.
        StringBuffer fragmentNames = new StringBuffer();
        for (String fragmentName : getAllIgnorePageName()) {
            fragmentNames.append(fragmentName);
            fragmentNames.append(";");
        }
        Logger.debug(TAG, "getIgnoreFragmentRect fragmentNames: " + fragmentNames.toString());
        return FragmentMaskRectProvider.INSTANCE.getMaskRects(fragmentNames.toString(), ignoreClasses);
    }


    /**
     * True when the current activity's class name is in either page set, or when the activity is
     * an instance of a class in ignoreClasses; with no live tracked activity the answer is false.
     */
    public boolean isActivityInIgnore() {
        Reference<?> cActivity = CurrentActivityTracker.getInstance().getCurrentActivityRef();
        if (cActivity == null || cActivity.get() == null) {
            return false;
        }

        Set<String> ignorePageNames = getAllIgnorePageName();
        if (ignorePageNames.contains(((Activity) cActivity.get()).getClass().getName())) {
            Logger.debug(TAG, "find activity to ignore:" + ((Activity) cActivity.get()).getClass().getName());
            return true;
        }

        for (Class<?> clazz : ignoreClasses) {
            if (clazz.isInstance(cActivity.get())) {
                return true;
            }
        }
        return false;
    }


    /**
     * The web view classes are seeded here, so they are in place before any walk.
     */
    private NBSScreenRecordControl() {
        defaultWebviewIgnore();
    }

    // 默认去除webview
    private void defaultWebviewIgnore() {
        ignoreWebViewClasses.add(WebView.class);
        // Third-party web view classes are added only when ClassLoadUtils finds them; otherwise
        // only the platform WebView is matched.
        Class<?> tencentWebview = ClassLoadUtils.findClass("com.tencent.smtt.sdk.WebView");
        if (tencentWebview != null) {
            ignoreWebViewClasses.add(tencentWebview);
        }
        Class<?> ucWebview = ClassLoadUtils.findClass("com.uc.webview.export.WebView");
        if (ucWebview != null) {
            ignoreWebViewClasses.add(ucWebview);
        }
    }


    // add page to ignore list
    public void maskPageByName(String cActivity) {
        if (AgentStringUtils.isEmpty(cActivity)) {
            return;
        }
        Logger.debug(TAG, "maskPageByName:" + cActivity);
        // At most 100 names can come from the API; further names are dropped without notice, while
        // configured names have no cap.
        if (ignorePagesName.size() < 100) {
            ignorePagesName.add(cActivity);
        }
    }

    // remove activity from ignore list
    public void unMaskPageByName(String cActivity) {
        if (AgentStringUtils.isEmpty(cActivity)) {
            return;
        }
        Logger.debug(TAG, "unMaskPageByName:" + cActivity);
        ignorePagesName.remove(cActivity);
    }

    /**
     * A new union on each call, so callers may change the result without touching either field.
     */
    private Set<String> getAllIgnorePageName() {
        Set<String> allName = new HashSet<>();
        allName.addAll(ignorePagesName);
        allName.addAll(ignoreConfigPageName);
        return allName;
    }

    private Set<String> getAllIgnoreViewsTags() {
        Set<String> allViewsTags = new HashSet<>();
        allViewsTags.addAll(ignoreViewsTags);
        allViewsTags.addAll(ignoreConfigViewsTags);
        return allViewsTags;
    }


    /**
     * A null class is ignored; a registered class matches views, activities and fragments through
     * isInstance.
     */
    public void maskViewByClass(Class clazz) {
        if (clazz == null) {
            return;
        }
        Logger.debug(TAG, "maskViewByClass className:" + clazz.getName());
        ignoreClasses.add(clazz);
    }

    public void unMaskViewByClass(Class clazz) {
        if (clazz == null) {
            return;
        }
        Logger.debug(TAG, "unMaskViewByClass className:" + clazz.getName());
        ignoreClasses.remove(clazz);
    }

    public void maskViewById(int viewId) {
        // Ids of zero or below are rejected, so views without an id (View.NO_ID, -1) can never
        // match an id rule.
        if (viewId <= 0) {
            return;
        }

        ignoreViewsIds.add(viewId);
    }

    public void unMaskViewById(int viewId) {
        if (viewId <= 0) {
            return;
        }

        ignoreViewsIds.remove(viewId);
    }

    /**
     * The name is compared with the view's tag stored under R.string.view_attached_id.
     */
    public void maskViewByTag(String tagName) {
        if (AgentStringUtils.isEmpty(tagName)) {
            return;
        }
        ignoreViewsTags.add(tagName);
    }

    public void unMaskViewByTag(String tagName) {
        if (AgentStringUtils.isEmpty(tagName)) {
            return;
        }
        ignoreViewsTags.remove(tagName);
    }

    @Override
    public void startScreenRecord() {
        // Each recording call takes the current bitmap beans object from NBSBitmapBeansControl and
        // forwards to it.
        NBSBitmapBeansControl.getInstance().getBitmapBeans().startVideo();
    }

    @Override
    public void pauseScreenRecord() {
        NBSBitmapBeansControl.getInstance().getBitmapBeans().pauseVideo();
    }

    @Override
    public void resumeScreenRecord() {
        NBSBitmapBeansControl.getInstance().getBitmapBeans().resumeVideo();
    }

    @Override
    public void stopScreenRecord() {
        NBSBitmapBeansControl.getInstance().getBitmapBeans().stopVideo();

    }

    /**
     * A null or empty string changes nothing. The old list is cleared only after the JSON parsed,
     * so a malformed string keeps the previous tags, while an element that fails getAsString
     * partway leaves only the tags read so far. "[]" clears the list.
     */
    public void maskConfigureViewIdList(String rawJson) {
        if (AgentStringUtils.isEmpty(rawJson)) {
            return;
        }
        try {
            JsonArray array = new Gson().fromJson(rawJson, JsonArray.class);
            ignoreConfigViewsTags.clear();
            for (JsonElement item : array) {
                Logger.debug(TAG, "ignore view tag name:" + item.getAsString());
                ignoreConfigViewsTags.add(item.getAsString());
            }
        } catch (Throwable e) {
            Logger.error(TAG, "error parse maskConfigureViewIdList", e);
        }
    }

    /**
     * Same replace-on-parse rules as maskConfigureViewIdList, applied to the configured page
     * names.
     */
    public void maskConfigurePageName(String rawJson) {
        if (AgentStringUtils.isEmpty(rawJson)) {
            return;
        }
        try {
            JsonArray array = new Gson().fromJson(rawJson, JsonArray.class);
            ignoreConfigPageName.clear();
            for (JsonElement item : array) {
                Logger.debug(TAG, "ignore page name:" + item.getAsString());
                ignoreConfigPageName.add(item.getAsString());
            }
        } catch (Throwable e) {
            Logger.error(TAG, "error parse maskPageBlacklist", e);
        }
    }

    /**
     * All three flags are overwritten together; they take effect the next time a view tree is
     * walked.
     */
    public void maskConfiguredView(boolean input, boolean text, boolean image) {
        maskInputEnabled = input;
        maskTextEnabled = text;
        maskImageEnabled = image;
        Logger.debug(TAG, "maskConfiguredView maskInputEnabled:" + maskInputEnabled +
                ", maskTextEnabled:" + maskTextEnabled +
                ", maskImageEnabled:" + maskImageEnabled);
    }

    /**
     * Estimates a TextView's text area on screen. Left is start padding plus the x of offset 0;
     * top is the first line's top plus total top padding and font leading; height is the layout
     * height. Width spans the first to last character for a single line, or the padded view width
     * otherwise. Returns null for a non-TextView or one not yet laid out.
     */
    private Rect getTextContextPositon(View view) {
        if (view == null || !(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        Rect bounds = new Rect();
        layout.getLineBounds(layout.getLineForOffset(0), bounds);
        Logger.debug(TAG, "yAxisTop: " + bounds.top + ", xAxisLeft:" + layout.getPrimaryHorizontal(0));
        int xAxisLeft0 = (int) layout.getPrimaryHorizontal(0);
        int xAxisRight0 = (int) layout.getSecondaryHorizontal(textView.length());
        String text = "";
        if (textView.getText() == null || textView.getText().length() == 0) {
            if (textView.getHint() != null && textView.getHint().length() > 0) {
                text = textView.getHint().toString();
                Logger.debug(TAG, "hint is:" + textView.getHint().toString());
            }
        } else {
            text = textView.getText().toString();
        }
        Logger.debug(TAG, "text is:" + text);
        TextPaint textPaint = textView.getPaint();
        textPaint.setTextSize(textView.getTextSize());
        int fontWidth = xAxisRight0 - xAxisLeft0;
        if (!isSingleLine(textView)) {
            fontWidth = textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft();
        }
        Logger.debug(TAG, "get textSize:" + textView.getTextSize());
        Rect boundsFont = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), boundsFont);
        int fontHeight = layout.getHeight();

        int startPadding = textView.getPaddingStart();
        Logger.debug(TAG, "startPadding:" + startPadding + ", topPadding:" + textView.getPaddingTop() + ", totalpadding:" + textView.getTotalPaddingTop());

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        Logger.debug(TAG, "height0:" + fontHeight + ", height1:" + (fm.descent - fm.ascent) + ", heighit2:" + (fm.bottom - fm.top + fm.leading));

        Rect globalRect = new Rect();
        view.getGlobalVisibleRect(globalRect);
        int[] locationPosition = new int[2];
        view.getLocationOnScreen(locationPosition);


        //控制left，top，right，bottom
        Rect finalResult = new Rect((int) (startPadding + layout.getPrimaryHorizontal(0)), (int) (bounds.top + textView.getTotalPaddingTop() + fm.leading),
                (int) (startPadding + layout.getPrimaryHorizontal(0) + fontWidth), (int) (bounds.top + textView.getTotalPaddingTop() + fm.leading + fontHeight));
        Logger.debug(TAG, "finalResult:" + finalResult.toString() + ", content:" + text +
                ", " + finalResult.left + ", " + finalResult.top + ", " + finalResult.right + ", " + finalResult.bottom +
                ", " + finalResult.width() + ", " + finalResult.height() +
                ", textWidth:" + fontWidth + ", measureWidth:" + textView.getMeasuredWidth() + ", textBound.wdith:" + boundsFont.width());

        // After moving into screen space, a clipped edge snaps to the visible rect. For example,
        // if a 200px-high view shows only 120px with its top above the visible top, top becomes
        // the visible top and bottom becomes the visible bottom minus bottom padding.
        finalResult.offset(globalRect.left, globalRect.top);
        if (globalRect.height() < view.getHeight()) {
            if (locationPosition[1] < globalRect.top) {
                finalResult.top = globalRect.top;
                finalResult.bottom = globalRect.bottom - view.getPaddingBottom();
            } else {
                finalResult.top = globalRect.top + view.getPaddingTop();
                finalResult.bottom = globalRect.bottom;
            }
        }

        if (globalRect.width() < view.getWidth()) {
            if (locationPosition[0] < globalRect.left) {
                finalResult.left = globalRect.left;
                finalResult.right = globalRect.right - view.getPaddingRight();
            } else {
                finalResult.left = globalRect.left + view.getPaddingLeft();
                finalResult.right = globalRect.right;
            }
        }

        return finalResult;
    }

    /**
     * A count of zero lines, as for a view not yet laid out, is treated as multi-line.
     */
    private boolean isSingleLine(TextView textView) {
        if (textView.getLineCount() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Insets the visible rect by the view's padding, except on an edge cut off by clipping, since
     * that padding is off screen. Example: visible (0,0,300,150), view 300x200 with its screen top
     * at -50 and padding 10 on every side gives (10,0,290,140).
     */
    private NBSMaskViewRect calcTextViewRect(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ((textView.getText() == null || textView.getText().length() == 0)
                    && (textView.getHint() == null || textView.getHint().length() == 0)) {
                return null;
            }

            Logger.debug(TAG, "text content is:" + textView.getText() + ", hint is:" + textView.getHint());
            Rect rect = NBSViewHelper.getVisibleRect(textView);
            if (rect == null) {
                return null;
            }
            int topSpace = view.getPaddingTop();
            int bottomSpace = view.getPaddingBottom();
            int leftSpace = view.getPaddingLeft();
            int rightSpace = view.getPaddingRight();

            int[] locationPosition = new int[2];
            view.getLocationOnScreen(locationPosition);

            // A screen position above the visible top means the top was clipped, so the top inset
            // is dropped; otherwise the bottom was clipped and the bottom inset is dropped.
            if (rect.height() < view.getHeight()) {
                if (locationPosition[1] < rect.top) {
                    topSpace = 0;
                } else {
                    bottomSpace = 0;
                }

            }

            if (rect.width() < view.getWidth()) {
                if (locationPosition[0] < rect.left) {
                    leftSpace = 0;
                } else {
                    rightSpace = 0;
                }
            }
            Rect rectTmp = new Rect(rect.left + leftSpace, rect.top + topSpace, rect.right - rightSpace, rect.bottom - bottomSpace);
            NBSMaskViewRect resultRect = new NBSMaskViewRect(rectTmp, NBSMaskViewType.OTHERS, view.getClass().getName());
            return resultRect;

        }
        return null;
    }

    @Override
    public void maskSensitiveRegion(float x, float y) {

    }

    @Override
    public void unmaskSensitiveRegion(float x, float y) {

    }


}

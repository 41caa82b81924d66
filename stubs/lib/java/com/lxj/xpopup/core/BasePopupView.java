// Stand-in for the XPopup library's popup view (com.lxj.xpopup.core), which no registry serves here:
// it lays its content over the activity's content view. This stand-in neither follows the keyboard
// nor drags; those options are only kept.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class BasePopupView extends FrameLayout {
    protected boolean moveUpToKeyboard;
    protected boolean enableDrag;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setOptions(boolean moveUpToKeyboard, boolean hasShadowBg, boolean enableDrag, boolean dismissOnTouchOutside) {
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.enableDrag = enableDrag;
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0);
        // A tap that reaches the popup itself, outside its content, is a tap outside.
        setOnClickListener(dismissOnTouchOutside ? v -> dismiss() : null);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /** Where the content sits in the popup. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** The most height the popup takes; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void doAfterDismiss() {
    }

    /**
     * Adds the popup at once with no animation, unlike XPopup, which animates its popups in.
     */
    public BasePopupView show() {
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, content.getLayoutParams().height, getContentGravity()));
            created = true;
            onCreate();
        }
        if (getParent() == null) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            // Runs right after removal, while XPopup calls it only once its dismiss animation
            // ends.
            doAfterDismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0 && MeasureSpec.getSize(heightMeasureSpec) > max) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

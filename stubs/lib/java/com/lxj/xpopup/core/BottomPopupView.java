// Stand-in for the XPopup library's bottom popup (com.lxj.xpopup.core), which no registry serves here.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        // Only bottom gravity here, with no slide-in animation, unlike XPopup's bottom popup.
        return Gravity.BOTTOM;
    }
}

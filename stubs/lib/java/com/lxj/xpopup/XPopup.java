// Stand-in for the XPopup library's builder (com.lxj.xpopup), which no registry serves here:
// only the members this app calls, written from its callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean moveUpToKeyboard = true;
        private boolean hasShadowBg = true;
        private boolean enableDrag = true;
        private boolean dismissOnTouchOutside = true;

        /**
         * The context is ignored in this stub, unlike XPopup's Builder, which keeps it.
         */
        public Builder(Context context) {
        }

        public Builder moveUpToKeyboard(boolean value) {
            moveUpToKeyboard = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            enableDrag = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(moveUpToKeyboard, hasShadowBg, enableDrag, dismissOnTouchOutside);
            return popup;
        }
    }
}

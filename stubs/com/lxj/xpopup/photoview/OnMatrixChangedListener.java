// Stands in for XPopup's photoview OnMatrixChangedListener (the shown image's rectangle changed).
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}

/*
 * Finds a view's top-left position within its window and builds a Rect of its window bounds from
 * that position and the view's laid-out size.
 */
package app.util2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * @Desc 获取view的位置 的相关utils
 */

public class ViewLocationUtils {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static final int MODE_DEFAULT = MODE_ONE;

    public static class LocationInfo {
        public Point position = new Point();
        public Rect bounds = new Rect();
    }

    public static LocationInfo getLocationInfo(View view) {
        int[] location = new int[2];
        // 获取view相对于某个窗口的位置
        view.getLocationInWindow(location);
        LocationInfo info = new LocationInfo();
        info.position.x = location[0];
        info.position.y = location[1];

        info.bounds.left = info.position.x;
        // Size comes from layout coordinates, so before layout the rect is empty. E.g. a view at
        // (10,20) that is 100 by 50 gives 10,20,110,70.
        info.bounds.right = info.bounds.left + (view.getRight() - view.getLeft());
        info.bounds.top = info.position.y;
        info.bounds.bottom = info.bounds.top + (view.getBottom() - view.getTop());
        return info;
    }
}

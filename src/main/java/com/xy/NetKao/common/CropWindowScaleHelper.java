package com.xy.NetKao.common;

import android.graphics.RectF;

/**
 * Drags up to one horizontal and one vertical edge toward the touch point. A null edge leaves that
 * axis unchanged.
 */
class CropWindowScaleHelper {

    /**
     * The edges that are being dragged
     */
    private Edge mHorizontalEdge;
    private Edge mVerticalEdge;

    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * Updates the crop window by moving the dragged edges to the given point.
     */
    void updateCropWindow(float x, float y, RectF imageRect) {
        // Adjust the crop window.
        if (mHorizontalEdge != null)
            mHorizontalEdge.updateCoordinate(x, y, imageRect);
        if (mVerticalEdge != null) {
            mVerticalEdge.updateCoordinate(x, y, imageRect);
        }

    }
}

/*
 * Moves the whole crop window so that its center lands on the touch point while its size stays the
 * same. Afterwards, it pushes the window back inside the image rectangle. It shifts the four
 * shared Edge coordinates directly instead of dragging a stored pair of edges.
 */
package com.xy.NetKao.common;

import android.graphics.RectF;

/**
 * Helper class to move the entire crop window.
 */
class CropWindowMoveHelper extends CropWindowScaleHelper {

    CropWindowMoveHelper() {
        // The edges are never used, because updateCropWindow is overridden.
        super(null, null);
    }

    @Override
    void updateCropWindow(float x, float y, RectF imageRect) {

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;

        // Example: with left 100, right 300 and touch x 250, the center is 200, dx is 50, and the
        // edges end at 150 and 350.
        float dx = x - centerX;
        float dy = y - centerY;

        Edge.LEFT.offset(dx);
        Edge.TOP.offset(dy);
        Edge.RIGHT.offset(dx);
        Edge.BOTTOM.offset(dy);

        // Snaps the escaped edge to the image border and shifts the opposite edge by the same
        // amount to keep the width. Example: with image left 0 and left at -20, the offset is -20,
        // so right moves by +20.
        if (Edge.LEFT.isOutsideMargin(imageRect)) {
            float offset = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(imageRect.left);
            offset -= Edge.LEFT.getCoordinate();
            Edge.RIGHT.offset(-offset);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
            float offset = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(imageRect.right);
            offset -= Edge.RIGHT.getCoordinate();
            Edge.LEFT.offset(-offset);
        }

        // Applies the same correction vertically, keeping the height.
        if (Edge.TOP.isOutsideMargin(imageRect)) {
            float offset = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(imageRect.top);
            offset -= Edge.TOP.getCoordinate();
            Edge.BOTTOM.offset(-offset);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect)) {
            float offset = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(imageRect.bottom);
            offset -= Edge.BOTTOM.getCoordinate();
            Edge.TOP.offset(-offset);
        }
    }
}

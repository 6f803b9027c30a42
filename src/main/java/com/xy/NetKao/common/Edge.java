package com.xy.NetKao.common;

import android.graphics.RectF;

/**
 * The four edges of the crop window of CropImageView, in view coordinates.
 */
enum Edge {
    /**
     * Each constant is a single instance, so these coordinates are shared by everything that uses
     * Edge.
     */
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * In pixels, not scaled by density.
     */
    static final float MIN_CROP_LENGTH = 40;

    private float mCoordinate;

    float getCoordinate() {
        return mCoordinate;
    }

    void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    void offset(float distance) {
        mCoordinate += distance;
    }

    /**
     * Moves this edge to the touch point, kept inside the image and at least MIN_CROP_LENGTH from
     * the opposite edge.
     */
    void updateCoordinate(float x, float y, RectF imageRect) {
        switch (this) {
            case LEFT:
                // The outer max is applied last, so staying inside the image wins over the minimum
                // length when the two conflict.
                mCoordinate = Math.max(imageRect.left, Math.min(x, RIGHT.mCoordinate - MIN_CROP_LENGTH));
                break;
            case TOP:
                mCoordinate = Math.max(imageRect.top, Math.min(y, BOTTOM.mCoordinate - MIN_CROP_LENGTH));
                break;
            case RIGHT:
                mCoordinate = Math.min(imageRect.right, Math.max(x, LEFT.mCoordinate + MIN_CROP_LENGTH));
                break;
            default:
                mCoordinate = Math.min(imageRect.bottom, Math.max(y, TOP.mCoordinate + MIN_CROP_LENGTH));
                break;
        }
    }

    /**
     * True when this edge lies past the same side of rect.
     */
    boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return mCoordinate < rect.left;
            case TOP:
                return mCoordinate < rect.top;
            case RIGHT:
                return mCoordinate > rect.right;
            default:
                return mCoordinate > rect.bottom;
        }
    }
}

// Stand-in for BackgroundLibrary (com.noober.background), which no registry here serves: the
// DrawableCreator.Builder members the app uses, building a real GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private float strokeWidth;
        private int strokeColor;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        /** A rectangle with the radius, the solid colour only when one was set, and the stroke. */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
            if (solidColor != null) drawable.setColor(solidColor);
            if (strokeWidth > 0) drawable.setStroke(Math.round(strokeWidth), strokeColor);
            return drawable;
        }
    }
}

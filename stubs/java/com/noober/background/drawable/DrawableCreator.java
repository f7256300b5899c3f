// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): builds the
// rectangle GradientDrawable its Builder describes.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private GradientDrawable.Orientation gradientOrientation;
        private int[] gradientColors;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /** Degrees counter-clockwise from left-to-right, in steps of 45, as in a shape drawable's gradient. */
        public Builder setGradientAngle(int gradientAngle) {
            GradientDrawable.Orientation[] byAngle = {
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                    GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                    GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
            gradientOrientation = byAngle[((gradientAngle % 360 + 360) % 360) / 45];
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornersRadius);
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                if (gradientOrientation != null) {
                    drawable.setOrientation(gradientOrientation);
                }
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeColor != null) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}

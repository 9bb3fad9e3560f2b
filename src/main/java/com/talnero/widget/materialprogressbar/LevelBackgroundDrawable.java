/*
 * Draws the inherited progress drawing stretched horizontally in proportion to the current level,
 * so level 5000 of 10000 covers half the bounds width from the left edge. Nothing is drawn at
 * level 0. Level changes and toggles of the background flag both request a redraw.
 */
package com.talnero.widget.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

class LevelBackgroundDrawable extends BaseProgressDrawable implements ShowBackgroundDrawable {

    private boolean showBackground;

    public LevelBackgroundDrawable(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas, Paint paint) {
        int level = getLevel();
        if (level == 0) {
            return;
        }
        int saveCount = canvas.save();

        // Scaling is anchored at BOUNDS.left, so the drawing shrinks toward the left edge; level
        // 2500 gives a factor of 0.25.
        canvas.scale(level / (float) 10000, 1, BOUNDS.left, 0);
        super.onDraw(canvas, paint);

        if (showBackground) {
            // With the background shown, the inherited drawing runs a second time under the same
            // scaling.
            super.onDraw(canvas, paint);
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean getShowBackground() {
        return showBackground;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true tells Drawable that the appearance changed with the level.
        invalidateSelf();
        return true;
    }

    @Override
    public void setShowBackground(boolean show) {
        if (showBackground != show) {
            showBackground = show;
            invalidateSelf();
        }
    }
}

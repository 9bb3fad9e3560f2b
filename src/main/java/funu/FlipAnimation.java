package funu;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through the given centre. Halfway, edge-on to the user, the
 * listener swaps the face; the second half is mirrored, so the new face is not shown reversed.
 */
public class FlipAnimation extends Animation {

    /** Told once per run, when the view stands edge-on. */
    public interface OnFlipListener {
        void onFlip();
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final Camera camera = new Camera();
    private OnFlipListener listener;
    private boolean flipped;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        flipped = false;
        super.start();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            if (!flipped && listener != null) {
                flipped = true;
                listener.onFlip();
            }
            degrees -= 180f;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}

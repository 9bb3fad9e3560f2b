/*
 * Mutable float width and height pair, 1x1 by default, printed as width x height.
 */
package funu;

public class Size {
    private float height;
    private float width;

    public Size() {
        this(1.0f, 1.0f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }

    public boolean matches(float width, float height) {
        // Exact float equality, so rounding differences count as a mismatch and NaN never matches.
        return this.width == width && this.height == height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

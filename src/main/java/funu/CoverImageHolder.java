/*
 * Callbacks for cover image clicks, visibility and reset, plus setting its image from a string.
 */
package funu;

public interface CoverImageHolder {
    void onCoverClick();

    void onCoverHide();

    void onCoverReset();

    void onCoverShow();

    void setCoverImageDrawable(String str);
}

/*
 * Single-method callback that receives progress as a float.
 */
package funu;

public interface ProgressCallback {
    
    void onProgress(float progress);
}

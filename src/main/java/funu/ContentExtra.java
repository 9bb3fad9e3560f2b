/*
 * Declares one method, getDataSource, which returns a VideoInfo.
 */
package funu;

public interface ContentExtra {
	VideoInfo getDataSource();
}

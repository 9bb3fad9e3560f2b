/*
 * Holds one ad object together with its label, rate and score values.
 */
package funu;

import com.talnero.ads.base.AdObject;

/**
 * 一条广告
 *
 */
public class AdItem {

	/**
	 * 广告信息
	 */
	public AdObject adInfo;
	public String label;
	public double rate;
	public double score;

}

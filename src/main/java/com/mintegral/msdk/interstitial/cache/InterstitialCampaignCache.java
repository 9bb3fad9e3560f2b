/*
 * Stores, reads and deletes interstitial ad campaigns per ad unit through one shared campaign
 * database accessor. A lazily created singleton gets that accessor once from the SDK context.
 * Every method catches and prints its own exceptions, so callers never see a failure; a query that
 * fails returns null.
 */
package com.mintegral.msdk.interstitial.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.db.CampaignDao;
import com.mintegral.msdk.base.db.DatabaseHelper;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class InterstitialCampaignCache {
	private final static String TAG = "com.mintegral.msdk.interstitial.b.a";
	private static volatile InterstitialCampaignCache instance;
	/**
	 * Set only in the constructor and left null when no context is available; insert and
	 * time-based removal then do nothing.
	 */
	private CampaignDao database;

	private InterstitialCampaignCache() {
		try {
			Context ctx = SdkController.getInstance().getContext();
			if (ctx != null) {
				this.database = CampaignDao.getInstance(DatabaseHelper
						.getInstance(ctx));
			} else {
				LogUtil.d(TAG, "InterstitialCamapignCache get Context is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static InterstitialCampaignCache getInstance() {
		try {
			if (instance == null) {
				// The volatile field plus the second null check inside the lock ensure only one
				// instance is built when threads race.
				synchronized (InterstitialCampaignCache.class) {
					if (instance == null) {
						instance = new InterstitialCampaignCache();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

	/**
	 * 插入Camapgin到缓存
	 */
	public final void insertCampaign(CampaignEx camapign, String unitID) {
		try {
			if (this.database != null) {
				if ((camapign != null)
						&& (!TextUtils.isEmpty(unitID))) {
					this.database.insertCampaign(camapign, unitID,
							0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取对应广告单元的Camapgin
	 */
	public final List<CampaignEx> queryCampaigns(
			String unitID, int required) {
		List<CampaignEx> campaigns = null;
		try {
			if (!TextUtils.isEmpty(unitID)) {
				// If the accessor is null, the resulting exception is caught below and the method
				// returns null.
				List<CampaignEx> campaigns2 = this.database.queryCampaigns(unitID,
						required, 0, 1);
				if (campaigns2 != null) {
					// Copies the rows into a new ArrayList, so an empty list means no matches
					// while null means a blank unit or an error.
					campaigns = new ArrayList<CampaignEx>();
					for (CampaignEx offer : campaigns2) {
						campaigns.add(offer);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return campaigns;
	}

	/**
	 * 移除缓存对应的Camapgin
	 */
	public final void removeCampaign(CampaignEx camapign, String unitID) {
		try {
			if (camapign != null) {
				if (!TextUtils.isEmpty(unitID)) {
					// Deletion is keyed by the campaign's id together with the unit, not by the
					// object itself.
					this.database.deleteCampaign(camapign.getId(), unitID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移除缓存的Camapgins
	 */
	public final void removeCampaigns(List<CampaignEx> camapigns,
			String unitID) {
		if (camapigns != null && camapigns.size() > 0) {
			if (!TextUtils.isEmpty(unitID)) {
				for (CampaignEx offer : camapigns) {
					// Each call catches its own exception, so one failed deletion does not stop
					// the rest.
					removeCampaign(offer, unitID);
				}
			}
		}
	}

	/**
	 * 按时间移除该广告单元缓存的Camapgins
	 */
	public final synchronized void removeCampaignsByTime(long timeInMillis,
			String unitID) {
		try {
			if (this.database != null) {
				// A zero time is treated as no cutoff, and nothing is deleted.
				if ((timeInMillis != 0) && (!TextUtils.isEmpty(unitID))) {
					this.database.deleteCampaignsByTime(timeInMillis, unitID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d(TAG, e.getMessage());
		}
	}
}

/*
 * Sends one "au_dislike" stats event under the "author" category for a disliked subscription
 * account. The constructor stores the account, position and timestamp. execute copies account
 * fields plus portal and timing fields into one map, logs it and passes it in a one-element list
 * to StatsReporter.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class AuthorDislikeTask extends TaskExecutor.AsyncTaskBody {
	final SZSubscriptionAccount account;
	final String position;
	final long timestamp;

	AuthorDislikeTask(String name, SZSubscriptionAccount account, final String position, final long timestamp) {
		super(name);
		this.account = account;
		this.position = position;
		this.timestamp = timestamp;
	}

	@Override
	public void execute() {
		try {
			ArrayList<Map<String, Object>> logs = new ArrayList<>();

			Map<String, Object> log = new HashMap<String, Object>();
			// A null account throws here; the catch logs the failure and nothing is reported.
			log.put("author_id", account.getId());
			log.put("name", account.getName());
			log.put("position", position);
			log.put("load_source", "NETWORK");
			log.put("level", account.getLevel());
			log.put("page", account.getPage());
			log.put("referrer", account.getReferrer());
			log.put("abtest", account.getAbTest());

			// Common
			log.put("app_portal", AppPortalProvider.getInstance().toString());
			log.put("at", timestamp);
			// "at" is the constructor's timestamp, while "ct" is read when execute runs, so ct can
			// be later than at.
			log.put("ct", System.currentTimeMillis());

			logs.add(log);

			Logger.d("RecommendStats", "statsAuthorDislikeEvent: " + log);

			StatsReporter.report("au_dislike", "author", logs);
		} catch (Exception e) {
			Logger.d("RecommendStats", "statsAuthorDislikeEvent failed: " + e);
		}
	}
}

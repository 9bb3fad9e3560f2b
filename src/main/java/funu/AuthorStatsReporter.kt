/*
 * Builds and sends analytics events about subscription accounts (authors): header, profile,
 * background, card, interested-author and update-request exposures and clicks. Each public method
 * fills a ClickStatsBean with a path, made by PveStatsBuilder from a caller-supplied pve or
 * builder or from a fixed prefix, plus string params such as author_id and has_follow. It then
 * hands the bean to StatsReporter (report or reportShow) or to CardContentStats. Several methods
 * also send a matching ItemStats event stamped with the current time, and follow taps on accounts
 * not yet followed also fire click_follow through EventStats. The companion holds no state, so
 * calls need no particular order.
 */
package funu

import android.content.Context
import androidx.core.text.TextUtilsCompat
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.main.stats.bean.ExtraLayoutParams
import com.talnero.core.lang.AppContext
import com.talnero.core.stats.EventStats
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowFrom
import com.talnero.stats.CardContentStats
import com.talnero.stats.ItemStats

class AuthorStatsReporter {

    companion object {
        /**
         * Reports the author header as shown, under pve with "/header" and then "/x" appended.
         * has_follow has three values here, while most methods below use only "1" or "0".
         * has_videos is "1" only for a positive videoCount, so a count of 0 or below gives "0".
         * The ItemStats exposure is sent with an empty position string.
         */
        fun reportHeaderExposure(cxt: Context?, account: SZSubscriptionAccount,
                                 from: String?, pve: String) {
            val stats = ClickStatsBean(cxt).apply {
                path = PveStatsBuilder.create(pve).append("/header").append("/x").build()
                this.from = from
                this.source = account.source
                put("author_id", account.id)

                // -1 marks the signed-in user's own account
                put("has_follow", when {
                        // The own-account test comes before isFollowed, so the signed-in user's
                        // account gets "-1" even if it is also marked as followed.
                        account.id == LoginManager.getUserId() -> "-1"
                        account.isFollowed -> "1"
                        else -> "0"
                    })
                put("has_videos", if (account.videoCount > 0) "1" else "0")
            }
            StatsReporter.reportShow(stats)
            ItemStats.reportExposure(account, "", System.currentTimeMillis())
        }

        /**
         * Only the path is set, so this event carries no author or follow params; area becomes the
         * segment after "/profile".
         */
        fun reportProfileExposure(cxt: Context?, pve: String, area: String) {
            val stats = ClickStatsBean(cxt).apply {
                path = PveStatsBuilder.create(pve).append("/profile").append("/$area").build()
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * One follow-button tap sends three events: the bean through StatsReporter.report, an
         * ItemStats follow at position "x", and reportClick with buildSubscriptionParams. All of
         * them read account.isFollowed at call time. For example, with isFollowed false the click
         * area is "unfollow", click_follow is sent, has_follow is "0", ItemStats gets true and the
         * reportClick area is UNFOLLOW.
         */
        fun reportHeaderFollowClick(cxt: Context?, account: SZSubscriptionAccount, pve: String,
                                    from: String?) {
            val stats = ClickStatsBean(cxt).apply {
                path = PveStatsBuilder.create(pve).append("/header").append("/x").build()
                this.from = from
                this.source = account.source
                this.clickArea = if (account.isFollowed)
                    "follow"
                else
                    "unfollow"
                // This fires while the bean is still being built, so it goes out before
                // StatsReporter.report below; it carries an empty parameter map.
                if (!account.isFollowed) {
                    EventStats.onEvent(AppContext.context(), "click_follow", HashMap<String, String>(), "AppsFlyer")
                }
                put("author_id", account.id)
                put("has_follow", if (account.isFollowed) "1" else "0")
                put("has_videos", if (account.videoCount > 0) "1" else "0")
            }

            StatsReporter.report(stats)
            ItemStats.reportFollow(null, account, "x", System.currentTimeMillis(), !account.isFollowed, FollowFrom.CLICK)

            // Uses the same isFollowed test as the bean's clickArea, but passes the
            // CardContentStats enum's string form to reportClick.
            val clickArea = if (account.isFollowed)
                CardContentStats.ClickArea.FOLLOW
            else
                CardContentStats.ClickArea.UNFOLLOW
            StatsReporter.reportClick(PveStatsBuilder.create(pve).append("/header").append("/x").build(),
                    clickArea.toString(), buildSubscriptionParams(account))
        }

        /**
         * clickArea is "unexpand" when expand is true and "expand" when it is false. No author_id
         * or has_videos is added, and the event goes through reportShow.
         */
        fun reportHeaderExpand(cxt: Context?, account: SZSubscriptionAccount, pve: String,
                               from: String?, expand: Boolean) {
            val stats = ClickStatsBean(cxt).apply {
                path = PveStatsBuilder.create(pve).append("/header").append("/x").build()
                this.from = from
                this.source = account.source
                put("has_follow", if (account.isFollowed) "1" else "0")
                this.clickArea = if (expand) "unexpand" else "expand"
            }

            StatsReporter.reportShow(stats)
        }

        /**
         * The url is HTML-escaped by TextUtilsCompat.htmlEncode before it becomes a path segment,
         * so "a&b" is appended as "a&amp;b".
         */
        fun reportBackgroundClick(cxt: Context?, pve: String, url: String) {
            val stats = ClickStatsBean(cxt).apply {
                this.path = PveStatsBuilder.create(pve).append("/background").append("/${TextUtilsCompat.htmlEncode(url)}").build()
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * A null pveBuilder leaves path null. A null card still adds a segment, because the string
         * template prints "/null". Unlike reportCardItemExposure, this also adds has_videos and
         * sends through CardContentStats.reportClick.
         */
        fun reportCardAuthorClick(cxt: Context?, account: SZSubscriptionAccount, card: SZCard?, item: SZItem?,
                                  from: String?, pveBuilder: PveStatsBuilder?, style: String?, layoutParams: ExtraLayoutParams?) {
            val stats = ClickStatsBean(cxt).apply {
                path = pveBuilder?.clone()?.append("/${card?.cardId}")?.build()
                this.layoutParams = layoutParams
                this.source = item?.source
                this.cardType = card?.cardType
                this.item = item
                this.from = from
                put("author_id", account.id)
                put("content_id", item?.contentId)
                put("item_type", item?.itemType)
                put("style", style)
                put("has_follow", if (account.isFollowed) "1" else "0")
                put("has_videos", if (account.videoCount > 0) "1" else "0")
            }

            CardContentStats.reportClick(stats)
        }

        /**
         * Sets the same fields as reportCardAuthorClick minus has_videos, and sends them as a show
         * event through CardContentStats.
         */
        fun reportCardItemExposure(cxt: Context?, account: SZSubscriptionAccount, card: SZCard?, item: SZItem?,
                                   from: String?, pveBuilder: PveStatsBuilder?, style: String?, layoutParams: ExtraLayoutParams?) {
            val stats = ClickStatsBean(cxt).apply {
                path = pveBuilder?.clone()?.append("/${card?.cardId}")?.build()
                this.layoutParams = layoutParams
                this.source = item?.source
                this.cardType = card?.cardType
                this.item = item
                this.from = from
                put("author_id", account.id)
                put("content_id", item?.contentId)
                put("item_type", item?.itemType)
                put("style", style)
                put("has_follow", if (account.isFollowed) "1" else "0")
            }

            CardContentStats.reportShow(stats)
        }

        /**
         * DISLIKE is sent as "not_interest", any other area as its toString, and a null area
         * leaves clickArea null. Unlike the two card methods above, this sets cardId, sets no
         * layoutParams and reports through StatsReporter.report.
         */
        fun reportCardItemAreaClick(cxt: Context?, account: SZSubscriptionAccount, from: String?,
                                    pveBuilder: PveStatsBuilder?, style: String?, card: SZCard?, item: SZItem?,
                                    clickArea: CardContentStats.ClickArea?) {
            val stats = ClickStatsBean(cxt).apply {
                path = pveBuilder?.clone()?.append("/${card?.cardId}")?.build()
                this.source = item?.source
                this.cardType = card?.cardType
                this.item = item
                this.cardId = card?.cardId
                this.from = from
                this.clickArea = if (clickArea == CardContentStats.ClickArea.DISLIKE) "not_interest" else clickArea?.toString()

                put("author_id", account.id)
                put("content_id", item?.contentId)
                put("item_type", item?.itemType)
                put("style", style)
                put("has_follow", if (account.isFollowed) "1" else "0")
            }
            StatsReporter.report(stats)
        }

        /** Live room and stream ids are only added while the account is live. */
        private fun buildSubscriptionParams(szAuthor: SZSubscriptionAccount): LinkedHashMap<String, String> {
            // LinkedHashMap keeps insertion order, so subscription_id and pgc_level always come
            // before live_id and content_id.
            val map = LinkedHashMap<String, String>()
            map["subscription_id"] = szAuthor.id
            map["pgc_level"] = szAuthor.level.toString()
            if (szAuthor.isLiving) {
                map["live_id"] = szAuthor.liveRoomId
                map["content_id"] = szAuthor.liveStreamId
            }
            return map
        }

        /**
         * hasMsg goes under the has_follow key as its decimal string, so 1 becomes "1"; the path
         * is "/author/" followed by type.
         */
        fun reportAuthorUpdate(cxt: Context?, type: String, authorId: String, hasMsg: Int) {
            val stats = ClickStatsBean(cxt).apply {
                path = PveStatsBuilder.create("/author/").append(type).build()
                put("author_id", authorId)
                put("has_follow", hasMsg.toString())
            }
            StatsReporter.report(stats)
        }

        /**
         * position and authorId are nullable and are passed on without a check.
         */
        fun reportUpdateRequestList(mContext: Context?, position: String?, authorId: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/update_request/list/").append(position).build()
                put("author_id", authorId)
            }

            StatsReporter.report(stats)
        }

        /**
         * Uses a fixed path ending in "/x" and sends it as a show event.
         */
        fun reportUpdateRequestExposure(mContext: Context?, authorId: String) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/update_request/list/x").build()
                put("author_id", authorId)
            }

            StatsReporter.reportShow(stats)
        }

        /**
         * Has the same shape as reportAuthorExposure, but under "/author/update_request/";
         * hasPosition is turned into a string for has_follow.
         */
        fun reportAuthorUpdateRequest(mContext: Context?, type: String, authorId: String, hasPosition: Int) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/author/update_request/").append(type).build()
                put("author_id", authorId)
                put("has_follow", hasPosition.toString())
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * Sent as a show, while reportAuthorUpdate, which builds the same path, goes through
         * report.
         */
        fun reportAuthorExposure(mContext: Context?, type: String, authorId: String, hasPosition: Int) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/author/").append(type).build()
                put("author_id", authorId)
                put("has_follow", hasPosition.toString())
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * pve is used as the whole path as given, with no builder involved.
         */
        fun reportPveExposure(mContext: Context?, pve: String, authorId: String?, hasPosition: Int) {
            val stats = ClickStatsBean(mContext).apply {
                this.path = pve
                put("author_id", authorId)
                put("has_follow", hasPosition.toString())
            }
            StatsReporter.report(stats)
        }

        /**
         * Uses a fixed path, and only from is attached.
         */
        fun reportPostsEdit(mContext: Context?, from: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = "/author/posts/edit"
                this.from = from
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * The interested-author methods below share one path: pve, then "/interested", "/" and the
         * position. Position 3, for example, adds "/interested", "/", "3". A close also records
         * ItemStats.reportClose with the position as a string.
         */
        fun reportInterestedClose(mContext: Context?, account: SZSubscriptionAccount, position: Int,
                                  pve: String, from: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create(pve).append("/interested").append("/").append("$position").build()
                this.from = from
                this.source = account.source
                this.clickArea = "close"
                put("author_id", account.id)
                put("has_follow", if (account.isFollowed) "1" else "0")
            }
            StatsReporter.report(stats)
            ItemStats.reportClose(account, position.toString(), System.currentTimeMillis())
        }

        /**
         * Handles isFollowed the same way as reportHeaderFollowClick, but sends no extra
         * reportClick, and ItemStats gets the position instead of "x".
         */
        fun reportInterestedFollow(mContext: Context?, account: SZSubscriptionAccount, position: Int,
                                   pve: String, from: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create(pve).append("/interested").append("/").append("$position").build()
                this.from = from
                this.source = account.source
                this.clickArea = if (account.isFollowed) "follow" else "unfollow"
                if (!account.isFollowed) {
                    EventStats.onEvent(AppContext.context(), "click_follow", HashMap<String, String>(), "AppsFlyer")
                }
                put("author_id", account.id)
                put("has_follow", if (account.isFollowed) "1" else "0")
            }

            StatsReporter.report(stats)
            ItemStats.reportFollow(null, account, position.toString(), System.currentTimeMillis(), !account.isFollowed, FollowFrom.CLICK)
        }

        /**
         * The exposure counterpart: a show event plus ItemStats.reportExposure at the same
         * position.
         */
        fun reportInterestedExposure(mContext: Context?, account: SZSubscriptionAccount, position: Int,
                                     pve: String, from: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create(pve).append("/interested").append("/").append("$position").build()
                this.from = from
                this.source = account.source

                put("author_id", account.id)
                put("has_follow", if (account.isFollowed) "1" else "0")
            }

            StatsReporter.reportShow(stats)
            ItemStats.reportExposure(account, position.toString(), System.currentTimeMillis())
        }

        /**
         * The click area is the AVATAR enum's string; the bean goes through report, followed by an
         * ItemStats click at the position.
         */
        fun reportInterestedAuthorClick(mContext: Context?, account: SZSubscriptionAccount,
                                        position: Int, pve: String, from: String?) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create(pve).append("/interested").append("/").append("$position").clone().build()
                this.from = from
                this.source = account.source
                this.clickArea = CardContentStats.ClickArea.AVATAR.toString()

                put("author_id", account.id)
            }

            StatsReporter.report(stats)

            stats.put("has_follow", if (account.isFollowed) "1" else "0")
            ItemStats.reportClick(account, position.toString(), System.currentTimeMillis())
        }

        /**
         * hasNotify is sent as Boolean.toString, so has_not is "true" or "false" rather than "1"
         * or "0".
         */
        fun reportUpdateRequestNotify(mContext: Context?, authorId: String, hasPosition: Int, hasNotify: Boolean) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/author/update_request/x").build()
                put("author_id", authorId)
                put("has_follow", hasPosition.toString())
                put("has_not", hasNotify.toString())
            }
            StatsReporter.reportShow(stats)
        }

        /**
         * Uses the update-request prefix with nothing appended and is sent through report, unlike
         * reportAuthorUpdateRequest.
         */
        fun reportUpdateRequestShow(mContext: Context?, authorId: String, hasPosition: Int) {
            val stats = ClickStatsBean(mContext).apply {
                path = PveStatsBuilder.create("/author/update_request/").build()
                put("author_id", authorId)
                put("has_follow", hasPosition.toString())
            }
            StatsReporter.report(stats)
        }
    }
}

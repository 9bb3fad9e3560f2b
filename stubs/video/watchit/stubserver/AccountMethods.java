package video.watchit.stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;
import video.watchit.stubserver.StubMethods.StubError;

/**
 * Stands in for the app server's account and service methods: verification codes, login by phone
 * or email (with a code or the password), registration, token refresh, logout, account deletion,
 * profile reads and edits, privacy settings, file upload addresses, help feedback, the cloud
 * config ("omc_config", answered in its own reply form), commands, pushed notices and their
 * status, stats upload and the content preferences.
 */
final class AccountMethods {
    static void register(Map<String, Handler> map) {
        map.put("verify_code_send", AccountMethods::sendCode);
        map.put("user_login", c -> login(c, false));
        map.put("user_register", c -> login(c, true));
        map.put("user_third_login", AccountMethods::thirdLogin);
        map.put("user_logout", c -> {
            c.store.revokeToken(c.login().getString("id"));
            return null;
        });
        map.put("user_token_refresh", c -> {
            String me = c.login().getString("id");
            c.store.revokeToken(me);
            return self(c, c.viewer).put("token", c.store.issueToken(me));
        });
        map.put("user_delete", AccountMethods::deleteUser);
        map.put("user_info_get", c -> self(c, c.login()));
        map.put("user_ext_info_get", c -> self(c, c.login()));
        map.put("user_info_update", AccountMethods::updateUser);
        map.put("user_privacy_update", AccountMethods::updatePrivacy);
        map.put("user_privacy_get", c -> privacy(c.login()));
        map.put("user_profiler", AccountMethods::keep);
        map.put("upload_url_request", AccountMethods::uploadUrl);
        map.put("upload_url_refresh", AccountMethods::uploadUrl);
        map.put("upload_result_notify", AccountMethods::uploadDone);
        map.put("feedback_create", AccountMethods::createFeedback);
        map.put("feedback_list", AccountMethods::feedbackList);
        map.put("stub_feedback_reply", AccountMethods::replyFeedback);
        map.put("omc_config", AccountMethods::cloudConfig);
        map.put("cmd_list", AccountMethods::commands);
        map.put("cmd_report", AccountMethods::keep);
        map.put("push_token_register", AccountMethods::keep);
        map.put("ladon_announce", AccountMethods::notices);
        map.put("ladon_realize", AccountMethods::keep);
        map.put("stats_upload", AccountMethods::keep);
        map.put("v2_content_report", AccountMethods::keep);
        map.put("v2_content_dislike", AccountMethods::keep);
        map.put("user_preference_upload", AccountMethods::keep);
    }

    /** The account named by "email", or by "phone" with its "phone_code" (or "country_tele_code") country code. */
    private static String account(Call c) throws StubError {
        if (c.str("email") != null) {
            return c.str("email");
        }
        String phone = c.need("phone");
        String code = c.str("phone_code", "country_tele_code");
        return code == null || phone.startsWith("+") ? phone : "+" + code.replace("+", "") + phone;
    }

    private static Object sendCode(Call c) throws StubError, JSONException {
        String account = account(c);
        if ("login".equals(c.str("type")) && c.store.findUser(account) == null) {
            throw new StubError(StubMethods.NOT_FOUND, "no account for " + account);
        }
        c.store.sendCode(account);
        return new JSONObject().put("account", account).put("code_length", 6).put("expire", 300);
    }

    /**
     * Logs in (or registers) with the last code sent to the account, or with the account's
     * password; issues a token that later calls carry.
     */
    private static Object login(Call c, boolean register) throws StubError, JSONException {
        String account = account(c);
        JSONObject user = c.store.findUser(account);
        String code = c.str("code", "verify_code");
        boolean codeOk = code != null && c.store.checkCode(account, code);
        if (register) {
            if (!codeOk) {
                throw new StubError(StubMethods.BAD_LOGIN, "wrong verification code");
            }
            if (user == null) {
                user = new JSONObject().put("id", c.store.newId("u"))
                        .put("name", c.str("name") != null ? c.str("name") : "user" + c.store.users.size());
                user.put(account.contains("@") ? "email" : "phone", account);
                if (c.str("password") != null) {
                    user.put("password", c.str("password"));
                }
                c.store.users.put(user.getString("id"), user);
            }
        } else {
            if (user == null) {
                throw new StubError(StubMethods.NOT_FOUND, "no account for " + account);
            }
            String password = c.str("password");
            if (!codeOk && (password == null || !password.equals(user.optString("password")))) {
                throw new StubError(StubMethods.BAD_LOGIN, "wrong verification code or password");
            }
        }
        String token = c.store.issueToken(user.getString("id"));
        return self(c, user).put("token", token);
    }

    /**
     * Logs in with an account that a sign-in service (Google, Facebook) vouched for: the account
     * of that email, made on its first login.
     */
    private static Object thirdLogin(Call c) throws StubError, JSONException {
        String email = c.need("email");
        JSONObject user = c.store.findUser(email);
        if (user == null) {
            user = new JSONObject().put("id", c.store.newId("u"))
                    .put("name", c.str("name") != null ? c.str("name") : "user" + c.store.users.size())
                    .put("email", email);
            c.store.users.put(user.getString("id"), user);
        }
        user.put(c.need("type") + "_id", c.need("third_id"));
        return self(c, user).put("token", c.store.issueToken(user.getString("id")));
    }

    /** The user's own account: the public one plus phone, email and user_id. */
    private static JSONObject self(Call c, JSONObject user) throws JSONException {
        JSONObject json = c.store.renderAccount(user, user);
        json.put("user_id", user.getString("id"));
        json.put("phone", user.optString("phone"));
        json.put("email", user.optString("email"));
        return json;
    }

    private static Object deleteUser(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        c.store.revokeToken(me);
        c.store.users.remove(me);
        c.store.following.remove(me);
        c.store.tagFollowing.remove(me);
        c.store.likes.remove(me);
        for (Set<String> set : c.store.following.values()) {
            set.remove(me);
        }
        c.store.videos.values().removeIf(v -> me.equals(v.optString("author_id")));
        c.store.posts.values().removeIf(p -> me.equals(p.optString("author_id")));
        c.store.comments.values().removeIf(x -> me.equals(x.optString("author_id")));
        c.store.pokes.removeIf(p -> me.equals(p.optString("from")) || me.equals(p.optString("to")));
        return null;
    }

    /** Profile edit: the name, avatar, description, birthday and gender that are given. */
    private static Object updateUser(Call c) throws StubError, JSONException {
        JSONObject user = c.login();
        String name = c.str("nick_name", "name");
        if (name != null) {
            user.put("name", name);
        }
        String[] keys = {"avatar", "description", "birthday", "gender"};
        for (String key : keys) {
            if (c.str(key) != null) {
                user.put(key, c.str(key));
            }
        }
        return self(c, user);
    }

    /** The user's privacy settings, {"settings": {"fans_privacy_setting": "1", ...}}. */
    private static JSONObject privacy(JSONObject user) throws JSONException {
        if (!user.has("privacy_settings")) {
            user.put("privacy_settings", new JSONObject());
        }
        return new JSONObject().put("settings", user.getJSONObject("privacy_settings"));
    }

    /** Sets the "*_privacy_setting" values that are given. */
    private static Object updatePrivacy(Call c) throws StubError, JSONException {
        JSONObject user = c.login();
        JSONObject settings = privacy(user).getJSONObject("settings");
        for (Iterator<String> keys = c.params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.endsWith("_privacy_setting")) {
                settings.put(key, c.str(key));
            }
        }
        return privacy(user);
    }

    /** Keeps what the app reports. */
    private static Object keep(Call c) throws JSONException {
        c.store.reports.add(new JSONObject().put("method", c.method).put("user_id", c.viewerId()).put("params", c.params));
        return null;
    }

    /** An address on this server to PUT the file to, and where it can be read back. */
    private static Object uploadUrl(Call c) throws StubError, JSONException {
        c.login();
        String name = c.str("file_name", "path");
        String extension = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String id = c.store.newId("f") + extension.replaceAll("[^.A-Za-z0-9]", "");
        String base = c.store.baseUrl();
        return new JSONObject().put("upload_url", base + "/upload/" + id).put("download_url", base + "/files/" + id)
                .put("cloud_path", id).put("path", id).put("cloud_type", "stub").put("status", 0)
                .put("content_type", c.str("content_type") == null ? "application/octet-stream" : c.str("content_type"))
                .put("expire_time", System.currentTimeMillis() + 3600_000L);
    }

    private static Object uploadDone(Call c) throws StubError, JSONException {
        c.login();
        String path = c.need("cloud_path");
        if (c.store.upload(path) == null) {
            throw new StubError(StubMethods.NOT_FOUND_ITEM, "nothing uploaded at " + path);
        }
        return new JSONObject().put("cloud_path", path).put("path", "/files/" + path)
                .put("download_url", c.store.fileUrl(path)).put("status", 1);
    }

    /**
     * A feedback session with its first message: {"session", "message"}; the message keeps the
     * app's local_id and the addresses of its pictures ("images": upload key to address). With
     * the session_id of one of the viewer's sessions, the message is added to
     * that session instead.
     */
    private static Object createFeedback(Call c) throws StubError, JSONException {
        JSONObject images = c.params.optJSONObject("images");
        String content = images == null ? c.need("content") : c.params.optString("content");
        long now = System.currentTimeMillis();
        JSONObject message = new JSONObject().put("id", c.store.newId("fm")).put("content", content)
                .put("local_id", c.str("local_id") == null ? "" : c.str("local_id")).put("timestamp", now).put("from", "user")
                .put("images", new JSONArray());
        for (Iterator<String> it = images == null ? new ArrayList<String>().iterator() : images.keys(); it.hasNext(); ) {
            message.getJSONArray("images").put(images.getString(it.next()));
        }
        for (JSONObject report : c.store.reports) {
            JSONObject known = report.optJSONObject("session");
            if (known != null && known.getString("id").equals(c.str("session_id")) && java.util.Objects.equals(report.optString("user_id", null), c.viewerId())) {
                report.getJSONArray("messages").put(message.put("session_id", known.getString("id")));
                return new JSONObject().put("session", known).put("message", message);
            }
        }
        JSONObject session = new JSONObject().put("id", c.store.newId("fs")).put("portal", c.str("portal") == null ? "" : c.str("portal"))
                .put("category", c.str("category") == null ? "" : c.str("category")).put("content", content).put("timestamp", now)
                .put("status", "open");
        message.put("session_id", session.getString("id"));
        c.store.reports.add(new JSONObject().put("method", c.method).put("user_id", c.viewerId()).put("contact", c.str("contact"))
                .put("session", session).put("messages", new JSONArray().put(message)));
        return new JSONObject().put("session", session).put("message", message);
    }

    /**
     * The help desk's answer in a session (a test's hook, as a support agent would write it): the
     * message comes from "support" and the session turns "replied".
     */
    private static Object replyFeedback(Call c) throws StubError, JSONException {
        String sessionId = c.need("session_id");
        for (JSONObject report : c.store.reports) {
            JSONObject session = report.optJSONObject("session");
            if (session != null && session.getString("id").equals(sessionId)) {
                JSONObject message = new JSONObject().put("id", c.store.newId("fm")).put("session_id", sessionId)
                        .put("content", c.need("content")).put("local_id", "").put("timestamp", System.currentTimeMillis())
                        .put("from", "support").put("images", new JSONArray());
                report.getJSONArray("messages").put(message);
                session.put("status", "replied");
                return message;
            }
        }
        throw new StubError(StubMethods.NOT_FOUND_ITEM, "no such session: " + sessionId);
    }

    /** The viewer's feedback sessions with their messages, latest first: {"sessions"}. */
    private static Object feedbackList(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        JSONArray sessions = new JSONArray();
        for (int i = c.store.reports.size() - 1; i >= 0; i--) {
            JSONObject report = c.store.reports.get(i);
            if ("feedback_create".equals(report.optString("method")) && me.equals(report.optString("user_id"))) {
                sessions.put(new JSONObject(report.getJSONObject("session").toString()).put("messages", report.getJSONArray("messages")));
            }
        }
        return new JSONObject().put("sessions", sessions);
    }

    /**
     * The cloud config in its own reply form: ret_code 10000 with the config, or 10008 when the
     * app's readable params already carry the current config_version.
     */
    private static Object cloudConfig(Call c) throws JSONException {
        JSONObject config = c.store.seed.getJSONObject("config");
        JSONObject sent = new JSONObject();
        try {
            sent = new JSONObject(c.params.optString("params", "{}"));
        } catch (JSONException ignored) {
            // params that the app sends encoded are not read
        }
        if (config.getString("config_version").equals(sent.optString("config_version"))) {
            return new StubMethods.Raw(new JSONObject().put("ret_code", 10008));
        }
        JSONObject reply = new JSONObject().put("ret_code", 10000);
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = config.get(key);
            reply.put(key, value instanceof JSONObject ? value.toString() : value);
        }
        return new StubMethods.Raw(reply);
    }

    /** The commands and official messages, a page after last_id: {"commands", "have_next", "last_id"}. */
    private static Object commands(Call c) throws JSONException {
        JSONArray seedCommands = c.store.seed.getJSONArray("commands");
        List<JSONObject> commands = new ArrayList<>();
        for (int i = 0; i < seedCommands.length(); i++) {
            commands.add(new JSONObject(seedCommands.getJSONObject(i).toString()).put("id", seedCommands.getJSONObject(i).getString("cmd_id")));
        }
        return StubMethods.page(c, commands, c.str("last_id"), "commands", x -> x);
    }

    /** Notices whose item is not in filter_list (the items the app has kept), at most size of them: {"item_list"}. */
    private static Object notices(Call c) throws JSONException {
        JSONArray notices = c.store.seed.getJSONArray("notices");
        List<String> filtered = c.list("filter_list");
        int size = c.integer("size", notices.length());
        JSONArray items = new JSONArray();
        for (int i = 0; i < notices.length() && items.length() < size; i++) {
            JSONObject notice = notices.getJSONObject(i);
            if (!filtered.contains(notice.optString("item_id"))) {
                JSONObject item = new JSONObject().put("notify_id", notice.optString("id")).put("title", notice.optString("title"))
                        .put("description", notice.optString("content")).put("item_id", notice.optString("item_id"))
                        .put("valid_time", notice.optLong("valid_time"));
                JSONObject video = c.store.videos.get(notice.optString("item_id"));
                if (video != null) {
                    item.put("item_type", "short_video").put("thumb_url", c.store.fileUrl(video.optString("cover")));
                }
                items.put(item);
            }
        }
        return new JSONObject().put("item_list", items);
    }

    private AccountMethods() {
    }
}

/*
 * Part of the backend replacement (see MonkeyBackend): sign-in (SMS code, phone, password, third
 * party), the session token, the own record (v6/me, profile, avatar and grid uploads), account
 * binding, deletion and privacy switches, and the upload store (PUT/GET /upload/{key}).
 */
package cool.monkey.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Registers the account HTTP handlers on MonkeyBackend: each lambda given to backend.post, get,
 * put or delete reads the request, changes Store.Account records or the store's maps, and returns
 * a Gson object or a MonkeyBackend.Reply. SMS codes flow from sendCode, which writes smsCodes and
 * smsSentAt under phoneKey, to checkCode or codeMatches, which read them. checkCode removes a
 * matching code, so each sent code signs in or binds at most once. Grid images go from
 * newGridEntry (an entry with status 0 and an upload URL), through the upload store, to
 * finishGrid, which sets status 1 and may set the avatar. Several read-then-write steps hold the
 * store's lock.
 */
final class AccountRoutes extends Routes {

    /**
     * Error codes of ErrorResponse for sign-in, as the app reads them: 101130 a wrong SMS code (the code page's
     * "code incorrect"), 101108 a wrong username or password (the password page's message).
     */
    static final int ERR_WRONG_CODE = 101130;
    /**
     * Thrown by sendCode when the phone is empty, and by checkCode when no code is pending for the
     * number.
     */
    static final int ERR_NO_CODE = 101103;
    static final int ERR_BAD_LOGIN = 101108;
    /**
     * Raised by updateProfile when unique_name already belongs to another account.
     */
    static final int ERR_NAME_TAKEN = 101105;

    AccountRoutes(MonkeyBackend backend) {
        super(backend);
    }

    @Override
    void register() {
        // RR: makes a 4-digit code for the number; it is printed to the log (the SMS of this server).
        backend.post("/api/v5/auth/smsSendCode", r -> {
            sendCode(r.str("prefix"), r.str("phone"));
            return J.rr();
        });
        backend.post("/api/v3/me/bindSendCode", r -> {
            // The bind code is stored under the same phoneKey as a sign-in code, so accountkitBind
            // checks it through checkCode.
            r.me();
            sendCode(r.str("prefix"), r.str("phone"));
            return J.rr();
        });
        backend.post("/api/v2/verifycode/requestSend", r -> {
            // Older field names are fallbacks: phone, else number; prefix, else country_code. A
            // request carrying both uses the newer name.
            String phone = r.str("phone") != null ? r.str("phone") : r.str("number");
            sendCode(r.str("prefix") != null ? r.str("prefix") : r.str("country_code"), phone);
            return J.o("result", 1);
        });
        backend.post("/api/v1/verifycode/verify", r -> {
            String phone = r.str("phone") != null ? r.str("phone") : r.str("number");
            String prefix = r.str("prefix") != null ? r.str("prefix") : r.str("country_code");
            String code = r.str("code") != null ? r.str("code") : r.str("sms_code");
            // codeMatches only compares and keeps the code, so a number that passed here can still
            // use that code on accountkit or accountkitBind; a missing code or a null code field
            // gives result 0.
            return J.o("result", codeMatches(prefix, phone, code) ? 1 : 0);
        });

        // H<GetAccountKitResponse>: phone sign-in or sign-up with the SMS code.
        backend.post("/api/v6/auth/accountkit", r -> {
            String prefix = r.str("prefix");
            String phone = r.str("phone");
            // Throws ERR_NO_CODE or ERR_WRONG_CODE, and removes a matching code, so the same code
            // cannot sign in twice.
            checkCode(prefix, phone, r.str("sms_code"));
            boolean created = false;
            Store.Account a;
            // Lookup and creation share one lock, so two handlers that both lock store cannot
            // create two accounts for one new number.
            synchronized (store) {
                a = store.byPhone(prefix, phone);
                if (a == null) {
                    a = store.createAccount();
                    a.phone = phone;
                    a.prefix = prefix;
                    a.accountType = 0;
                    created = true;
                } else {
                    // Only an existing account gets a fresh token pair here; a new account is
                    // returned with the token fields createAccount gave it.
                    store.issueToken(a);
                }
                a.lastActive = now();
            }
            // The device-id header is linked to the account after the store lock is released.
            backend.configRoutes().rememberDevice(r.header("device-id"), a);
            // auth carries the token only for a childrenProtected account and is empty otherwise;
            // is_register is true only when this call created the account.
            return J.h(J.o(
                    "result", 1,
                    "id", String.valueOf(a.userId),
                    "user_id", String.valueOf(a.userId),
                    "token", a.token,
                    "refresh_token", a.refreshToken,
                    "is_register", created,
                    "country_code", a.prefix,
                    "phone_number", a.phone,
                    "media_source", "organic",
                    "age_appeal_status", a.ageAppealStatus,
                    "children_protection", a.childrenProtected,
                    "auth", a.childrenProtected ? a.token : "",
                    "union_uid", a.unionUid));
        });

        // H<LoginResponse>: username (or email) and password.
        backend.post("/api/v6/auth/login", r -> {
            String name = r.str("username");
            String password = r.str("password");
            Store.Account a = store.byLogin(name);
            // A missing account, an account with no password and a wrong password all give the
            // same 400 with ERR_BAD_LOGIN, so the reply does not say which check failed.
            if (a == null || a.password == null || !a.password.equals(password)) {
                throw new MonkeyBackend.ApiError(400, ERR_BAD_LOGIN, "Wrong username or password");
            }
            // A successful password login always rotates the token pair, and register in the reply
            // is false.
            store.issueToken(a);
            backend.configRoutes().rememberDevice(r.header("device-id"), a);
            return J.h(loginResponse(a, false));
        });

        // H<LoginResponse>: third-party token (Google, Facebook, TikTok stand-ins).
        backend.post("/api/v5/auth/third/login", r -> thirdPartyLogin(r, (int) r.num("user_account_type"), r.str("token")));
        backend.post("/api/v2/auth/facebook", r -> thirdPartyLogin(r, 1, r.str("facebook_token")));

        // RefreshTokenResponse: a new token pair for the refresh token in Authorization.
        backend.post("/api/v2/auth/refresh", r -> {
            // The refresh token is read from the bearer value. When no account holds it, the
            // handler falls back to r.me(), and that account gets the new pair.
            Store.Account a = store.byRefreshToken(r.bearer());
            if (a == null) {
                a = r.me();
            }
            store.issueToken(a);
            return J.o("result", 1, "token", a.token, "refresh_token", a.refreshToken);
        });

        // H<RC>: ends the session.
        backend.post("/hapi/Account/logout", r -> {
            Store.Account me = r.me();
            // Besides revoking the token, every queued match entry with this userId is dropped,
            // under the store lock.
            store.revokeToken(me);
            synchronized (store) {
                store.matchQueue.removeIf(t -> t.userId == me.userId);
            }
            return J.h(J.o("result", 1));
        });

        // H<User> / User
        backend.get("/api/v6/me", r -> {
            Store.Account me = r.me();
            // Reading this record counts as activity: lastActive is updated before the view is
            // built.
            me.lastActive = now();
            return J.h(views.user(me, me));
        });
        backend.get("/api/v2/users/{userId}", r -> {
            Store.Account me = r.me();
            // A non-numeric userId makes Long.parseLong throw NumberFormatException.
            return views.user(target(Long.parseLong(r.param("userId"))), me);
        });

        // CurrentProfile
        backend.get("/api/v2/me/profile", r -> {
            Store.Account me = r.me();
            // birth_updatable is whatever J.empty(me.birthday) returns; username_update_at,
            // tree_id, rvc_gender_only_group and match_type are always 0.
            return J.o("match_gender", me.showGender, "birth_updatable", J.empty(me.birthday),
                    "username_update_at", 0, "tree_id", 0, "chat_match_gender", me.chatMatchGender,
                    "rvc_gender_only_group", 0, "match_type", 0);
        });

        // User: applies the fields present in UpdateProfileRequest.
        backend.post("/api/v2/me/profile", r -> {
            Store.Account me = r.me();
            // updateProfile may throw partway through. Fields it wrote before the failing check
            // (for example gender or bio before a taken unique_name) stay changed.
            updateProfile(me, r.body());
            return views.user(me, me);
        });

        // RR: result 1 when the name is free (or already the caller's).
        backend.post("/api/v2/me/unique-name/checker", r -> {
            // Uses r.account() rather than r.me(), and compares owners by identity. A name passes
            // only with 3 to 30 letters, digits, underscores or dots: "a.b_1" passes, while "ab"
            // or "a-b" fails.
            Store.Account me = r.account();
            String name = r.str("unique_name");
            Store.Account owner = store.byLogin(name);
            boolean free = !J.empty(name) && name.matches("[A-Za-z0-9_.]{3,30}") && (owner == null || owner == me);
            return J.o("result", free ? 1 : 0);
        });

        // H<UnionUidResponse>
        backend.get("/api/v6/me/register/union", r -> J.h(J.o("result", 1, "union_uid", r.me().unionUid)));

        // RC: deletion is pending until resumed.
        backend.delete("/api/v1.3/accounts/me", r -> {
            Store.Account me = r.me();
            // Deletion only stamps deletedAt; resume sets it back to 0, so 0 means no deletion is
            // pending. The record and its tokens are kept.
            me.deletedAt = now();
            return J.o("result", 1);
        });
        backend.post("/api/v1.3/accounts/me/resume", r -> {
            Store.Account me = r.me();
            me.deletedAt = 0;
            return J.o("result", 1);
        });

        // H<RR>: binds a phone number with its SMS code.
        backend.post("/api/v3/me/accountkitBind", r -> {
            Store.Account me = r.me();
            String prefix = r.str("prefix");
            String phone = r.str("phone");
            // The code is used up before the owner test, so a number held by another account still
            // spends the code and then gets 10003.
            checkCode(prefix, phone, r.str("sms_code"));
            Store.Account owner = store.byPhone(prefix, phone);
            if (owner != null && owner != me) {
                return J.hFail(10003, "This number belongs to another account");
            }
            me.phone = phone;
            me.prefix = prefix;
            return J.h(J.o("result", 1));
        });

        // RR: whether the number already has an account.
        backend.post("/api/v2/auth/phone/verify", r -> {
            // Reads country_prefix and national_number instead of prefix and phone, and needs no
            // SMS code.
            Store.Account owner = store.byPhone(r.str("country_prefix"), r.str("national_number"));
            return J.o("result", owner != null ? 1 : 0);
        });

        // H<RR>: binds a third-party account.
        backend.post("/api/v3/me/third/bind", r -> {
            Store.Account me = r.me();
            String key = r.num("user_account_type") + ":" + r.str("token");
            Store.Account owner = store.byThirdParty(key);
            // An owner other than this account blocks the bind with 10003. Binding again replaces
            // thirdPartyKey, so an account keeps one third-party link.
            if (owner != null && owner != me) {
                return J.hFail(10003, "This account is linked to another user");
            }
            me.thirdPartyKey = key;
            me.accountType = (int) r.num("user_account_type");
            return J.h(J.o("result", 1));
        });

        // H<String>: links Facebook.
        backend.post("/api/v2/users/facebook/associate", r -> {
            Store.Account me = r.me();
            // Builds the key with type 1, just as the /api/v2/auth/facebook login does, so that
            // login finds the linked account. The reply is the user id as a string.
            String key = "1:" + r.str("facebook_token");
            Store.Account owner = store.byThirdParty(key);
            if (owner != null && owner != me) {
                return J.hFail(10003, "This account is linked to another user");
            }
            me.thirdPartyKey = key;
            me.accountType = 1;
            return J.h(String.valueOf(me.userId));
        });

        // H<RC>
        backend.put("/api/v2/me/alertBindPhoneEntrance", r -> {
            r.me();
            return J.h(J.o("result", 1));
        });

        // RC: stores the push token.
        backend.post("/api/v2/fcm", r -> {
            Store.Account me = r.me();
            // token wins when both fields are sent.
            me.fcmToken = r.str("token") != null ? r.str("token") : r.str("fcm_token");
            return J.o("result", 1);
        });

        // AppealStatusResponse: the appeal (source: the ban type, reason: the user's text) goes to review.
        backend.post("/api/v3/me/appeal/status", r -> {
            Store.Account me = r.me();
            synchronized (store) {
                // The appeal is appended under the store lock; the reply always gives status 0,
                // and nothing in these routes reads the list.
                me.appeals.add(J.o("source", r.num("source"), "reason", r.str("reason")));
            }
            return J.o("result", 1, "status", 0);
        });

        // UploadInstagramCodeResponse: nothing linked.
        backend.post("/api/v1.0/instagram_accounts", r -> {
            r.me();
            // Always answers with null data and an empty included array.
            return J.o("data", null, "included", new com.google.gson.JsonArray());
        });

        // Privacy switches: H<PrivacySettingsResponse> / H<RC>.
        backend.post("/hapi/Account/Switch/Get", r -> {
            Store.Account me = r.me();
            return J.h(J.o("result", 1, "invisible_match_history", me.invisibleMatchHistory,
                    "allow_screen_recording", me.allowScreenRecording, "disable_friend_request", me.disableFriendRequest));
        });
        backend.post("/hapi/Account/Switch/Save", r -> {
            Store.Account me = r.me();
            JsonObject b = r.body();
            // A body like {"field":"allow_screen_recording","value":true} becomes
            // {"allow_screen_recording":true}, so both shapes go through the checks below. An
            // unknown field name changes nothing.
            if (J.has(b, "field")) {
                b = J.o(J.str(b, "field"), J.bool(b, "value"));
            }
            if (J.has(b, "invisible_match_history")) {
                me.invisibleMatchHistory = J.bool(b, "invisible_match_history");
            }
            if (J.has(b, "allow_screen_recording")) {
                me.allowScreenRecording = J.bool(b, "allow_screen_recording");
            }
            if (J.has(b, "disable_friend_request")) {
                me.disableFriendRequest = J.bool(b, "disable_friend_request");
            }
            return J.h(J.o("result", 1));
        });

        // Avatar: an upload grant, then the grid entry is finished.
        backend.get("/api/v3/me/avatar/upload/token", r -> {
            Store.Account me = r.me();
            // Each call to any of these three avatar routes adds a new grid entry with status 0,
            // whether or not an image is ever uploaded to it.
            JsonObject grid = newGridEntry(me);
            return J.o("result", 1, "data", J.o("imageUploadUrl", J.str(grid, "image_upload_url"), "gridId", J.num(grid, "id")));
        });
        backend.get("/api/v2/me/avatarUploadLink", r -> {
            Store.Account me = r.me();
            JsonObject grid = newGridEntry(me);
            return J.o("result", 1, "data", J.str(grid, "image_upload_url"));
        });
        backend.get("/api/v3/me/avatarUploadLink", r -> {
            Store.Account me = r.me();
            JsonObject grid = newGridEntry(me);
            return J.o("result", 1, "data", J.str(grid, "image_upload_url"));
        });
        // RR: marks uploaded grid images done; the first one becomes the avatar.
        backend.post("/api/v2/grid/uploading/finish", r -> {
            Store.Account me = r.me();
            JsonElement ids = r.json();
            synchronized (store) {
                // A body that is not a JSON array is ignored, and the same reply is still
                // returned. Ids not found in the grid are skipped by finishGrid.
                if (ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        finishGrid(me, id.getAsLong());
                    }
                }
            }
            return J.rr();
        });
        // Grid order / removal: {"ids":[...]} keeps these, in this order.
        backend.post("/api/v2/grid/update", r -> {
            Store.Account me = r.me();
            java.util.List<Long> keep = longs(r.body(), "ids");
            synchronized (store) {
                // The grid is rebuilt whenever ids is present, and an empty array clears the whole
                // grid; a body without ids leaves it unchanged.
                if (!keep.isEmpty() || J.has(r.body(), "ids")) {
                    java.util.List<JsonObject> next = new java.util.ArrayList<>();
                    // The new order follows ids, and positions are renumbered from 0. With grid
                    // [7, 8, 9] and ids [9, 7], entry 9 gets position 0, entry 7 gets position 1,
                    // and entry 8 is dropped. An id listed twice is added twice.
                    for (Long id : keep) {
                        for (JsonObject g : me.grid) {
                            if (J.num(g, "id") == id) {
                                g.addProperty("position", next.size());
                                next.add(g);
                            }
                        }
                    }
                    me.grid.clear();
                    me.grid.addAll(next);
                    // The first kept image becomes both photo and thumbnail through its
                    // image_upload_url; an empty grid sets both to "".
                    me.photoUrl = next.isEmpty() ? "" : J.str(next.get(0), "image_upload_url");
                    me.thumbUrl = me.photoUrl;
                }
            }
            return J.o("result", 1, "user_grid", me.gridJson());
        });

        // The upload store: PUT (or POST) bytes, GET them back.
        MonkeyBackend.Handler upload = r -> {
            byte[] data = r.raw;
            String type = r.header("Content-Type");
            // A multipart body is reduced to its first file part; any other content type is stored
            // as the raw bytes.
            if (type != null && type.startsWith("multipart/")) {
                data = Multipart.firstFile(r.raw, type);
            }
            // A key that is already stored is overwritten, and the reply's url points at the GET
            // route below.
            store.uploads.put(r.param("key"), data);
            return J.o("result", 1, "url", backend.baseUrl() + "upload/" + r.param("key"));
        };
        backend.put("/upload/{key}", upload);
        backend.post("/upload/{key}", upload);
        backend.get("/upload/{key}", r -> {
            byte[] data = store.uploads.get(r.param("key"));
            if (data == null) {
                throw new MonkeyBackend.ApiError(404, 404, "No such upload");
            }
            String key = r.param("key").toLowerCase(Locale.ROOT);
            // The content type comes from the lower-cased key's suffix: .mp4 gives video/mp4, .png
            // gives image/png, and anything else gives image/jpeg, so grid_5_12.jpg is sent as
            // image/jpeg.
            String type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".png") ? "image/png" : "image/jpeg";
            return MonkeyBackend.Reply.bytes(200, data, type);
        });
    }

    // ---------------------------------------------------------------- helpers

    private void sendCode(String prefix, String phone) {
        // An empty phone fails with ERR_NO_CODE before any code is made.
        if (J.empty(phone)) {
            throw new MonkeyBackend.ApiError(400, ERR_NO_CODE, "Phone number required");
        }
        // A new code replaces any pending one for the same key, so only the latest code sent
        // works.
        String code = store.digits(4);
        synchronized (store) {
            store.smsCodes.put(phoneKey(prefix, phone), code);
            store.smsSentAt.put(phoneKey(prefix, phone), now());
        }
        // The code goes to standard output; a null prefix prints as nothing after the plus sign.
        System.out.println("[backend] SMS to +" + (prefix == null ? "" : prefix) + " " + phone + ": code " + code);
    }

    /** The code last sent to the number, or null (for tests and the log). */
    String lastCode(String prefix, String phone) {
        synchronized (store) {
            return store.smsCodes.get(phoneKey(prefix, phone));
        }
    }

    private boolean codeMatches(String prefix, String phone, String code) {
        synchronized (store) {
            String sent = store.smsCodes.get(phoneKey(prefix, phone));
            return sent != null && sent.equals(code);
        }
    }

    /**
     * The compare and the removal happen under one lock, so two requests carrying the same code
     * cannot both pass.
     */
    private void checkCode(String prefix, String phone, String code) {
        synchronized (store) {
            String sent = store.smsCodes.get(phoneKey(prefix, phone));
            if (sent == null) {
                throw new MonkeyBackend.ApiError(400, ERR_NO_CODE, "Request a code first");
            }
            if (!sent.equals(code)) {
                throw new MonkeyBackend.ApiError(400, ERR_WRONG_CODE, "Wrong code");
            }
            store.smsCodes.remove(phoneKey(prefix, phone));
        }
    }

    static String phoneKey(String prefix, String phone) {
        // Plus signs are stripped and a null prefix becomes empty: prefix "+1" or "1" with phone
        // "555" both give "1-555", and a null prefix gives "-555".
        return (prefix == null ? "" : prefix.replace("+", "")) + "-" + phone;
    }

    private JsonObject thirdPartyLogin(MonkeyBackend.Req r, int type, String token) {
        // An empty token is refused before any lookup, so no account is keyed by an empty token.
        if (J.empty(token)) {
            throw new MonkeyBackend.ApiError(400, ERR_BAD_LOGIN, "Missing token");
        }
        String key = type + ":" + token;
        boolean created = false;
        Store.Account a;
        synchronized (store) {
            // Lookup and creation share one lock. A new account keeps the token fields it was
            // created with, while an existing account gets a fresh pair.
            a = store.byThirdParty(key);
            if (a == null) {
                a = store.createAccount();
                a.thirdPartyKey = key;
                a.accountType = type;
                created = true;
            } else {
                store.issueToken(a);
            }
        }
        backend.configRoutes().rememberDevice(r.header("device-id"), a);
        // register is true only for an account this call created.
        return J.h(loginResponse(a, created));
    }

    private JsonObject loginResponse(Store.Account a, boolean created) {
        // An under-age protected account gets, instead of a session, the auth its age appeal is sent with.
        return J.o("user_id", a.userId, "auth", a.childrenProtected ? a.token : "", "token", a.token, "union_uid", a.unionUid,
                "refresh_token", a.refreshToken, "register", created, "id", String.valueOf(a.userId),
                "country_code", a.prefix, "phone_number", a.phone, "email", a.email,
                "age_appeal_status", a.ageAppealStatus, "children_protection", a.childrenProtected);
    }

    private void updateProfile(Store.Account me, JsonObject b) {
        synchronized (store) {
            if (J.has(b, "first_name")) {
                // first_name is trimmed. A name that is empty after trimming throws 100400 before
                // any other field is written.
                String name = J.str(b, "first_name").trim();
                if (name.isEmpty()) {
                    throw new MonkeyBackend.ApiError(400, 100400, "Name can't be empty");
                }
                me.firstName = name;
            }
            if (J.has(b, "gender")) {
                me.gender = J.str(b, "gender");
            }
            if (J.has(b, "birth_date")) {
                me.birthday = J.str(b, "birth_date");
            }
            if (J.has(b, "bio")) {
                me.bio = J.str(b, "bio");
            }
            // delete_bio is checked after bio, so a body carrying both clears the bio; delete_mood
            // works the same way for mood.
            if (J.bool(b, "delete_bio")) {
                me.bio = "";
            }
            if (J.has(b, "mood")) {
                me.mood = J.str(b, "mood");
            }
            if (J.bool(b, "delete_mood")) {
                me.mood = "";
            }
            // An empty name (the sign-up page sends its hidden name field when the account already has one) keeps the name.
            if (J.has(b, "unique_name") && !J.empty(J.str(b, "unique_name"))) {
                String name = J.str(b, "unique_name");
                // Ownership is tested through byLogin, so a name that finds another account is
                // refused with ERR_NAME_TAKEN. Setting the name clears randomUname.
                Store.Account owner = store.byLogin(name);
                if (owner != null && owner != me) {
                    throw new MonkeyBackend.ApiError(400, ERR_NAME_TAKEN, "Username taken");
                }
                me.uniqueName = name;
                me.randomUname = false;
            }
            // Runs after the explicit unique_name and only fills an empty uniqueName: user 42 gets
            // "user42".
            if (J.bool(b, "auto_create_uname") && J.empty(me.uniqueName)) {
                me.uniqueName = "user" + me.userId;
            }
            if (J.has(b, "password")) {
                // Setting a password also fills a null email with uniqueName as it stands at this
                // point.
                me.password = J.str(b, "password");
                if (me.email == null) {
                    me.email = me.uniqueName;
                }
            }
            if (J.has(b, "country")) {
                me.country = J.str(b, "country");
            }
            if (J.has(b, "city")) {
                me.city = J.str(b, "city");
            }
            if (J.has(b, "constellation")) {
                me.constellation = (int) J.num(b, "constellation");
            }
            if (J.has(b, "auto_accept")) {
                me.autoAccept = J.bool(b, "auto_accept");
            }
            if (J.has(b, "rvc_blur")) {
                me.rvcBlur = J.bool(b, "rvc_blur");
            }
            if (J.has(b, "user_online_switch")) {
                me.onlineSwitch = J.bool(b, "user_online_switch");
            }
            if (J.has(b, "show_gender")) {
                me.showGender = J.str(b, "show_gender");
            }
            // profile_match_gender writes the same field as show_gender and comes after it, so it
            // wins when both are sent.
            if (J.has(b, "profile_match_gender")) {
                me.showGender = J.str(b, "profile_match_gender");
            }
            if (J.has(b, "chat_match_gender")) {
                me.chatMatchGender = J.str(b, "chat_match_gender");
            }
            if (J.has(b, "region_option")) {
                me.regionOption = J.str(b, "region_option");
            }
            if (J.has(b, "snapchat_username")) {
                me.snapchat = J.str(b, "snapchat_username");
            }
            if (J.has(b, "preferred_languages")) {
                me.languages = J.str(b, "preferred_languages");
            }
            if (J.has(b, "pre_filled")) {
                me.preFilled = (int) J.num(b, "pre_filled");
            }
            // These mirror the delete and resume routes. cancel_delete_account is checked last, so
            // a body with both flags leaves deletedAt at 0.
            if (J.bool(b, "delete_account")) {
                me.deletedAt = now();
            }
            if (J.bool(b, "cancel_delete_account")) {
                me.deletedAt = 0;
            }
            // Every profile update counts as activity, even one that changed no field.
            me.lastActive = now();
        }
    }

    JsonObject newGridEntry(Store.Account me) {
        synchronized (store) {
            long id = store.nextId();
            // The key embeds user and entry id: user 5 with id 12 gives grid_5_12.jpg, and the
            // same URL serves as both image and thumbnail. position is the grid size before the
            // add, so the new entry goes last.
            String key = "grid_" + me.userId + "_" + id + ".jpg";
            JsonObject g = J.o("id", id, "type", 1, "user_id", me.userId, "status", 0, "position", me.grid.size(),
                    "image_upload_url", backend.baseUrl() + "upload/" + key,
                    "image_thumb_upload_url", backend.baseUrl() + "upload/" + key);
            me.grid.add(g);
            return g;
        }
    }

    /**
     * The finish route calls this while holding the store lock. Matching entries get status 1, and
     * an entry becomes the avatar when no photoUrl is set yet or when its position is 0.
     */
    private void finishGrid(Store.Account me, long id) {
        for (JsonObject g : me.grid) {
            if (J.num(g, "id") == id) {
                g.addProperty("status", 1);
                if (J.empty(me.photoUrl) || J.num(g, "position") == 0) {
                    me.photoUrl = J.str(g, "image_upload_url");
                    me.thumbUrl = J.str(g, "image_thumb_upload_url");
                }
            }
        }
    }
}

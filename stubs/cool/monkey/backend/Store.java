/*
 * Part of the backend replacement (see MonkeyBackend): its in-memory state. Routes lock the store
 * (synchronized (store)) while they read or change it; the IM long poll waits on it.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private long nextId = 1;
    private volatile boolean shutdown;

    /** Version of the app the server offers; clients older than it get an optional update. */
    volatile String latestAppVersion = System.getProperty("monkey.backend.latest_version", "0");

    /**
     * The app mode the server gives clients (app info's user_mode): 0 normal, 1 "TP", the mode whose main screen also
     * has the Cards and Wall tabs. Setting monkey.backend.user_mode or MonkeyBackend.setUserMode.
     */
    volatile int userMode = Integer.getInteger("monkey.backend.user_mode", 0);

    /**
     * The skins the server hands the app (Source/aggregation's skin map: per key its images, text colours and sub
     * image); none unless MonkeyBackend.setSkin sets one.
     */
    final Map<String, JsonObject> skins = new ConcurrentHashMap<>();

    /** How long a duo invite stays open for its invitee, in seconds (MonkeyBackend.setDuoInviteSeconds). */
    volatile int duoInviteSeconds = 300;

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();

    /** "a>b": a follows b. */
    final Set<String> follows = new HashSet<>();
    /** "a>b": a liked b (cards, like wall, match room). */
    final Set<String> likes = new HashSet<>();
    /** "a>b": a passed on b. */
    final Set<String> passes = new HashSet<>();
    /** "a>b": a blocked b. */
    final Set<String> blocks = new HashSet<>();
    /** "min:max": friends. */
    final Map<String, Long> friends = new LinkedHashMap<>();
    final Set<String> mutedHmu = new HashSet<>();
    final List<JsonObject> reports = new ArrayList<>();

    final Map<String, Conv> convs = new LinkedHashMap<>();

    final Im im = new Im();

    final List<MatchTicket> matchQueue = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final List<JsonObject> matchRecords = new ArrayList<>();

    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> gifts = new ArrayList<>();
    final Map<Integer, List<Story>> stories = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<Long, JsonObject> boxMessages = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();
    final Map<Integer, Set<Long>> unlockedMedia = new HashMap<>();
    final Map<Integer, List<String>> topics = new HashMap<>();
    final List<JsonObject> installs = new ArrayList<>();
    final List<JsonObject> analyticsEvents = new ArrayList<>();

    synchronized void shutdown() {
        shutdown = true;
        notifyAll();
    }

    boolean isShutdown() {
        return shutdown;
    }

    // ---------------------------------------------------------------- ids

    synchronized long nextId() {
        return nextId++;
    }

    String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- accounts

    synchronized Account createAccount() {
        Account a = new Account();
        a.userId = nextUserId++;
        a.unionUid = 70000000L + a.userId;
        a.imId = String.valueOf(a.unionUid);
        a.imSig = token();
        a.createdAt = System.currentTimeMillis();
        a.lastActive = a.createdAt;
        a.uniqueName = "user" + a.userId;
        a.randomUname = true;
        a.gems = 100;
        accounts.put(a.userId, a);
        issueToken(a);
        return a;
    }

    /** A new session token (the old one stops working). */
    synchronized void issueToken(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
        }
        a.token = token();
        a.refreshToken = token();
        tokens.put(a.token, a);
    }

    synchronized void revokeToken(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
        }
        a.token = null;
    }

    synchronized Account byToken(String token) {
        Account a = token == null ? null : tokens.get(token);
        return a == null || a.deleted ? null : a;
    }

    synchronized Account byRefreshToken(String refresh) {
        for (Account a : accounts.values()) {
            if (refresh != null && refresh.equals(a.refreshToken)) {
                return a;
            }
        }
        return null;
    }

    synchronized Account byId(long userId) {
        Account a = accounts.get((int) userId);
        return a == null || a.deleted ? null : a;
    }

    synchronized Account byUnion(long unionUid) {
        for (Account a : accounts.values()) {
            if (a.unionUid == unionUid && !a.deleted) {
                return a;
            }
        }
        return null;
    }

    /** By user id or union uid, whichever the number is. */
    synchronized Account byAnyId(long id) {
        Account a = byId(id);
        return a != null ? a : byUnion(id);
    }

    synchronized Account byImId(String imId) {
        for (Account a : accounts.values()) {
            if (a.imId.equals(imId) && !a.deleted) {
                return a;
            }
        }
        return null;
    }

    synchronized Account byPhone(String prefix, String phone) {
        for (Account a : accounts.values()) {
            if (!a.deleted && phone != null && phone.equals(a.phone) && eq(prefix, a.prefix)) {
                return a;
            }
        }
        return null;
    }

    synchronized Account byLogin(String name) {
        for (Account a : accounts.values()) {
            if (!a.deleted && name != null && (name.equalsIgnoreCase(a.email) || name.equalsIgnoreCase(a.uniqueName))) {
                return a;
            }
        }
        return null;
    }

    synchronized Account byThirdParty(String key) {
        for (Account a : accounts.values()) {
            if (!a.deleted && key != null && key.equals(a.thirdPartyKey)) {
                return a;
            }
        }
        return null;
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null || b.isEmpty() : a.equals(b) || (b == null && a.isEmpty());
    }

    // ---------------------------------------------------------------- relations

    static String edge(int a, int b) {
        return a + ">" + b;
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    synchronized boolean isFriend(int a, int b) {
        return friends.containsKey(pair(a, b));
    }

    synchronized void makeFriends(int a, int b) {
        friends.putIfAbsent(pair(a, b), System.currentTimeMillis());
    }

    synchronized boolean isBlocked(int a, int b) {
        return blocks.contains(edge(a, b)) || blocks.contains(edge(b, a));
    }

    /** LikeState of viewer towards target: 0 none, 1 viewer liked, 2 liked by target, 3 both. */
    synchronized int likeState(int viewer, int target) {
        boolean mine = likes.contains(edge(viewer, target)) || isFriend(viewer, target);
        boolean theirs = likes.contains(edge(target, viewer)) || isFriend(viewer, target);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }

    /** UserProfile follow status: 0 none, 1 following, 2 followed by, 3 friends. */
    synchronized int followStatus(int viewer, int target) {
        boolean mine = follows.contains(edge(viewer, target));
        boolean theirs = follows.contains(edge(target, viewer));
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }

    // ---------------------------------------------------------------- conversations

    synchronized Conv convBetween(int a, int b) {
        for (Conv c : convs.values()) {
            if ((c.a == a && c.b == b) || (c.a == b && c.b == a)) {
                return c;
            }
        }
        return null;
    }

    synchronized Conv openConv(int creator, int other, String origin) {
        Conv c = convBetween(creator, other);
        if (c == null) {
            c = new Conv();
            c.id = "conv_" + nextId();
            c.a = creator;
            c.b = other;
            c.creator = creator;
            c.origin = origin == null ? "chat" : origin;
            c.createdAt = System.currentTimeMillis() / 1000;
            c.lastActiveAt = c.createdAt;
            convs.put(c.id, c);
        }
        c.removedBy.remove(creator);
        return c;
    }

    // ---------------------------------------------------------------- models

    public static final class Account {
        int userId;
        long unionUid;
        String imId;
        String imSig;
        String token;
        String refreshToken;
        String phone;
        String prefix;
        String email;
        String password;
        String thirdPartyKey;
        int accountType;
        String firstName = "";
        String gender = "";
        String birthday = "";
        String bio = "";
        String mood = "";
        String uniqueName;
        boolean randomUname;
        String country = "United States";
        String countryCode = "US";
        String state = "";
        String city = "";
        String photoUrl = "";
        String thumbUrl = "";
        String showGender = "both";
        String regionOption = "global";
        String chatMatchGender = "both";
        String snapchat = "";
        String languages = "en";
        Integer constellation;
        boolean autoAccept;
        boolean rvcBlur;
        boolean onlineSwitch = true;
        boolean allowScreenRecording;
        boolean disableFriendRequest;
        boolean invisibleMatchHistory;
        boolean deleted;
        boolean adConsent;
        /** A talent ("PC girl"): the wall shows them and their profile opens in the paid-content screen. */
        boolean talent;
        long createdAt;
        long deletedAt;
        long lastActive;
        int gems;
        long points;
        int bananas;
        long vipEndAt;
        long svipEndAt;
        int payCount;
        String fcmToken;
        int preFilled;
        int ageMin = 18;
        int ageMax = 99;
        String matchOptionGender = "both";
        /** The match preferences' languages and liked and disliked regions (keys of the preference panel's choices). */
        final List<String> matchLanguages = new ArrayList<>();
        final List<String> likeRegions = new ArrayList<>();
        final List<String> dislikeRegions = new ArrayList<>();
        final List<JsonObject> grid = new ArrayList<>();
        final List<JsonObject> verifications = new ArrayList<>();
        /** Ban types in force (server-side moderation), as the user's ban_info lists them: 1 match, 2 moment, 3 interaction. */
        final Set<Integer> bans = new HashSet<>();
        /** Ban appeals received: source (the ban type) and reason. */
        final List<JsonObject> appeals = new ArrayList<>();
        /** When the bans were set, and the match ban's appeal: 0 none sent, 1 under review. */
        long bannedAt;
        int matchAppealStatus;
        /** Under-age protection: sign-in is refused until an age appeal is approved. */
        boolean childrenProtected;
        /** The age appeal's review: 0 none sent, 1 under review (then as the moderators set it). */
        int ageAppealStatus;
        final List<String> ageAppealImages = new ArrayList<>();
        final Set<Integer> claimedTasks = new HashSet<>();
        long lastGemClaimDay;

        int age() {
            if (birthday == null || birthday.isEmpty()) {
                return 0;
            }
            try {
                return Period.between(LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday),
                        LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                return 0;
            }
        }

        boolean isVip() {
            return vipEndAt > System.currentTimeMillis() || svipEndAt > System.currentTimeMillis();
        }

        JsonArray gridJson() {
            JsonArray a = new JsonArray();
            for (JsonObject g : grid) {
                a.add(g);
            }
            return a;
        }
    }

    static final class Conv {
        String id;
        int a;
        int b;
        int creator;
        String origin;
        long createdAt;
        long lastActiveAt;
        boolean matchPlus;
        final List<Long> matchPlusRequests = new ArrayList<>();
        final Set<Integer> removedBy = new HashSet<>();
        final Set<Integer> mutedBy = new HashSet<>();
        final Set<Integer> hiddenBy = new HashSet<>();
        final Set<Integer> unlockedBy = new HashSet<>();
        int status;

        int other(int me) {
            return me == a ? b : a;
        }
    }

    /** The IM relay: per-user event queues, message history and online state. */
    static final class Im {
        final Map<String, List<JsonObject>> inbox = new HashMap<>();
        final Map<String, Long> seq = new HashMap<>();
        final Map<String, JsonObject> messages = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> history = new HashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
        final Map<String, Long> lastPoll = new HashMap<>();
        final Set<String> loggedIn = new HashSet<>();
        /** target imId -> ids of users subscribed to its status. */
        final Map<String, Set<String>> watchers = new HashMap<>();
        long msgSeq = 1;
    }

    static final class MatchTicket {
        int userId;
        String requestId;
        String gender;
        String want;
        String teamId;
        long at;
    }

    static final class Room {
        String roomId;
        String channelName;
        String channelKey;
        String matchId;
        final List<Integer> users = new ArrayList<>();
        long createdAt;
        long connectedAt;
        boolean ended;
        int type;
        String teamId;
    }

    static final class Story {
        long id;
        int userId;
        long createdAt;
        String videoUrl;
        String coverUrl;
        String thumbUrl;
        final Set<Integer> likedBy = new HashSet<>();
        final Set<Integer> watchedBy = new HashSet<>();
        boolean deleted;
        String text;
    }
}

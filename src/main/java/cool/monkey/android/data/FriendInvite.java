/*
 * Friend record that stores invite, pairing and activity timestamps with a bit-flag status, and
 * ranks friends by comparing those times pairwise. Status bits are tested and written through
 * BitUtils, and setMissedPair and setOnline each change more than one piece of state. Activated
 * and busy states are not fields: they live in the shared FlagStateCache keyed by friendId, so
 * every instance with the same friendId sees the same values. Setting an invite or invited time
 * also recomputes mMaxProgress, the ceiling that getInvitedProgress counts toward.
 */
package cool.monkey.android.data;

import androidx.annotation.Nullable;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.helper.FlagStateCache;
import cool.monkey.android.util.BitUtils;

public class FriendInvite implements OwnedEntity<Long> {

  /**
   * Bit masks combined inside status, so several can be set at once; status 0x5 means online with
   * a pending invite.
   */
  public static final int FLAG_STATUS_ONLINE = 0x1;
  public static final int FLAG_STATUS_MISSED_PAIR = 0x2;
  public static final int FLAG_STATUS_PENDING_INVITE = 0x4;
  /**
   * Fallback progress ceiling, used while no future invite time has been set.
   */
  public static final int MAX_PROGRESS = 100;
  private Long id;
  private String friendshipId;
  private int ownerId;
  private int friendId;
  private String name;
  private String avatar;
  private String phone;
  private int status;

  /**
   * 最近邀请时间
   */
  private long inviteTime;
  private String inviteId;

  /**
   * 正在被邀请的时间
   */
  private long invitedTime;
  private String invitedId;

  private long activeTime;

  /**
   * 最近一次的匹配时间
   */
  private long pairTime;

  private long onlineTime;

  private int type;
  private int gender;
  private String country;
  private int age;

  private int character;

  private boolean global;

  public boolean getGlobal() {
    return global;
  }

  public void setGlobal(boolean global) {
    this.global = global;
  }

  /**
   * Delegates to Object, so two instances are equal only when they are the same object, whatever
   * their ids.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    return super.equals(obj);
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  private String groupName;

  /**
   * Not a constructor argument, so an instance built by either constructor starts at MAX_PROGRESS
   * until setInviteTime or setInvitedTime runs.
   */
  private int mMaxProgress = MAX_PROGRESS;

  private long beFriendTime;
  private long lastMessageTime;
  private long unionUid;
  private String txImId;

  private boolean supportTwoPV2;

  private boolean hasMessage;

  /**
   * Assigns fields directly instead of calling the setters, so mMaxProgress is not recalculated
   * and groupName stays null.
   */
  public FriendInvite(Long id, String friendshipId, int ownerId, int friendId, String name, String avatar, String phone, int status, long inviteTime, String inviteId, long invitedTime, String invitedId, long activeTime, long pairTime, long onlineTime, int type, int gender, String country, int age, int character, boolean hasMessage, long beFriendTime, long lastMessageTime, long unionUid, String txImId, boolean supportTwoPV2, boolean global) {
    this.id = id;
    this.friendshipId = friendshipId;
    this.ownerId = ownerId;
    this.friendId = friendId;
    this.name = name;
    this.avatar = avatar;
    this.phone = phone;
    this.status = status;
    this.inviteTime = inviteTime;
    this.inviteId = inviteId;
    this.invitedTime = invitedTime;
    this.invitedId = invitedId;
    this.activeTime = activeTime;
    this.pairTime = pairTime;
    this.onlineTime = onlineTime;
    this.type = type;
    this.gender = gender;
    this.country = country;
    this.age = age;
    this.character = character;
    this.hasMessage = hasMessage;
    this.beFriendTime = beFriendTime;
    this.lastMessageTime = lastMessageTime;
    this.unionUid = unionUid;
    this.txImId = txImId;
    this.supportTwoPV2 = supportTwoPV2;
    this.global = global;
  }

  public FriendInvite() {
  }

  /**
   * Returns the milliseconds left until time, so a time 30000 ms ahead sets the ceiling to 30000.
   * A past time, or a gap too large for an int, yields MAX_PROGRESS.
   */
  private int calcMaxProgress(long time) {
    long diff = time - System.currentTimeMillis();
    if (diff > 0 && diff <= Integer.MAX_VALUE) {
      return (int) diff;
    }
    return MAX_PROGRESS;
  }

  /**
   * Zero or negative times leave the current ceiling unchanged.
   */
  private void checkUpdateMaxProgress(long time) {
    if (time <= 0) return;
    mMaxProgress = calcMaxProgress(time);
  }

  /**
   * Maps a comparison to 3 when the first time is later, 2 when the times are equal and 1 when it
   * is earlier, so each result fits in one decimal digit.
   */
  public static int convertFactor(long time1, long time2) {
    if (time1 > time2) return 3;
    if (time1 < time2) return 1;
    return 2;
  }

  /**
   * Packs several comparisons into one number and weights each by a power of ten, so a
   * higher-ranked comparison always outweighs all lower ones. Only this record's inviting and
   * missed state is checked, not other's. Example: an inviting record with a later invite time
   * (30000), equal pair times (200), no missed state (0) and an earlier active time (1) scores
   * 30201.
   */
  public int calcSortFactor(FriendInvite other) {
    int factor = 0;
    if (isInviting()) {
      factor += convertFactor(inviteTime, other.inviteTime) * 10000;
    }
    factor += convertFactor(pairTime, other.pairTime) * 100;

    if (isMissed()) {
      // missed pair
      factor += convertFactor(inviteTime, other.inviteTime) * 10;
    }
    factor += convertFactor(activeTime, other.activeTime);
    return factor;
  }

  public long getActiveTime() {
    return this.activeTime;
  }

  public int getAge() {
    return this.age;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public long getBeFriendTime() {
    return this.beFriendTime;
  }

  public int getCharacter() {
    return this.character;
  }

  public String getCountry() {
    return this.country;
  }

  public int getFriendId() {
    return this.friendId;
  }

  @Deprecated
  public String getFriendshipId() {
    return this.friendshipId;
  }

  public int getGender() {
    return this.gender;
  }

  public boolean getHasMessage() {
    return this.hasMessage;
  }

  public Long getId() {
    return this.id;
  }

  public String getInviteId() {
    return this.inviteId;
  }

  public long getInviteTime() {
    return this.inviteTime;
  }

  public String getInvitedId() {
    return this.invitedId;
  }

  /**
   * Measures progress against mMaxProgress. After setInvitedTime(now + 30000) the ceiling is
   * 30000; ten seconds later diff is 20000 and the result is 10000, rising to 30000 once
   * invitedTime passes. An unset time returns the ceiling.
   */
  public int getInvitedProgress() {
    if (invitedTime <= 0) return mMaxProgress;
    int diff = (int) (invitedTime - System.currentTimeMillis());
    if (diff > 0) {
      return mMaxProgress - diff;
    }
    return mMaxProgress;
  }

  public long getInvitedTime() {
    return this.invitedTime;
  }

  public long getLastMessageTime() {
    return this.lastMessageTime;
  }

  public int getMaxProgress() {
    return mMaxProgress;
  }

  public String getName() {
    return this.name;
  }

  public long getOnlineTime() {
    return this.onlineTime;
  }

  @Override
  public int getOwnerId() {
    return this.ownerId;
  }

  public long getPairTime() {
    return this.pairTime;
  }

  public String getPhone() {
    return this.phone;
  }

  public int getStatus() {
    return this.status;
  }

  public boolean getSupportTwoPV2() {
    return this.supportTwoPV2;
  }

  public String getTxImId() {
    return this.txImId;
  }

  public int getType() {
    return this.type;
  }

  public long getUnionUid() {
    return this.unionUid;
  }

  public boolean hasPendingInvite() {
    return BitUtils.hasFlag(this.status, FLAG_STATUS_PENDING_INVITE);
  }

  /**
   * Read from FlagStateCache by friendId, so it reflects the current friendId and is shared with
   * other instances for the same friend.
   */
  public boolean isActivated() {
    return FlagStateCache.getInstance().isFlagOneClear(friendId);
  }

  /**
   * Compared against the device clock, whereas isInviting uses the server time from AppManager.
   */
  public boolean isBeingInvited() {
    return invitedTime > 0 && invitedTime >= System.currentTimeMillis();
  }

  public boolean isBusy() {
    return FlagStateCache.getInstance().hasFlagTwoOrThree(friendId);
  }

  public boolean isBusyAccept() {
    return FlagStateCache.getInstance().isFlagTwoSet(friendId);
  }

  public boolean isBusyInvite() {
    return FlagStateCache.getInstance().isFlagThreeSet(friendId);
  }

  public boolean isInviting() {
    return inviteTime > 0 && inviteTime >= AppManager.getInstance().getServerTimeMillis();
  }

  public boolean isMale() {
    return gender == 1;
  }

  /**
   * True for an explicit missed pair, or for a pending invite whose invite time has passed by
   * server time; status 0x4 with a past inviteTime counts as missed.
   */
  public boolean isMissed() {
    return BitUtils.hasFlag(status, FLAG_STATUS_MISSED_PAIR)
        || (BitUtils.hasFlag(status, FLAG_STATUS_PENDING_INVITE) && !isInviting());
  }

  public boolean isOnline() {
    return BitUtils.hasFlag(status, FLAG_STATUS_ONLINE);
  }

  public boolean isTwoP() {
    return type == 0;
  }

  public void refreshActiveTime() {
    this.activeTime = System.currentTimeMillis();
  }

  public void setActivated(boolean activated) {
    FlagStateCache.getInstance().setFlagOne(friendId, activated);
  }

  public void setActiveTime(long activeTime) {
    this.activeTime = activeTime;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBeFriendTime(long beFriendTime) {
    this.beFriendTime = beFriendTime;
  }

  public void setBusyAccept(boolean busy) {
    FlagStateCache.getInstance().setFlagTwo(friendId, busy);
  }

  public void setBusyInvite(boolean busy) {
    FlagStateCache.getInstance().setFlagThree(friendId, busy);
  }

  public void setCharacter(int character) {
    this.character = character;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setFriendId(int friendId) {
    this.friendId = friendId;
  }

  @Deprecated
  public void setFriendshipId(String friendshipId) {
    this.friendshipId = friendshipId;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setHasMessage(boolean hasMessage) {
    this.hasMessage = hasMessage;
  }

  public void setHasPendingInvite(boolean pending) {
    this.status = BitUtils.setFlag(status, FLAG_STATUS_PENDING_INVITE, pending);
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInviteId(String inviteId) {
    this.inviteId = inviteId;
  }

  /**
   * inviteTime and invitedTime share one ceiling, so whichever setter runs last decides
   * mMaxProgress.
   */
  public void setInviteTime(long inviteTime) {
    this.inviteTime = inviteTime;
    checkUpdateMaxProgress(inviteTime);
  }

  public void setInvitedId(String invitedId) {
    this.invitedId = invitedId;
  }

  public void setInvitedTime(long invitedTime) {
    this.invitedTime = invitedTime;
    checkUpdateMaxProgress(invitedTime);
  }

  public void setLastMessageTime(long lastMessageTime) {
    this.lastMessageTime = lastMessageTime;
  }

  /**
   * Clearing the missed flag also clears the pending-invite flag, so a stale pending invite cannot
   * keep isMissed true; setting it leaves pending as it was.
   */
  public void setMissedPair(boolean missed) {
    this.status = BitUtils.setFlag(status, FLAG_STATUS_MISSED_PAIR, missed);
    if (!missed) {
      setHasPendingInvite(false);
    }
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Going online stamps onlineTime with the current device time; going offline sets it to zero.
   */
  public void setOnline(boolean online) {
    this.status = BitUtils.setFlag(status, FLAG_STATUS_ONLINE, online);
    setOnlineTime(online ? System.currentTimeMillis() : 0);
  }

  public void setOnlineTime(long onlineTime) {
    this.onlineTime = onlineTime;
  }

  @Override
  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public void setPairTime(long pairTime) {
    this.pairTime = pairTime;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSupportTwoPV2(boolean supportTwoPV2) {
    this.supportTwoPV2 = supportTwoPV2;
  }

  /**
   * Type 0 means 2P, matching isTwoP; setting false stores 1.
   */
  public void setTwoP(boolean is2p) {
    this.type = is2p ? 0 : 1;
  }

  public void setTxImId(String txImId) {
    this.txImId = txImId;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUnionUid(long unionUid) {
    this.unionUid = unionUid;
  }

  @Override
  public String toString() {
    return "FriendInvite{" +
        "id=" + id +
        ", friendshipId='" + friendshipId + '\'' +
        ", ownerId=" + ownerId +
        ", friendId=" + friendId +
        ", name='" + name + '\'' +
        ", avatar='" + avatar + '\'' +
        ", phone='" + phone + '\'' +
        ", status=" + status +
        ", inviteTime=" + inviteTime +
        ", inviteId='" + inviteId + '\'' +
        ", invitedTime=" + invitedTime +
        ", invitedId='" + invitedId + '\'' +
        ", activeTime=" + activeTime +
        ", pairTime=" + pairTime +
        ", onlineTime=" + onlineTime +
        ", type=" + type +
        ", gender=" + gender +
        ", country='" + country + '\'' +
        ", age=" + age +
        ", character=" + character +
        ", mMaxProgress=" + mMaxProgress +
        '}';
  }

  /**
   * Returns the same id as getId, which the entity contract reads and writes.
   */
  @Override
  public Long getEntityId() {
    return id;
  }

  @Override
  public void setEntityId(Long id) {
    this.id = id;
  }
}

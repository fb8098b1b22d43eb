/*
 * Stores one launch notice, with its version, image, link and timing, and decides whether its
 * dialog may be shown now. isShouldShowLanuchDialog compares the current epoch-millisecond clock
 * with lastShowDialogTime, startAt and endAt. Callers must therefore store all three in that unit.
 * They must also update lastShowDialogTime after a showing, or the six-hour gap never takes
 * effect.
 */
package cool.monkey.android.data.db;

import cool.monkey.android.util.TimeUtils;

public class LaunchNoticeRecord {
    private Long id;

    private String noticeVersion;

    private String imageUrl;

    private String link;

    /**
     * Master switch: when false the dialog is never shown, whatever the times.
     */
    private boolean isShowDialog;

    /**
     * Epoch millis of the last showing; a value of 0 meets the six-hour gap for any current clock.
     */
    private long lastShowDialogTime;

    private long startAt;

    private long endAt;

    public LaunchNoticeRecord(Long id, String noticeVersion, String imageUrl, String link, boolean isShowDialog, long lastShowDialogTime,
            long startAt, long endAt) {
        this.id = id;
        this.noticeVersion = noticeVersion;
        this.imageUrl = imageUrl;
        this.link = link;
        this.isShowDialog = isShowDialog;
        this.lastShowDialogTime = lastShowDialogTime;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public LaunchNoticeRecord() {

    }

    public long getEndAt() {
        return endAt;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsShowDialog() {
        return isShowDialog;
    }

    public long getLastShowDialogTime() {
        return lastShowDialogTime;
    }

    public String getLink() {
        return link;
    }

    public String getNoticeVersion() {
        return noticeVersion;
    }

    public long getStartAt() {
        return startAt;
    }

    // Shown at most once every six hours, and only within the notice's active period
    public boolean isShouldShowLanuchDialog() {
        // A single clock read serves every check, so the gap test and the window test use the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();

        // The gap must be strictly over six hours: a notice shown at 10:00 and checked at exactly
        // 16:00 gives 0 and fails, while one millisecond later passes. startAt and endAt are both
        // inclusive.
        return currentTimeMillis - lastShowDialogTime - 6 * TimeUtils.ONE_HOUR_MILLIS > 0
                && isShowDialog
                && currentTimeMillis >= startAt
                && currentTimeMillis <= endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public void setLastShowDialogTime(long lastShowDialogTime) {
        this.lastShowDialogTime = lastShowDialogTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNoticeVersion(String noticeVersion) {
        this.noticeVersion = noticeVersion;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    @Override
    public String toString() {
        return "DBLaunchNotice{" +
                "id=" + id +
                ", noticeVersion='" + noticeVersion + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", link='" + link + '\'' +
                ", isShowDialog=" + isShowDialog +
                ", lastShowDialogTime=" + lastShowDialogTime +
                '}';
    }
}

/*
 * Tracks, per owner and uid, how far a set of moments has been read: timestamp holds the newest
 * known update and lastReadTimestamp the last one read, and equal values mean read over. While not
 * read over, readMonentId with its duration and seek marks where viewing stopped, and
 * checkReadMonent and getReadMonentIndex resolve that id against momentIDs and moments. readSids
 * gathers seen ids without duplicates. The two nested converters turn the LongArray and story list
 * fields into JSON strings for storage and back.
 */
package cool.monkey.android.data;

import com.badlogic.gdx.utils.LongArray;
import com.google.gson.reflect.TypeToken;

import cool.monkey.android.data.story.Story;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OpenedMoment implements OwnedEntity<Long> {
    private Long id;
    private int ownerId;
    private int uid;
    private long timestamp;
    private long lastReadTimestamp;
    /**
     * Set to the local wall-clock time by readOver; otherwise it changes only through
     * setOverReadTime or the constructor.
     */
    private long overReadTime;
    private long readMonentId;
    private long readMonentDuration;
    private long readMonentSeek;
    /**
     * Stays null until setReadLine or setReadSids assigns it, so callers of getReadSids must
     * handle null.
     */
    private LongArray readSids;

    private ArrayList<cool.monkey.android.data.story.StoryInfo> moments;

    private LongArray momentIDs;

    /**
     * Returns 0 when read over, when momentIDs is null, or when momentIDs.contains(readMonentId) is
     * false. Otherwise it returns readMonentId.
     */
    public long checkReadMonent() {
        // Example: with momentIDs [4, 9], readMonentId 9 and timestamp unequal to
        // lastReadTimestamp, 9 is returned; after readOver the same call gives 0.
        if (!this.isReadOver() && this.momentIDs != null && this.momentIDs.contains(this.readMonentId)) {
            return this.readMonentId;
        }
        return 0L;
    }

    public Long getId() {
        return this.id;
    }

    public long getLastReadTimestamp() {
        return this.lastReadTimestamp;
    }

    public LongArray getMomentIDs() {
        return this.momentIDs;
    }

    public ArrayList<cool.monkey.android.data.story.StoryInfo> getMoments() {
        return this.moments;
    }

    public long getOverReadTime() {
        return this.overReadTime;
    }

    @Override
    public int getOwnerId() {
        return this.ownerId;
    }

    public long getReadMonentDuration() {
        return this.readMonentDuration;
    }

    public long getReadMonentId() {
        return this.readMonentId;
    }

    /**
     * Scans moments for the story whose id equals readMonentId and returns its position; 0 comes
     * back for a match at the first position, for no match, for null moments and when read over,
     * so callers cannot tell these cases apart.
     */
    public int getReadMonentIndex() {
        if (!this.isReadOver() && this.moments != null) {
            for (int i = 0; i < this.moments.size(); ++i) {
                if (this.moments.get(i).getStoryId() == this.readMonentId) {
                    return i;
                }
            }
        }
        return 0;
    }

    public long getReadMonentSeek() {
        return this.readMonentSeek;
    }

    public LongArray getReadSids() {
        return this.readSids;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getUid() {
        return this.uid;
    }

    /**
     * Exact opposite of isReadOver; any difference counts as unread, even when lastReadTimestamp
     * is the larger value.
     */
    public boolean hasMomentUnread() {
        return this.timestamp != this.lastReadTimestamp;
    }

    public boolean isReadOver() {
        return this.timestamp == this.lastReadTimestamp;
    }

    /**
     * Stores the new timestamp only when it differs and reports whether it did; lastReadTimestamp
     * is left alone, so a new value that differs from it makes the moment unread again.
     */
    public boolean isUpdate(long timestamp) {
        if (this.timestamp != timestamp) {
            this.timestamp = timestamp;
            return true;
        }
        return false;
    }

    /**
     * Aligns the two timestamps so isReadOver becomes true, and records the local time of that
     * moment in overReadTime.
     */
    public void readOver() {
        this.lastReadTimestamp = this.timestamp;
        this.overReadTime = System.currentTimeMillis();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastReadTimestamp(long lastReadTimestamp) {
        this.lastReadTimestamp = lastReadTimestamp;
    }

    public void setMomentIDs(LongArray idSet) {
        this.momentIDs = idSet;
    }

    public void setMoments(ArrayList<cool.monkey.android.data.story.StoryInfo> list) {
        this.moments = list;
    }

    public void setOverReadTime(long overReadTime) {
        this.overReadTime = overReadTime;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * readSids is created on first use. sid is passed to readSids.add only when
     * readSids.contains(sid) is false.
     */
    public void setReadLine(long sid) {
        if (this.readSids == null) {
            this.readSids = new LongArray();
        }
        if (!this.readSids.contains(sid)) {
            this.readSids.add(sid);
        }
    }

    public void setReadMonentDuration(long readMonentDuration) {
        this.readMonentDuration = readMonentDuration;
    }

    public void setReadMonentId(long readMonentId) {
        this.readMonentId = readMonentId;
    }

    public void setReadMonentSeek(long readMonentSeek) {
        this.readMonentSeek = readMonentSeek;
    }

    public void setReadSids(LongArray idSet) {
        this.readSids = idSet;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @java.lang.Override
    public String toString() {
        return "OpenedNewMoment{" + "id=" + id + ", ownerId=" + ownerId + ", uid=" + uid + ", timestamp=" + timestamp + ", lastReadTimestamp=" + lastReadTimestamp + ", overReadTime=" + overReadTime + ", readMonentId=" + readMonentId + ", readMonentDuration=" + readMonentDuration + ", readMonentSeek=" + readMonentSeek + ", readSids=" + readSids + ", momentIDs=" + momentIDs + '}';
    }

    public OpenedMoment(Long id, int ownerId, int uid, long timestamp, long lastReadTimestamp, long overReadTime, long readMonentId, long readMonentDuration, long readMonentSeek, LongArray readSids, ArrayList<cool.monkey.android.data.story.StoryInfo> moments, LongArray momentIDs) {
        this.id = id;
        this.ownerId = ownerId;
        this.uid = uid;
        this.timestamp = timestamp;
        this.lastReadTimestamp = lastReadTimestamp;
        this.overReadTime = overReadTime;
        this.readMonentId = readMonentId;
        this.readMonentDuration = readMonentDuration;
        this.readMonentSeek = readMonentSeek;
        this.readSids = readSids;
        this.moments = moments;
        this.momentIDs = momentIDs;
    }

    public OpenedMoment() {
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }

    /**
     * Storage converter between a LongArray and a JSON array string; null maps to null both ways,
     * and the Object overloads only cast and delegate, so a value of the wrong type throws
     * ClassCastException.
     */
    public static class IdSetConverter {
        public Object convertToDatabaseValue(Object entityProperty) {
            return convertToDatabaseValue((LongArray) entityProperty);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public LongArray convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            LongArray idSet = new LongArray();
            // The stored text must be a JSON array of numbers, e.g. "[3,5]" gives a LongArray
            // holding 3 and 5; other JSON makes Gson throw.
            com.google.gson.JsonArray parse = new com.google.gson.JsonParser().parse(databaseValue).getAsJsonArray();
            for (int i = 0; i < parse.size(); i++) {
                idSet.add(parse.get(i).getAsLong());
            }
            return idSet;
        }

        public String convertToDatabaseValue(LongArray entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            // toArray copies the used part of the LongArray into a long[], which Gson writes as a
            // plain array such as [3,5].
            return new com.google.gson.Gson().toJson(entityProperty.toArray());
        }
    }

    /**
     * Storage converter for the moments list as JSON text; null maps to null in both directions,
     * and the Object overloads cast before delegating.
     */
    public static class MomentListConverter {
        public Object convertToDatabaseValue(Object entityProperty) {
            return convertToDatabaseValue((ArrayList) entityProperty);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public ArrayList<cool.monkey.android.data.story.StoryInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }

            Type listType = new TypeToken<List<Story>>() {
            }.getType();
            // Gson creates an ArrayList for a List type, so the cast to ArrayList holds for any
            // parsed JSON array.
            return (ArrayList) new com.google.gson.Gson().fromJson(databaseValue, listType);
        }

        public String convertToDatabaseValue(ArrayList<cool.monkey.android.data.story.StoryInfo> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            // enableComplexMapKeySerialization only changes how map fields with non-string keys
            // are written; other content is written as by a plain Gson.
            return new com.google.gson.GsonBuilder().enableComplexMapKeySerialization().create().toJson(entityProperty);
        }
    }
}

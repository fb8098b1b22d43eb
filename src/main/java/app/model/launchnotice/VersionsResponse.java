/*
 * Gson model for a versions reply, whose "data" object maps to Versions alongside the fields
 * inherited from ResultResponse. Versions holds one long per resource kind, and any key absent
 * from the JSON leaves its field at 0. Several Java names differ from their JSON keys, so matching
 * against server data must follow the SerializedName values, not the field names.
 */
package app.model.launchnotice;

import cool.monkey.android.data.response.ResultResponse;
import com.google.gson.annotations.SerializedName;

public class VersionsResponse extends ResultResponse {

    @SerializedName("data")
    private Versions versions;

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions versions) {
        this.versions = versions;
    }

    public static class Versions {
        @SerializedName("match_tips")
        private long matchTips;
        /**
         * This field has no SerializedName, so Gson reads it from the JSON key ama.
         */
        private long ama;
        @SerializedName("famous_tips")
        private long mfMatchTips;
        @SerializedName("chat_tips")
        private long mcMatchTips;
        @SerializedName("questions")
        private long mcHandyMessages;

        @SerializedName("ban_tips")
        private long banMatchTips;

        /**
         * This field has no SerializedName, so Gson reads it from the key filters.
         */
        private long filters;

        @SerializedName("label_icons")
        private long labelIcons;

        @SerializedName("launchnotice")
        private long launchNotice;

        /**
         * The key famous is separate from famous_tips above; each fills its own field.
         */
        @SerializedName("famous")
        private long mfMaterials;

        @SerializedName("lgbtq_tips")
        private long lgbtqTips;

        /**
         * The key channels fills trees, and setTrees names its parameter after that JSON key.
         */
        @SerializedName("channels")
        private long trees;

        public long getAma() {
            return ama;
        }

        public long getLabelIcons() {
            return labelIcons;
        }

        public long getMatchTips() {
            return matchTips;
        }

        public long getMcHandyMessages() {
            return mcHandyMessages;
        }

        public long getMcMatchTips() {
            return mcMatchTips;
        }

        public long getMfMatchTips() {
            return mfMatchTips;
        }

        public long getBanMatchTips() {
            return banMatchTips;
        }

        public void setBanMatchTips(long banMatchTips) {
            this.banMatchTips = banMatchTips;
        }

        public long getFilters() {
            return filters;
        }

        public void setFilters(long filters) {
            this.filters = filters;
        }

        public void setLabelIcons(long labelIcons) {
            this.labelIcons = labelIcons;
        }

        public void setMatchTips(long matchTips) {
            this.matchTips = matchTips;
        }

        public void setAma(long ama) {
            this.ama = ama;
        }

        public void setMcHandyMessages(long mcHandyMessages) {
            this.mcHandyMessages = mcHandyMessages;
        }

        public void setMcMatchTips(long mcMatchTips) {
            this.mcMatchTips = mcMatchTips;
        }

        public void setMfMatchTips(long mfMatchTips) {
            this.mfMatchTips = mfMatchTips;
        }

        public long getLaunchNotice() {
            return launchNotice;
        }

        public void setLaunchNotice(long launchNotice) {
            this.launchNotice = launchNotice;
        }

        public long getLgbtqTips() {
            return lgbtqTips;
        }

        public void setLgbtqTips(long lgbtqTips) {
            this.lgbtqTips = lgbtqTips;
        }

        public long getTrees() {
            return trees;
        }

        public void setTrees(long channels) {
            this.trees = channels;
        }

        public void setMfMaterials(long mfMaterials) {
            this.mfMaterials = mfMaterials;
        }

        public long getMfMaterials() {
            return mfMaterials;
        }
    }
}

package app.model.launchnotice;

import cool.monkey.android.data.response.ResultResponse;

/**
 * The per-resource version numbers are read from the "data" key.
 */
public class VersionsResponse extends ResultResponse {

    @C1.c("data")
    private Versions versions;

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions versions) {
        this.versions = versions;
    }

    /**
     * Each long holds one resource's version number and stays 0 if it is never set.
     */
    public static class Versions {
        @C1.c("match_tips")
        private long matchTips;
        /**
         * ama and filters have no key annotation, unlike the other fields.
         */
        private long ama;
        /**
         * Field names don't match their keys. mfMatchTips reads "famous_tips", mcMatchTips reads
         * "chat_tips", mcHandyMessages reads "questions" and banMatchTips reads "ban_tips".
         */
        @C1.c("famous_tips")
        private long mfMatchTips;
        @C1.c("chat_tips")
        private long mcMatchTips;
        @C1.c("questions")
        private long mcHandyMessages;

        @C1.c("ban_tips")
        private long banMatchTips;

        private long filters;

        @C1.c("label_icons")
        private long labelIcons;

        @C1.c("launchnotice")
        private long launchNotice;

        /**
         * mfMaterials is read from "famous", and trees is read from "channels".
         */
        @C1.c("famous")
        private long mfMaterials;

        @C1.c("lgbtq_tips")
        private long lgbtqTips;

        @C1.c("channels")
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

        /**
         * The parameter takes the key's name, channels, but the value is stored in trees.
         */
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

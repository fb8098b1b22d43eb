package cool.monkey.android.helper;

import cool.monkey.android.data.response.GeneralConfigs;

/**
 * Music for stories: whether the general configs turn on the music entry of the story camera and
 * editor ("music_entry").
 */
public class MusicHelper {

    public static MusicHelper getInstance() {
        return Holder.INSTANCE;
    }

    public boolean getSelectedMusic() {
        GeneralConfigs configs = CurrentUserManager.getInstance().getGeneralConfigs();
        return configs != null && configs.isMusicEntry();
    }

    private static class Holder {
        private static final MusicHelper INSTANCE = new MusicHelper();
    }
}

package translation;

import android.text.TextUtils;

import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import java.util.List;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.TranslationEntity;
import cool.monkey.android.db.gen.TranslationEntityDao;

/**
 * Chat message translation from the local store of translations (table TRANSLATION_ENTITY): a text
 * already translated into the target language is answered from there; any other text reports an
 * error, as no translation service is reachable from the app.
 */
public class Translator {

    private String userLanguage;

    /**
     * Takes the user's translator language as the default target language.
     */
    public void configure(CurrentUser user) {
        userLanguage = user == null ? null : user.getTranslatorLanguage();
    }

    /**
     * Runs on the caller's thread.
     */
    public void translate(String targetLan, String rawText, ChatKey chatKey,
                          BaseSetObjectCallback<TranslationEntity> callback) {
        String language = TextUtils.isEmpty(targetLan) ? userLanguage : targetLan;
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(rawText)) {
            callback.onError("nothing to translate");
            return;
        }
        try {
            List<TranslationEntity> found = getDao().queryBuilder()
                    .where(TranslationEntityDao.Properties.RawText.eq(rawText),
                            TranslationEntityDao.Properties.TargetLan.eq(language))
                    .limit(1)
                    .list();
            if (!found.isEmpty() && !TextUtils.isEmpty(found.get(0).getResultText())) {
                callback.onFinished(found.get(0));
                return;
            }
        } catch (Exception e) {
            callback.onError("translation store error: " + e.getMessage());
            return;
        }
        callback.onError("no translation for " + language);
    }

    private TranslationEntityDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getTranslationEntityDao();
    }
}

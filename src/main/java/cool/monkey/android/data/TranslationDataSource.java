/*
 * Defines two translation requests: one raw text into a target language, or a batch of entities
 * into a translator language. Each request carries a chat key and answers through a callback with
 * the translated entity or list.
 */
package cool.monkey.android.data;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.source.BaseDataSource;

import java.util.List;

public interface TranslationDataSource extends BaseDataSource {
    /**
     * 翻译
     */
    void translate(@NonNull String rawText, @NonNull String targetLan, ChatKey chatKey, BaseSetObjectCallback<TranslationEntity> callback);

    void translate(String translatorLanguage, List<TranslationEntity> toTranslatedList, ChatKey chatKey, BaseSetObjectCallback<List<TranslationEntity>> callback);
}

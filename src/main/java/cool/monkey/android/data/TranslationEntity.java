/*
 * Holds one translation: the source text, the target language, the result text and an optional id.
 * Equality looks only at the raw text. Two entities for the same text in different languages, or
 * with different results, therefore count as equal.
 */
package cool.monkey.android.data;

import java.util.Objects;

public class TranslationEntity {
    /**
     * This is a boxed Long so it can be null; the three-argument constructor leaves it null.
     */
    private Long id;
    private String rawText;
    private String targetLan;
    private String resultText;


    public TranslationEntity() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TranslationEntity)) return false;
        TranslationEntity that = (TranslationEntity) o;
        // Objects.equals treats two null raw texts as equal. id, targetLan and resultText are
        // ignored.
        return Objects.equals(getRawText(), that.getRawText());
    }

    public TranslationEntity(String rawText, String targetLan, String resultText) {
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    public TranslationEntity(Long id, String rawText, String targetLan, String resultText) {
        this.id = id;
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    public Long getId() {
        return id;
    }

    public String getRawText() {
        return rawText;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    @Override
    public String toString() {
        // Appends hashCode(), which this class does not override, so two equal entities usually
        // print different suffixes.
        return "TranslationEntity{" +
                "id=" + id +
                ", rawText='" + rawText + '\'' +
                ", targetLan='" + targetLan + '\'' +
                ", resultText='" + resultText + '\'' +
                '}' + "@" + hashCode();
    }
}

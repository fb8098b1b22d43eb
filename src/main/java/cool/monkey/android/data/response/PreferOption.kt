/*
 * Holds matching preferences: an age range defaulting to 18 through 99, plus lists of languages
 * and of liked and disliked regions. Gson maps these to the annotated keys, and equality covers
 * all five fields.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class PreferOption(
        @SerializedName("age_min") var minAge: Int = 18,
        @SerializedName("age_max") var maxAge: Int = 99,
        @SerializedName("languages") var languagesList: MutableList<String> = ArrayList(),
        @SerializedName("like_regions") var likeRegionList: ArrayList<String> = arrayListOf(),
        @SerializedName("dislike_regions") var disLikeRegionList: ArrayList<String> = arrayListOf()
){
    override fun equals(other: Any?): Boolean {
        // Lists compare element by element in order, so the same regions in a different order are
        // not equal.
        return this === other ||
                other != null && other is PreferOption
                && minAge == other.minAge
                && maxAge == other.maxAge
                && languagesList == other.languagesList
                && likeRegionList == other.likeRegionList
                && disLikeRegionList == other.disLikeRegionList
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiply-by-31 scheme, so a change to any field changes the
        // hash.
        var result = minAge
        result = 31 * result + maxAge
        result = 31 * result + languagesList.hashCode()
        result = 31 * result + likeRegionList.hashCode()
        result = 31 * result + disLikeRegionList.hashCode()
        return result
    }
}

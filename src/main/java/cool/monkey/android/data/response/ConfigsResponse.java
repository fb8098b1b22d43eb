/*
 * Carries the gender and region settings of one configs reply, which Gson fills from the JSON keys
 * gender and region into two nested objects.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ConfigsResponse extends  ResponseConstants{
    @SerializedName("gender")
    private GenderConfigs genderConfigs;

    @SerializedName("region")
    private RegionSelectResponse regionConfigs;

    public GenderConfigs getGenderConfigs() {
        return genderConfigs;
    }


    public RegionSelectResponse getRegionConfigs(){
        return regionConfigs;
    }
}

package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public class AdRequestFactory {
    private AdConfig config;

    public AdRequestFactory(AdConfig config){
        this.config = config;
    }

    public AdRequest createRequest() {
        return createBuilder().build();
    }

    public AdRequest createRequestWithAdString(String string) {
        // An empty string falls back to a plain request. A null string throws
        // NullPointerException.
        return string.isEmpty() ? createRequest() : createBuilder().setAdString(string).build();
    }

    public AdRequest.Builder createBuilder() {
        // Every request carries the config's request agent and AdMob network extras.
        return new AdRequest.Builder()
                .setRequestAgent(this.config.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, this.config.getNetworkExtras());
    }
}

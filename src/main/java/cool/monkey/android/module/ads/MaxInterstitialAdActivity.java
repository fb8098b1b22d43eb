package cool.monkey.android.module.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.interstitial.api.ATInterstitial;

import cool.monkey.android.helper.InterstitialAdHelper;

/**
 * Host started by ActivityNavigator.showInterstitialAd: shows the loaded interstitial for the scene
 * in the extra "SHOW_SCENE" and closes itself; with no ad ready it closes at once.
 */
public class MaxInterstitialAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scene = getIntent().getStringExtra("SHOW_SCENE");
        ATInterstitial ad = InterstitialAdHelper.getInstance().getInterstitialAd();
        if (ad != null && ad.isAdReady()) {
            ad.show(this, scene);
        }
        finish();
    }
}

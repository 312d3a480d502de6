/*
 * Runs the start screen: a checkbox and a button that opens Main2Activity only while the box is
 * checked. onCreate throws on a package-name or ad-id mismatch before any ads load, then shows a
 * banner and preloads an interstitial. Both click handlers use the mInterstitialAd field: check1
 * shows the current ad and then replaces it with a fresh request, and bttnClick1 shows whichever
 * instance is current, but only once it has finished loading.
 */
package com.zenvinia.songlalala;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Button bttn1;
    CheckBox checkbox;
    TextView t;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    String packageNamePart1 = "com.z";
    String adIdPart1 = "ca-";
    String adIdPart2 = "app-p";
    String packageNamePart2 = "envi";
    String adIdPart3 = "ub-00";
    String packageNamePart3 = "nia";
    String adIdPart4 = "0000";
    String adIdPart5 = "000";
    String packageNamePart4 = ".son";
    String adIdPart6 = "00";
    String packageNamePart5 = "glalala";
    String adIdPart7 = "00000";
    /**
     * Interstitial unit id; onCreate requires it to equal adIdPart1 to 10 joined in order.
     */
    String inter = "ca-app-pub-0000000000000000/0000000000";
    String adIdPart8 = "/0000";
    String adIdPart9 = "000";
    String adIdPart10 = "000";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Deliberately crash if the package name or the ad unit id has been altered.
        String checkpackageName = packageNamePart1 + packageNamePart2 + packageNamePart3 + packageNamePart4 + packageNamePart5;
        // The pieces join to "com.zenvinia.songlalala", so a renamed application id crashes here.
        if (!getPackageName().equals(checkpackageName))
        {
            // getBytes on null throws NullPointerException, which goes uncaught and crashes the
            // app at this screen.
            String s = null;
            byte[] bytes = s.getBytes();
        }

        // The ten pieces joined in order spell exactly the value of inter.
        String adunitId = adIdPart1 + adIdPart2 + adIdPart3 + adIdPart4 + adIdPart5 + adIdPart6 + adIdPart7 + adIdPart8 + adIdPart9 + adIdPart10;
        if (!inter.equals(adunitId))
        {
            String s = null;
            byte[] bytes = s.getBytes();
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loads asynchronously; isLoaded stays false until the request completes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        t = (TextView) findViewById(R.id.text1);
        // One typeface from assets is shared by the title, the button and the checkbox.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/opensansBold.ttf");
        t.setTypeface(myCustomFont);
        bttn1 = (Button) findViewById(R.id.bttn_1_1);
        bttn1.setTypeface(myCustomFont);
        checkbox = (CheckBox) findViewById(R.id.checkboxplay);
        checkbox.setTypeface(myCustomFont);
    }

    /**
     * Each call shows the current interstitial if it is ready, then always swaps in a new instance
     * and starts its load. A second call right after the first therefore finds that ad still
     * loading and shows nothing.
     */
    public void check1(View view)
    {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        checkbox.isChecked();
    }


    public void bttnClick1(View view)
    {
        // With the box unchecked, the tap does nothing.
        if(checkbox.isChecked()) {
            Intent myintent = new Intent(this, Main2Activity.class);
            startActivity(myintent);
            // Main2Activity is started first, then the interstitial, if loaded, is shown over it;
            // no new ad is requested here.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}

/*
 * Runs the second screen: it plays a bundled video with playback controls, shows a banner ad,
 * preloads an interstitial ad, and offers share, rate, more-apps and close actions. onCreate first
 * checks the package name and the ad unit id and throws on either mismatch, so the ad, font and
 * video setup after them runs only when both pass. Views are looked up once in onCreate and kept
 * in fields for the listeners and handlers. The close dialog built in bttnClick1 ends the whole
 * app process, not just this screen.
 */
package com.zenvinia.songlalala;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends AppCompatActivity {

    Button bttn1, bttn2, bttn3;
    ImageButton shareButton;
    Intent shareintent;
    TextView t;
    VideoView vv;
    MediaController mediaC;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * The packageNamePart and adIdPart fields are interleaved here but joined by number in
     * onCreate, packageNamePart1 to 5 and adIdPart1 to 10, so their order in the file does not
     * matter but their contents and numbering do.
     */
    String adIdPart1 = "ca-";
    String adIdPart2 = "app-p";
    String packageNamePart1 = "com.z";
    String adIdPart3 = "ub-00";
    String adIdPart4 = "0000";
    String packageNamePart2 = "envi";
    String adIdPart5 = "000";
    String adIdPart6 = "00";
    String packageNamePart3 = "nia";
    String adIdPart7 = "00000";
    String adIdPart8 = "/0000";
    String packageNamePart4 = ".son";
    String adIdPart9 = "000";
    String packageNamePart5 = "glalala";
    String adIdPart10 = "000";

    /**
     * The interstitial unit id actually used; onCreate requires it to equal the ten adIdPart
     * pieces joined in order, so changing this alone, or any single piece, fails the check.
     */
    String inter = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Sent as the share text: a title line, a newline, then the store listing link for this
     * package.
     */
    String sharebody = "HERCEG x OPITZ BARBI x MISSH - La La La\nhttps://play.google.com/store/apps/details?id=com.zenvinia.songlalala";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Deliberately crash if the package name or the ad unit id has been altered.
        String checkpackageName = packageNamePart1 + packageNamePart2 + packageNamePart3 + packageNamePart4 + packageNamePart5;
        // The pieces join to "com.zenvinia.songlalala". Renaming the application id without
        // updating them makes every open of this screen crash.
        if (!getPackageName().equals(checkpackageName))
        {
            // Calling getBytes on a null reference throws NullPointerException; nothing catches
            // it, so onCreate stops here and the app crashes.
            String s = null;
            byte[] bytes = s.getBytes();
        }

        // Joined in order the ten pieces spell exactly the value of inter.
        String adunitId = adIdPart1 + adIdPart2 + adIdPart3 + adIdPart4 + adIdPart5 + adIdPart6 + adIdPart7 + adIdPart8 + adIdPart9 + adIdPart10;
        if (!inter.equals(adunitId))
        {
            String s = null;
            byte[] bytes = s.getBytes();
        }

        // Initializes the ads library with the app id, which uses a '~' separator, unlike the '/'
        // in the unit ids.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // loadAd only starts an asynchronous request; the interstitial is not ready when onCreate
        // returns.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        t = (TextView) findViewById(R.id.text1);
        // One typeface is loaded from assets and shared by the title and all three buttons;
        // createFromAsset throws if the font file is absent.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/opensansBold.ttf");
        t.setTypeface(myCustomFont);
        bttn1 = (Button) findViewById(R.id.bttn_2_1);
        bttn1.setTypeface(myCustomFont);
        bttn2 = (Button) findViewById(R.id.bttn_2_2);
        bttn2.setTypeface(myCustomFont);
        bttn3 = (Button) findViewById(R.id.bttn_3_1);
        bttn3.setTypeface(myCustomFont);
        shareButton = (ImageButton) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new intent is built on every tap and stored in the shareintent field.
                shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT,"My App");
                shareintent.putExtra(Intent.EXTRA_TEXT,sharebody);
                // createChooser shows the app picker each time instead of going straight to a
                // default share target.
                startActivity(Intent.createChooser(shareintent,"Share it with"));

            }
        });
        vv = (VideoView) findViewById(R.id.vv);

        mediaC = new MediaController(this);
        // The resource URI hard-codes the package name, the same one the check above enforces,
        // followed by the numeric id of the raw video resource.
        Uri videopath = Uri.parse("android.resource://com.zenvinia.songlalala/"+R.raw.video);

        vv.setVideoURI(videopath);
        vv.requestFocus();

        vv.setMediaController(mediaC);
        // The controller is anchored to the video view, so its playback bar appears over the
        // video.
        mediaC.setAnchorView(vv);
        // VideoView holds this start request until the video is prepared, so calling it right
        // after setVideoURI is enough.
        vv.start();
    }

    public void bttnClick2(View view)
    {
        // Opens the store listing over https; startActivity throws ActivityNotFoundException if no
        // installed app handles the link.
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenvinia.songlalala"));
        startActivity(rate);
    }
    public void bttnClick3(View view)
    {
        Intent otherapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=exampledev"));
        startActivity(otherapp);
    }

    public void bttnClick1(View view)
    {
        // The dialog is built anew on each tap, and nothing happens until the user picks a button.
        AlertDialog.Builder alert = new AlertDialog.Builder(Main2Activity.this);
        alert.setIcon(R.drawable.iconround);
        alert.setTitle("HERCEG x OPITZ BARBI x MISSH - La La La");
        alert.setMessage("you really want to close it?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Yes moves the task to the background, then kills this app's own process;
                // System.exit with status 1 follows as a further step to end it.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // No sends the task to the background only if this activity is the root of its
                // task.
                moveTaskToBack(false);
            }
        });

        AlertDialog al = alert.create();
        al.show();

    }
}

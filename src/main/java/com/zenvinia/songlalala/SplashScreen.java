/*
 * Shows an animated launch screen for about three seconds, then opens MainActivity and finishes
 * itself. onCreate first throws on a package-name mismatch, then builds the target intent, applies
 * the font, starts one animation on both views and starts a background timer thread that does the
 * navigation.
 */
package com.zenvinia.songlalala;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity  {

    private ImageView iv;
    private TextView tv;
    String packageNamePart1 = "com.z";
    String packageNamePart2 = "envi";
    String packageNamePart3 = "nia";
    String packageNamePart4 = ".son";
    String packageNamePart5 = "glalala";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Deliberately crash if the package name has been altered.
        String checkpackageName = packageNamePart1 + packageNamePart2 + packageNamePart3 + packageNamePart4 + packageNamePart5;
        // The pieces join to "com.zenvinia.songlalala". Any other package name crashes at launch.
        if (!getPackageName().equals(checkpackageName))
        {
            // getBytes on null throws NullPointerException, so the app crashes before the splash
            // is shown.
            String s = null;
            byte[] bytes = s.getBytes();
        }

        // Declared final so the timer thread below can use it; built with the application context.
        final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);

        tv= (TextView) findViewById(R.id.tv);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/opensansBold.ttf");
        tv.setTypeface(myCustomFont);
        iv= (ImageView) findViewById(R.id.iv);

        // The same Animation object is started on both views, so the text and the image animate
        // together.
        Animation myanim= AnimationUtils.loadAnimation(this,R.anim.mytransition);
        tv.startAnimation(myanim);
        iv.startAnimation(myanim);
        final Thread timer=new Thread(){
            @Override
            public void run(){
                try {
                    // Waits 3000 ms, roughly three seconds, on the timer thread, not the UI
                    // thread.
                    sleep(3000);
                } catch (InterruptedException e) {
                    // An interruption is only logged, and the finally block still runs, so an
                    // interrupted timer navigates early rather than not at all.
                    e.printStackTrace();
                }
                finally {
                    // If Back has already finished the splash, the user has left: open nothing.
                    if (!isFinishing()) {
                        startActivity(mainIntent);
                    }
                    // Runs in every case, so the splash never remains in the back stack and Back
                    // from MainActivity does not return to it.
                    finish();
                }
            }
        };
        timer.start();
    }
}

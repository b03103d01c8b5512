/*
 * Shows a full-screen, title-less screen with one centred white line taken from the "annals"
 * extra. When the "anangaanang" extra is positive, the screen finishes after that many
 * milliseconds with RESULT_OK and an extra named by the stored "booty" string. On creation it sets
 * the shared "oldham" marker to the "voyage" value, which horizons.onResume reads as countdownState and
 * accepts.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class kerry extends Activity {

    String resultKey;
    SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long delay;

        Bundle extras = getIntent().getExtras();

        String text;




        // Without extras the delay is 0 and the text empty, so no timer starts and the screen
        // stays until closed; a bundle without "anangaanang" also gives getLong's default of 0.
        if(extras == null) {
            delay=0;
            text="";
        }
        else {
            delay=extras.getLong("anangaanang");
            text=extras.getString("annals");
        }
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        resultKey=prefs.getString("booty","");

        prefs.edit().putString("oldham", prefs.getString("voyage","")).apply();


        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar

        RelativeLayout root = new RelativeLayout(this);
        TextView textView = new TextView(this);


        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);            root.addView(textView,tlp);


        setContentView(root);

        if(delay>0) {

            // The interval equals the total length, so onTick has no work and only onFinish
            // matters; a delay of 3000 gives one finish after about three seconds.
            new CountDownTimer(delay, delay) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent returnIntent = new Intent();
                    // The signal is the extra's key rather than its value: the caller gets a key
                    // named by "booty" holding an empty string.
                    returnIntent.putExtra(resultKey,"");
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            }.start();

        }



    }









    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

/*
 * Runs the screen built from the sangupt layout. onCreate reads display texts, keys and counters
 * from the "henderson" preferences and a Gson-parsed AdConfig object stored under "forecasts", then
 * wires two buttons and an exit button. The preference "oldham" is a shared state marker: this
 * class, kerry, launching and the click handlers each write a different stored string into it, and
 * onResume compares it with countdownState, adState and resultState to decide whether to stay open. The stored
 * counters "correct" and "friendly" persist across launches and gate both the rating panel and the
 * AdManager calls built from AdRule limits.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class horizons extends Activity {

    /**
     * rateButton is handled by RateListener and secondButton by SecondButtonListener; their labels come from the preferences
     * "cheek" and "ching".
     */
    Button rateButton, secondButton;
    /**
     * rateCount mirrors the stored "correct" count and singleButtonCount the stored "friendly" count; both are
     * bumped in memory along with the preference, so later checks in the same instance see the new
     * values without rereading.
     */
    long rateCount, singleButtonCount;
    SharedPreferences prefs;

    SharedPreferences.Editor editor;
    String adState, mediaType, extensionSeparator,countdownState;
    /**
     * resumeCount counts onResume calls for this instance; onCreate resets it to zero.
     */
    long resumeCount=0,setsThisLaunch,downloadsThisLaunch,totalSets,totalDownloads,launchCount;
    String flagsFallback,alwaysLinkTitle,dailyTotal,resultPlacement,evenLinkTitle,pathSeparator,secondButtonPlacement,linkState;
    String storeUriPrefix,webUriPrefix,linkPrefix,storePackage,infection,downloadExtension;
    String empty,errorSuffix,shareExtension;
    AdConfig data;
    String singleButtonCode;
    String sampling;
    private InterstitialAd herbs;
    String resultState;
    int linkFlags;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);





        resumeCount=0;

        data = new AdConfig();

        prefs = getSharedPreferences("henderson", MODE_PRIVATE);



        // Every value comes from the same "henderson" file that kerry and launching read and
        // write, so a change to a shared key alters behaviour here too.
        resultState = prefs.getString("lasted", "");
        resultPlacement = prefs.getString("sebastian", "");
        secondButtonPlacement = prefs.getString("pavanaj", "");
        countdownState = prefs.getString("voyage", "");
        adState = prefs.getString("entering", "");
        linkState = prefs.getString("fixing", "");
        dailyTotal = prefs.getString("unicef", "");
        evenLinkTitle = prefs.getString("wonderland", "");
        alwaysLinkTitle = prefs.getString("aloha", "");
        storePackage = prefs.getString("crashing", "");
        empty = "";
        errorSuffix = prefs.getString("subhan", "");
        mediaType = prefs.getString("chevatkodiyon", "");
        extensionSeparator = prefs.getString("rammohan", "");
        sampling = prefs.getString("sharks", "");
        pathSeparator = prefs.getString("atari", "");
        shareExtension = prefs.getString("zenith", "");
        downloadExtension = prefs.getString("porn", "");
        storeUriPrefix = prefs.getString("fathers", "");
        webUriPrefix = prefs.getString("anger", "");
        linkPrefix = prefs.getString("friedrich", "");
        infection = prefs.getString("charging", "");
        flagsFallback = prefs.getString("tutors", "");
        singleButtonCode= prefs.getString("html","");
        // linkFlags becomes the intent flags used in RateListener; it is parsed from "hurricanes", falling
        // back to the "tutors" string when that key is absent, and Integer.parseInt throws
        // NumberFormatException unless the chosen string is a decimal integer.
        linkFlags = Integer.parseInt(prefs.getString("hurricanes", flagsFallback));

        // Sets resultState as the baseline "oldham" marker; onResume accepts a later value equal to
        // resultState, and onDestroy restores it.
        getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", resultState).apply();

        Gson gson = new Gson();
        // Its ad3Id and ad3Key strings each build an AdRule whose fields (maxShows, maxClicks,
        // threshold, interval, limit, type, name, delay) are the limits and arguments used
        // below.
        AdConfig forecast= gson.fromJson(prefs.getString("forecasts",""), AdConfig.class);
        // These stored counters are summed in pairs, setsThisLaunch+downloadsThisLaunch and totalSets+totalDownloads, in the
        // single-button test below and in RateListener.
        setsThisLaunch=prefs.getLong("impressive",0);
        downloadsThisLaunch=prefs.getLong("netware",0);
        totalSets=prefs.getLong("sparks",0);
        totalDownloads=prefs.getLong("gossip",0);
        launchCount=prefs.getLong("robust",0);
        rateCount=prefs.getLong("correct",0);
        singleButtonCount=prefs.getLong("friendly",0);




        setContentView(R.layout.sangupt);


        rateButton = findViewById(R.id.sitikantha);
        rateButton.setText(prefs.getString("cheek",""));



        secondButton = findViewById(R.id.pixmania);
        secondButton.setText(prefs.getString("ching", ""));



        rateButton.setOnClickListener(new RateListener());

        secondButton.setOnClickListener(new SecondButtonListener());


        Button exit = findViewById(R.id.journalism);
        final RatingBar ratingBar = findViewById(R.id.galileo);
        ratingBar.setVisibility(View.GONE);
        exit.setOnClickListener(new ExitListener());

        // showadonstart is true only when getShowCount and getClickCount for resultPlacement are under the
        // ad3Id limits, no "correct" count is stored, "vioxx" is set, and AdManager.shouldShowAd accepts
        // the limits.
        boolean showadonstart;
        if(forecast.ad3Id==null)
            forecast.ad3Id="";
        // Called before any of the getShowCount, getClickCount or shouldShowAd checks, the same order launching
        // uses.
        AdManager.init(horizons.this);


        AdRule limit = new AdRule(forecast.ad3Id);
        if((AdManager.getShowCount(horizons.this, resultPlacement) < limit.maxShows && AdManager.getClickCount(horizons.this,resultPlacement) < limit.maxClicks) && prefs.getLong("correct",0) <1 && prefs.getBoolean("vioxx",false) && AdManager.shouldShowAd(horizons.this, resultPlacement, limit.threshold, limit.interval, limit.limit))
            showadonstart=true;
        else
            showadonstart=false;


        // The rating panel shows only when AdManager.getShowCount for dailyTotal is 0, showadonstart is false,
        // rateButton has not been counted (rateCount<1) and fewer than five single-button layouts have
        // been stored (singleButtonCount<5); otherwise the "catalogue" text is shown.
        if((AdManager.getShowCount(horizons.this,dailyTotal)== 0 && !showadonstart) && rateCount<1 && singleButtonCount<5)
        {
            ((TextView)findViewById(R.id.previously)).setText(prefs.getString("wakefield",""));
            final RatingBar ratingBar1 = findViewById(R.id.galileo);
            ratingBar1.setVisibility(View.VISIBLE);

            gson = new Gson();
            // Because this branch needs showadonstart false, rebuilding limit from ad3Key here
            // never affects the showadonstart block further down, which still sees the ad3Id
            // limit.
            forecast = gson.fromJson(prefs.getString("forecasts",""), AdConfig.class);
            if(forecast.ad3Key==null)
                forecast.ad3Key="";
            limit = new AdRule(forecast.ad3Key);
            // && binds tighter than ||, so the second alternative stands alone: with totalSets=10,
            // totalDownloads=6, setsThisLaunch=1 and downloadsThisLaunch=1, 16>15 and 2>1, so secondButton is hidden whatever
            // expiry and code hold.
            if(((!prefs.getBoolean("vioxx", false) || AdManager.getShowCount(horizons.this,dailyTotal) == 0) && setsThisLaunch+downloadsThisLaunch > forecast.expiry && forecast.code.equals(singleButtonCode) ) || totalSets+totalDownloads>15 && setsThisLaunch+downloadsThisLaunch>1 ) {

                findViewById(R.id.pixmania).setVisibility(View.GONE);

                Button mybtn = findViewById(R.id.sitikantha);




                // Clearing ALIGN_PARENT_RIGHT (value 0 removes the rule) and adding
                // CENTER_IN_PARENT centres rateButton once secondButton is gone; the cast requires the
                // button's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mybtn.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                mybtn.setLayoutParams(params);

                // Stores one more single-button layout under "friendly" and mirrors it in singleButtonCount;
                // after five such launches the rating panel stops appearing.
                editor = prefs.edit();
                editor.putLong("friendly",prefs.getLong("friendly",0)+1);

                editor.apply();
                prefs = getSharedPreferences("henderson", MODE_PRIVATE);



                singleButtonCount+=1;

            }
        }
        else {
            ((TextView)findViewById(R.id.previously)).setText(prefs.getString("catalogue",""));
        }

        ((TextView) findViewById(R.id.graduated)).setText(prefs.getString("least",""));
        ((TextView) findViewById(R.id.agreed)).setText(prefs.getString("metre",""));

        if(showadonstart)
        {
            AdManager.setNetwork(limit.type);
            AdManager.loadInterstitial(limit.name,horizons.this,limit.delay,resultPlacement);
        }
        // limit is rebuilt from ad3Key for the secondButtonPlacement check, which unlike the resultPlacement check
        // does not include AdManager.shouldShowAd.
        if(forecast.ad3Key==null)
            forecast.ad3Key="";
        limit = new AdRule(forecast.ad3Key);
        if(AdManager.getShowCount(horizons.this, secondButtonPlacement) < limit.maxShows && AdManager.getClickCount(horizons.this,secondButtonPlacement) < limit.maxClicks && prefs.getLong("correct",0) <1 && prefs.getBoolean("vioxx",false)) {

            AdManager.setNetwork(limit.type);
            AdManager.preloadInterstitial(limit.name,horizons.this,secondButtonPlacement);



        }

    }
    /**
     * Bound to the exit button; finishing leads to onDestroy, which resets "oldham" to resultState.
     */
    class ExitListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }



    class RateListener implements View.OnClickListener {


        /**
         * Parsed once when onCreate creates this listener, so later changes to "forecasts" are not
         * seen by clicks.
         */
        AdConfig adConfig = new Gson().fromJson(prefs.getString("forecasts",""), AdConfig.class);





        @Override
        public void onClick(View v) {


            // The same rating-state test as in onCreate without the showadonstart term, using the
            // in-memory rateCount and singleButtonCount.
            if (AdManager.getShowCount(horizons.this, dailyTotal) == 0 && rateCount < 1 && singleButtonCount < 5) {




                try {
                    // openStore runs before the counter update, so if it throws
                    // ActivityNotFoundException, "correct" is not increased and the activity
                    // finishes instead.
                    openStore(horizons.this, getPackageName());
                    editor = prefs.edit();
                    // A non-zero "correct" switches off every AdManager branch guarded by "correct" <
                    // 1, both here and in launching.
                    editor.putLong("correct", 1 + prefs.getLong("correct", 0));
                    editor.apply();
                    prefs = getSharedPreferences("henderson", MODE_PRIVATE);
                    rateCount += 1;


                } catch (ActivityNotFoundException e) {

                    finish();

                }}
            else {


                // Opens the URL when title, lowercased, equals alwaysLinkTitle, or equals evenLinkTitle
                // while setsThisLaunch+downloadsThisLaunch is even; with a evenLinkTitle match, 3+1=4 opens it but 3+2=5
                // starts launching.
                if (((setsThisLaunch+downloadsThisLaunch)%2==0 && adConfig.title.toLowerCase().equals(evenLinkTitle)) || adConfig.title.toLowerCase().equals(alwaysLinkTitle)) {
                    String url = linkPrefix + prefs.getString("watched", "");

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(linkFlags);
                    try {
                        // Marks "oldham" with linkState before leaving; onResume accepts only
                        // countdownState, adState or resultState, so unless linkState equals one of them the
                        // activity finishes when the user comes back.
                        getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", linkState).apply();
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        finish();
                    }
                } else {
                    // launching overwrites "oldham" with its "dane" value in onCreate.
                    startActivity(new Intent(horizons.this, launching.class));
                }

            }
        }
    }




    /**
     * Handles secondButton: AdManager.requestAd runs only when the secondButtonPlacement checks under the ad3Key limits pass
     * and AdManager.isAdReady is true; every other case just finishes.
     */
    class SecondButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            AdConfig forecast= new Gson().fromJson(prefs.getString("forecasts",""), AdConfig.class);
            if(forecast.ad3Key==null)
                forecast.ad3Key="";
            AdRule limit = new AdRule(forecast.ad3Key);
            if(AdManager.getShowCount(horizons.this, secondButtonPlacement) < limit.maxShows && AdManager.getClickCount(horizons.this,secondButtonPlacement) < limit.maxClicks && prefs.getLong("correct",0) <1 && prefs.getBoolean("vioxx",false)&& AdManager.shouldShowAd(horizons.this, secondButtonPlacement, limit.threshold, limit.interval, limit.limit)) {
                if(AdManager.isAdReady(horizons.this))
                    AdManager.requestAd(horizons.this, limit.delay, secondButtonPlacement);
                else
                    finish();
            }
            else
                finish();
        }

    }




    @Override
    protected void onDestroy() {
        getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", resultState).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The resume right after onCreate takes resumeCount to 1 and skips the check, so only returns
        // from another screen are judged.
        resumeCount+=1;
        // on every resume after the first, stay open only for the expected "oldham" states
        if(resumeCount > 1) {
            boolean allow = false;

            if(resumeCount>1) {
                // kerry writes the "voyage" value, which is countdownState, so coming back from kerry
                // keeps this screen.
                if (getSharedPreferences("henderson", MODE_PRIVATE).getString("oldham", "").equals(countdownState))
                {
                    allow=true;
                }

                else
                {
                    // For the adState state, allow becomes true only when AdManager.shownPlacement
                    // equals resultPlacement; equal to secondButtonPlacement or anything else leaves it false.
                    if(getSharedPreferences("henderson", MODE_PRIVATE).getString("oldham", "").equals(adState))
                    {
                        if(AdManager.shownPlacement.equals(resultPlacement))
                        {
                            allow=true;
                        }
                        else if(AdManager.shownPlacement.equals(secondButtonPlacement))
                        {
                            allow=false;
                        }

                    }
                    else if(getSharedPreferences("henderson", MODE_PRIVATE).getString("oldham", "").equals(resultState))
                    {
                        // resultState is the baseline written in onCreate and after each check, so a
                        // return with no other screen writing "oldham" is allowed.
                        allow=true;
                    }
                }
            }
            if(allow)
            {
               AdConfig forecast= new Gson().fromJson(prefs.getString("forecasts",""), AdConfig.class);
                if(forecast.ad3Key==null)
                    forecast.ad3Key="";
                AdRule limit = new AdRule(forecast.ad3Key);
                // The same secondButtonPlacement conditions as the last block of onCreate; when AdManager.isAdReady is
                // true, AdManager.destroyAd runs first and the pair is skipped if AdManager.preloadedPlacement already
                // equals secondButtonPlacement.
                if(AdManager.getShowCount(horizons.this, secondButtonPlacement) < limit.maxShows && AdManager.getClickCount(horizons.this,secondButtonPlacement) < limit.maxClicks && prefs.getLong("correct",0) <1 && prefs.getBoolean("vioxx",false)) {
                    if(AdManager.isAdReady(horizons.this))
                    {
                        if(!AdManager.preloadedPlacement.equals(secondButtonPlacement))
                        {
                            AdManager.destroyAd(horizons.this);
                            AdManager.setNetwork(limit.type);
                            AdManager.preloadInterstitial(limit.name,horizons.this,secondButtonPlacement);
                        }
                    }
                    else
                    {
                        AdManager.setNetwork(limit.type);
                        AdManager.preloadInterstitial(limit.name,horizons.this,secondButtonPlacement);
                    }
                }
            }

            // Either way "oldham" returns to resultState, so the next resume judges only what happened
            // after this one; a disallowed state also finishes the activity.
            if(allow==false)
            {
                getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", resultState).apply();
                finish();
            }
            else
                getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", resultState).apply();
        }

    }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
           // Results of activities started from here go straight to AdManager.onActivityResult without calling
           // super.
           AdManager.onActivityResult(requestCode,resultCode,intent);
        }




    // opens the link in the preferred app when it is installed, otherwise through the fallback link
    public void openStore(Context context, String packageName) {


        boolean notfound=true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                storeUriPrefix+packageName));
        PackageManager packageManager = context.getPackageManager();
        // Lists every activity that can handle the storeUriPrefix-based URI and launches the first one
        // whose package equals storePackage, explicitly and in its own task with
        // RESET_TASK_IF_NEEDED and CLEAR_TOP.
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            if (handler.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo activity = handler.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                notfound=false;
                break;
            }

        }
        // With no matching handler, including an empty list, the webUriPrefix-based URI is opened with a
        // plain ACTION_VIEW; if nothing handles it, startActivity throws
        // ActivityNotFoundException, which RateListener catches.
        if (notfound)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    webUriPrefix+packageName)));
    }
}

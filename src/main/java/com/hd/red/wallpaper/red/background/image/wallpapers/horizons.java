/*
 * Runs the screen built from the sangupt layout. onCreate reads display texts, keys and counters
 * from the "henderson" preferences and a Gson-parsed AdConfig object stored under "forecasts", then
 * wires two buttons and an exit button. The preference "oldham" is a shared state marker: this
 * class, kerry, launching and the click handlers each write a different stored string into it, and
 * onResume compares it with harvey, warranted and sinus to decide whether to stay open. The stored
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
     * titans is handled by grind and latvia by your; their labels come from the preferences
     * "cheek" and "ching".
     */
    Button titans, latvia;
    /**
     * chronic mirrors the stored "correct" count and metric the stored "friendly" count; both are
     * bumped in memory along with the preference, so later checks in the same instance see the new
     * values without rereading.
     */
    long chronic, metric;
    SharedPreferences voted;

    SharedPreferences.Editor evelyn;
    String warranted, answered, command,harvey;
    /**
     * plains counts onResume calls for this instance; onCreate resets it to zero.
     */
    long plains=0,narahari,analog,upward,lightly,masters;
    String gulf,trainer,goodman,oldmedline,kalapriya,advanced,cyclone,hilarious;
    String brass,trash,mahaniya,invaluable,infection,exploited;
    String clamps,ekanpreet,abhibhava;
    AdConfig data;
    String inmates;
    String sampling;
    private InterstitialAd herbs;
    String sinus;
    int acronym;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);





        plains=0;

        data = new AdConfig();

        voted = getSharedPreferences("henderson",0);



        // Every value comes from the same "henderson" file that kerry and launching read and
        // write, so a change to a shared key alters behaviour here too.
        sinus = voted.getString("lasted", "");
        oldmedline = voted.getString("sebastian", "");
        cyclone = voted.getString("pavanaj", "");
        harvey = voted.getString("voyage", "");
        warranted = voted.getString("entering", "");
        hilarious = voted.getString("fixing", "");
        goodman = voted.getString("unicef", "");
        kalapriya = voted.getString("wonderland", "");
        trainer = voted.getString("aloha", "");
        invaluable = voted.getString("crashing", "");
        clamps = "";
        ekanpreet = voted.getString("subhan", "");
        answered = voted.getString("chevatkodiyon", "");
        command = voted.getString("rammohan", "");
        sampling = voted.getString("sharks", "");
        advanced = voted.getString("atari", "");
        abhibhava = voted.getString("zenith", "");
        exploited = voted.getString("porn", "");
        brass = voted.getString("fathers", "");
        trash = voted.getString("anger", "");
        mahaniya = voted.getString("friedrich", "");
        infection = voted.getString("charging", "");
        gulf = voted.getString("tutors", "");
        inmates= voted.getString("html","");
        // acronym becomes the intent flags used in grind; it is parsed from "hurricanes", falling
        // back to the "tutors" string when that key is absent, and Integer.parseInt throws
        // NumberFormatException unless the chosen string is a decimal integer.
        acronym = Integer.parseInt(voted.getString("hurricanes", gulf));

        // Sets sinus as the baseline "oldham" marker; onResume accepts a later value equal to
        // sinus, and onDestroy restores it.
        getSharedPreferences("henderson", 0).edit().putString("oldham", sinus).apply();

        Gson gson = new Gson();
        // Its ad3Id and ad3Key strings each build an AdRule whose fields (maxShows, maxClicks,
        // threshold, interval, limit, type, name, delay) are the limits and arguments used
        // below.
        AdConfig forecast= gson.fromJson(voted.getString("forecasts",""), AdConfig.class);
        // These stored counters are summed in pairs, narahari+analog and upward+lightly, in the
        // single-button test below and in grind.
        narahari=voted.getLong("impressive",0);
        analog=voted.getLong("netware",0);
        upward=voted.getLong("sparks",0);
        lightly=voted.getLong("gossip",0);
        masters=voted.getLong("robust",0);
        chronic=voted.getLong("correct",0);
        metric=voted.getLong("friendly",0);




        setContentView(R.layout.sangupt);


        titans = (Button) findViewById(R.id.sitikantha);
        titans.setText(voted.getString("cheek",""));



        latvia = (Button) findViewById(R.id.pixmania);
        latvia.setText(voted.getString("ching", ""));



        titans.setOnClickListener(new grind());

        latvia.setOnClickListener(new your());


        Button exit = (Button) findViewById(R.id.journalism);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.galileo);
        ratingBar.setVisibility(View.GONE);
        exit.setOnClickListener(new kantimoy());

        // showadonstart is true only when getShowCount and getClickCount for oldmedline are under the
        // ad3Id limits, no "correct" count is stored, "vioxx" is set, and AdManager.shouldShowAd accepts
        // the limits.
        boolean showadonstart;
        if(forecast.ad3Id==null)
            forecast.ad3Id="";
        // Called before any of the getShowCount, getClickCount or shouldShowAd checks, the same order launching
        // uses.
        AdManager.init(horizons.this);


        AdRule limit = new AdRule(forecast.ad3Id);
        if((AdManager.getShowCount(horizons.this, oldmedline) < limit.maxShows && AdManager.getClickCount(horizons.this,oldmedline) < limit.maxClicks) && voted.getLong("correct",0) <1 && voted.getBoolean("vioxx",false) && AdManager.shouldShowAd(horizons.this, oldmedline, limit.threshold, limit.interval, limit.limit))
            showadonstart=true;
        else
            showadonstart=false;


        // The rating panel shows only when AdManager.getShowCount for goodman is 0, showadonstart is false,
        // titans has not been counted (chronic<1) and fewer than five single-button layouts have
        // been stored (metric<5); otherwise the "catalogue" text is shown.
        if((AdManager.getShowCount(horizons.this,goodman)== 0 && !showadonstart) && chronic<1 && metric<5)
        {
            ((TextView)findViewById(R.id.previously)).setText(voted.getString("wakefield",""));
            final RatingBar ratingBar1 = (RatingBar) findViewById(R.id.galileo);
            ratingBar1.setVisibility(View.VISIBLE);

            gson = new Gson();
            // Because this branch needs showadonstart false, rebuilding limit from ad3Key here
            // never affects the showadonstart block further down, which still sees the ad3Id
            // limit.
            forecast = gson.fromJson(voted.getString("forecasts",""), AdConfig.class);
            if(forecast.ad3Key==null)
                forecast.ad3Key="";
            limit = new AdRule(forecast.ad3Key);
            // && binds tighter than ||, so the second alternative stands alone: with upward=10,
            // lightly=6, narahari=1 and analog=1, 16>15 and 2>1, so latvia is hidden whatever
            // expiry and code hold.
            if(((!voted.getBoolean("vioxx", false) || AdManager.getShowCount(horizons.this,goodman) == 0) && narahari+analog > forecast.expiry && forecast.code.equals(inmates) ) || upward+lightly>15 && narahari+analog>1 ) {

                ((Button) findViewById(R.id.pixmania)).setVisibility(View.GONE);

                Button mybtn = (Button)findViewById(R.id.sitikantha);




                // Clearing ALIGN_PARENT_RIGHT (value 0 removes the rule) and adding
                // CENTER_IN_PARENT centres titans once latvia is gone; the cast requires the
                // button's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams laparam = (RelativeLayout.LayoutParams) mybtn.getLayoutParams();
                laparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                laparam.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                mybtn.setLayoutParams(laparam);

                // Stores one more single-button layout under "friendly" and mirrors it in metric;
                // after five such launches the rating panel stops appearing.
                evelyn = voted.edit();
                evelyn.putLong("friendly",voted.getLong("friendly",0)+1);

                evelyn.apply();
                voted = getSharedPreferences("henderson",0);



                metric+=1;

            }
        }
        else {
            ((TextView)findViewById(R.id.previously)).setText(voted.getString("catalogue",""));
        }

        ((TextView) findViewById(R.id.graduated)).setText(voted.getString("least",""));
        ((TextView) findViewById(R.id.agreed)).setText(voted.getString("metre",""));

        if(showadonstart)
        {
            AdManager.setNetwork(limit.type);
            AdManager.loadInterstitial(limit.name,horizons.this,limit.delay,oldmedline);
        }
        // limit is rebuilt from ad3Key for the cyclone check, which unlike the oldmedline check
        // does not include AdManager.shouldShowAd.
        if(forecast.ad3Key==null)
            forecast.ad3Key="";
        limit = new AdRule(forecast.ad3Key);
        if(AdManager.getShowCount(horizons.this, cyclone) < limit.maxShows && AdManager.getClickCount(horizons.this,cyclone) < limit.maxClicks && voted.getLong("correct",0) <1 && voted.getBoolean("vioxx",false)) {

            AdManager.setNetwork(limit.type);
            AdManager.preloadInterstitial(limit.name,horizons.this,cyclone);



        }

    }
    /**
     * Bound to the exit button; finishing leads to onDestroy, which resets "oldham" to sinus.
     */
    class kantimoy implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }



    class grind implements View.OnClickListener {


        /**
         * Parsed once when onCreate creates this listener, so later changes to "forecasts" are not
         * seen by clicks.
         */
        AdConfig fomit = new Gson().fromJson(voted.getString("forecasts",""), AdConfig.class);





        @Override
        public void onClick(View v) {


            // The same rating-state test as in onCreate without the showadonstart term, using the
            // in-memory chronic and metric.
            if (AdManager.getShowCount(horizons.this, goodman) == 0 && chronic < 1 && metric < 5) {




                try {
                    // wajid runs before the counter update, so if it throws
                    // ActivityNotFoundException, "correct" is not increased and the activity
                    // finishes instead.
                    wajid(horizons.this, getPackageName());
                    evelyn = voted.edit();
                    // A non-zero "correct" switches off every AdManager branch guarded by "correct" <
                    // 1, both here and in launching.
                    evelyn.putLong("correct", 1 + voted.getLong("correct", 0));
                    evelyn.apply();
                    voted = getSharedPreferences("henderson", 0);
                    chronic += 1;


                } catch (ActivityNotFoundException ES) {

                    finish();

                }}
            else {


                // Opens the URL when title, lowercased, equals trainer, or equals kalapriya
                // while narahari+analog is even; with a kalapriya match, 3+1=4 opens it but 3+2=5
                // starts launching.
                if (((narahari+analog)%2==0 && fomit.title.toLowerCase().equals(kalapriya)) || fomit.title.toLowerCase().equals(trainer)) {
                    String url = mahaniya + voted.getString("watched", "");

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(acronym);
                    try {
                        // Marks "oldham" with hilarious before leaving; onResume accepts only
                        // harvey, warranted or sinus, so unless hilarious equals one of them the
                        // activity finishes when the user comes back.
                        getSharedPreferences("henderson", 0).edit().putString("oldham", hilarious).apply();
                        startActivity(i);
                    } catch (ActivityNotFoundException ES) {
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
     * Handles latvia: AdManager.requestAd runs only when the cyclone checks under the ad3Key limits pass
     * and AdManager.isAdReady is true; every other case just finishes.
     */
    class your implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            AdConfig forecast= new Gson().fromJson(voted.getString("forecasts",""), AdConfig.class);
            if(forecast.ad3Key==null)
                forecast.ad3Key="";
            AdRule limit = new AdRule(forecast.ad3Key);
            if(AdManager.getShowCount(horizons.this, cyclone) < limit.maxShows && AdManager.getClickCount(horizons.this,cyclone) < limit.maxClicks && voted.getLong("correct",0) <1 && voted.getBoolean("vioxx",false)&& AdManager.shouldShowAd(horizons.this, cyclone, limit.threshold, limit.interval, limit.limit)) {
                if(AdManager.isAdReady(horizons.this))
                    AdManager.requestAd(horizons.this, limit.delay, cyclone);
                else
                    finish();
            }
            else
                finish();
        }

    }




    @Override
    protected void onDestroy() {
        getSharedPreferences("henderson",0).edit().putString("oldham", sinus).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The resume right after onCreate takes plains to 1 and skips the check, so only returns
        // from another screen are judged.
        plains+=1;
        // on every resume after the first, stay open only for the expected "oldham" states
        if(plains > 1) {
            boolean allow = false;

            if(plains>1) {
                // kerry writes the "voyage" value, which is harvey, so coming back from kerry
                // keeps this screen.
                if (getSharedPreferences("henderson", 0).getString("oldham", "").equals(harvey))
                {
                    allow=true;
                }

                else
                {
                    // For the warranted state, allow becomes true only when AdManager.placement
                    // equals oldmedline; equal to cyclone or anything else leaves it false.
                    if(getSharedPreferences("henderson", 0).getString("oldham", "").equals(warranted))
                    {
                        if(AdManager.placement.equals(oldmedline))
                        {
                            allow=true;
                        }
                        else if(AdManager.placement.equals(cyclone))
                        {
                            allow=false;
                        }

                    }
                    else if(getSharedPreferences("henderson", 0).getString("oldham", "").equals(sinus))
                    {
                        // sinus is the baseline written in onCreate and after each check, so a
                        // return with no other screen writing "oldham" is allowed.
                        allow=true;
                    }
                }
            }
            if(allow)
            {
               AdConfig forecast= new Gson().fromJson(voted.getString("forecasts",""), AdConfig.class);
                if(forecast.ad3Key==null)
                    forecast.ad3Key="";
                AdRule limit = new AdRule(forecast.ad3Key);
                // The same cyclone conditions as the last block of onCreate; when AdManager.isAdReady is
                // true, AdManager.destroyAd runs first and the pair is skipped if AdManager.placementName already
                // equals cyclone.
                if(AdManager.getShowCount(horizons.this, cyclone) < limit.maxShows && AdManager.getClickCount(horizons.this,cyclone) < limit.maxClicks && voted.getLong("correct",0) <1 && voted.getBoolean("vioxx",false)) {
                    if(AdManager.isAdReady(horizons.this))
                    {
                        if(!AdManager.placementName.equals(cyclone))
                        {
                            AdManager.destroyAd(horizons.this);
                            AdManager.setNetwork(limit.type);
                            AdManager.preloadInterstitial(limit.name,horizons.this,cyclone);
                        }
                    }
                    else
                    {
                        AdManager.setNetwork(limit.type);
                        AdManager.preloadInterstitial(limit.name,horizons.this,cyclone);
                    }
                }
            }

            // Either way "oldham" returns to sinus, so the next resume judges only what happened
            // after this one; a disallowed state also finishes the activity.
            if(allow==false)
            {
                getSharedPreferences("henderson",0).edit().putString("oldham", sinus).apply();
                finish();
            }
            else
                getSharedPreferences("henderson",0).edit().putString("oldham", sinus).apply();
        }

    }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
           // Results of activities started from here go straight to AdManager.onActivityResult without calling
           // super.
           AdManager.onActivityResult(requestCode,resultCode,intent);
        }




    // opens the link in the preferred app when it is installed, otherwise through the fallback link
    public void wajid(Context context, String packnamee) {


        boolean notfound=true;
        Intent waj = new Intent(Intent.ACTION_VIEW, Uri.parse(
                brass+packnamee));
        PackageManager PM = context.getPackageManager();
        // Lists every activity that can handle the brass-based URI and launches the first one
        // whose package equals invaluable, explicitly and in its own task with
        // RESET_TASK_IF_NEEDED and CLEAR_TOP.
        List<ResolveInfo> waz = PM.queryIntentActivities(waj, 0);
        for (ResolveInfo waze : waz) {
            if (waze.activityInfo.applicationInfo.packageName.equals(invaluable)) {
                ActivityInfo activity = waze.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);
                waj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                waj.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                waj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                waj.setComponent(name);
                context.startActivity(waj);
                notfound=false;
                break;
            }

        }
        // With no matching handler, including an empty list, the trash-based URI is opened with a
        // plain ACTION_VIEW; if nothing handles it, startActivity throws
        // ActivityNotFoundException, which grind catches.
        if (notfound)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    trash+packnamee)));
    }
}

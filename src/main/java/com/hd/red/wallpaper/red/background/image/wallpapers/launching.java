/*
 * Shows the secrets layout: eight tiles, each an ImageView with two texts from the "henderson"
 * preferences, whose clicks pass a stored package string to wajid. onCreate sets the shared
 * "oldham" marker to the "dane" value and, when the vonage checks under the ad4Id limits pass,
 * runs the AdManager.setNetwork and loadInterstitial pair. The options menu shares a trash-based link to this
 * app's package. The back button and exits both just finish.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class launching extends Activity {
    String clamps,nicaragua,vonage;
    /**
     * brass and trash are the URI prefixes wajid joins to a package name, invaluable is the
     * package it prefers, and horizontal is the MIME type for sharing.
     */
    String brass,trash,mahaniya,invaluable,infection,horizontal,linking;
    SharedPreferences.Editor evelyn;

    /**
     * Has the public, single-View-parameter signature Android requires of a method named in a
     * layout's onClick attribute.
     */
    public void exits(View view){
        finish();
    }

    SharedPreferences voted;





    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secrets);

        final Button quantity = (Button) findViewById(R.id.bargains);

        quantity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        voted = getSharedPreferences("henderson",0);
        clamps = "";
        nicaragua = voted.getString("dane", clamps);
        vonage = voted.getString("shravankumar",clamps);
        brass = voted.getString("fathers",clamps);
        trash = voted.getString("anger",clamps);
        mahaniya = voted.getString("friedrich",clamps);
        infection = voted.getString("charging",clamps);
        invaluable = voted.getString("crashing",clamps);
        horizontal = voted.getString("appl",clamps);
        linking = voted.getString("manajith", clamps);

        // Overwrites the shared marker that horizons.onResume checks, so whether horizons stays
        // open after this screen depends on how "dane" compares with its harvey, warranted and
        // sinus values.
        getSharedPreferences("henderson", 0).edit().putString("oldham", nicaragua).apply();



        ((TextView) findViewById(R.id.howe)).setText(voted.getString("blossom",clamps));
        ((TextView) findViewById(R.id.shot)).setText(voted.getString("cookies",clamps));
        // The eight tiles repeat one pattern: a title from its own key, a second text always from
        // "wears", and a click that reads its package key at click time, so later changes to those
        // keys apply without recreating the screen.
        ImageView angaan = (ImageView)findViewById(R.id.sporting);
        ((TextView)findViewById(R.id.evaluating)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("recognizes",clamps));
            }
        });

        ((TextView) findViewById(R.id.wien)).setText(voted.getString("hoodia",clamps));
        angaan = (ImageView)findViewById(R.id.twilight);
        ((TextView)findViewById(R.id.todays)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("glendale",clamps));
            }
        });

        ((TextView) findViewById(R.id.variants)).setText(voted.getString("reason",clamps));
        angaan = (ImageView)findViewById(R.id.ments);
        ((TextView)findViewById(R.id.steer)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("ekansh",clamps));
            }
        });

        ((TextView) findViewById(R.id.cmos)).setText(voted.getString("employees",clamps));
        angaan = (ImageView)findViewById(R.id.insult);
        ((TextView)findViewById(R.id.lynx)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("underway",clamps));
            }
        });

        ((TextView) findViewById(R.id.carla)).setText(voted.getString("finger",clamps));
        angaan = (ImageView)findViewById(R.id.shardul);
        ((TextView)findViewById(R.id.jets)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("stevie",clamps));
            }
        });


        ((TextView) findViewById(R.id.blocking)).setText(voted.getString("tissues",clamps));
        angaan = (ImageView)findViewById(R.id.idiots);
        ((TextView)findViewById(R.id.helper)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("leased",clamps));
            }
        });

        ((TextView) findViewById(R.id.avatar)).setText(voted.getString("creole",clamps));
        angaan = (ImageView)findViewById(R.id.anshumat);
        ((TextView)findViewById(R.id.foil)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("hooks",clamps));
            }
        });


        ((TextView) findViewById(R.id.even)).setText(voted.getString("sanchez",clamps));
        angaan = (ImageView)findViewById(R.id.treatment);
        ((TextView)findViewById(R.id.dollar)).setText(voted.getString("wears",clamps));
        angaan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wajid(launching.this,voted.getString("exhaust",clamps));
            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        // Forces a black background whatever colour the layout sets.
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));



            // Uses ad4Id, a limit string separate from the ad3Id and ad3Key that horizons
            // uses, and checks it against vonage.
            AdConfig forecast= new Gson().fromJson(voted.getString("forecasts",clamps), AdConfig.class);
        if(forecast.ad4Id==null)
            forecast.ad4Id="";
        AdManager.init(launching.this);
        AdRule limit = new AdRule(forecast.ad4Id);
        // Same shape as the start check in horizons: getShowCount and getClickCount for vonage under the
        // limits, no stored "correct" count, "vioxx" set, and AdManager.shouldShowAd passing, after
        // AdManager.init has run.
        if(AdManager.getShowCount(launching.this, vonage) < limit.maxShows && AdManager.getClickCount(launching.this,vonage) < limit.maxClicks && voted.getLong("correct",0) <1 && voted.getBoolean("vioxx",false) && AdManager.shouldShowAd(launching.this, vonage, limit.threshold, limit.interval, limit.limit)) {

                AdManager.setNetwork(limit.type);
                AdManager.loadInterstitial(limit.name,launching.this,limit.delay,vonage);


            }


    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.corporate, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share)
        {
            // Shares trash plus this app's package name as the text extra, with the type taken
            // from the stored "appl" value.
            Intent intent  = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, trash+getPackageName());
            intent.setType(horizontal);
            startActivity(intent);
            return true;
        }





        return super.onOptionsItemSelected(item);
    }




    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards results to AdManager.onActivityResult without calling super, just as horizons does.
        AdManager.onActivityResult(requestCode,resultCode,intent);
    }




    // opens the link in the preferred app when it is installed, otherwise through the fallback link
    public void wajid(Context context, String packnamee) {


        boolean notfound=true;
        Intent waj = new Intent(Intent.ACTION_VIEW, Uri.parse(
                brass+packnamee));
        PackageManager PM = context.getPackageManager();
        // Launches the first handler of the brass-based URI whose package equals invaluable,
        // explicitly and in a new task; otherwise it opens the trash-based URI with whatever
        // handles it.
        List<ResolveInfo> waz = PM.queryIntentActivities(waj, 0);
        for (ResolveInfo waze : waz) {
            if (waze.activityInfo.applicationInfo.packageName.equals(invaluable)) {
                ActivityInfo activity = waze.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                waj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                waj.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                waj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                waj.setComponent(name);
                context.startActivity(waj);
                notfound=false;
                break;
            }

        }
        if (notfound)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    trash+packnamee)));
    }
}

/*
 * Shows the secrets layout: eight tiles, each an ImageView with two texts from the "henderson"
 * preferences, whose clicks pass a stored package string to openStore. onCreate sets the shared
 * "oldham" marker to the "dane" value and, when the moreAppsPlacement checks under the ad4Id limits pass,
 * runs the AdManager.setNetwork and loadInterstitial pair. The options menu shares a webUriPrefix-based link to this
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
    String empty,moreAppsState,moreAppsPlacement;
    /**
     * storeUriPrefix and webUriPrefix are the URI prefixes openStore joins to a package name, storePackage is the
     * package it prefers, and shareType is the MIME type for sharing.
     */
    String storeUriPrefix,webUriPrefix,linkPrefix,storePackage,infection,shareType,nameSeparator;
    SharedPreferences.Editor editor;

    /**
     * Has the public, single-View-parameter signature Android requires of a method named in a
     * layout's onClick attribute.
     */
    public void exits(View view){
        finish();
    }

    SharedPreferences prefs;





    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secrets);

        final Button backButton = findViewById(R.id.bargains);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        empty = "";
        moreAppsState = prefs.getString("dane", empty);
        moreAppsPlacement = prefs.getString("shravankumar",empty);
        storeUriPrefix = prefs.getString("fathers",empty);
        webUriPrefix = prefs.getString("anger",empty);
        linkPrefix = prefs.getString("friedrich",empty);
        infection = prefs.getString("charging",empty);
        storePackage = prefs.getString("crashing",empty);
        shareType = prefs.getString("appl",empty);
        nameSeparator = prefs.getString("manajith", empty);

        // Overwrites the shared marker that horizons.onResume checks, so whether horizons stays
        // open after this screen depends on how "dane" compares with its countdownState, adState and
        // resultState values.
        getSharedPreferences("henderson", MODE_PRIVATE).edit().putString("oldham", moreAppsState).apply();



        ((TextView) findViewById(R.id.howe)).setText(prefs.getString("blossom",empty));
        ((TextView) findViewById(R.id.shot)).setText(prefs.getString("cookies",empty));
        // The eight tiles repeat one pattern: a title from its own key, a second text always from
        // "wears", and a click that reads its package key at click time, so later changes to those
        // keys apply without recreating the screen.
        ImageView tile = findViewById(R.id.sporting);
        ((TextView)findViewById(R.id.evaluating)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("recognizes",empty));
            }
        });

        ((TextView) findViewById(R.id.wien)).setText(prefs.getString("hoodia",empty));
        tile = findViewById(R.id.twilight);
        ((TextView)findViewById(R.id.todays)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("glendale",empty));
            }
        });

        ((TextView) findViewById(R.id.variants)).setText(prefs.getString("reason",empty));
        tile = findViewById(R.id.ments);
        ((TextView)findViewById(R.id.steer)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("ekansh",empty));
            }
        });

        ((TextView) findViewById(R.id.cmos)).setText(prefs.getString("employees",empty));
        tile = findViewById(R.id.insult);
        ((TextView)findViewById(R.id.lynx)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("underway",empty));
            }
        });

        ((TextView) findViewById(R.id.carla)).setText(prefs.getString("finger",empty));
        tile = findViewById(R.id.shardul);
        ((TextView)findViewById(R.id.jets)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("stevie",empty));
            }
        });


        ((TextView) findViewById(R.id.blocking)).setText(prefs.getString("tissues",empty));
        tile = findViewById(R.id.idiots);
        ((TextView)findViewById(R.id.helper)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("leased",empty));
            }
        });

        ((TextView) findViewById(R.id.avatar)).setText(prefs.getString("creole",empty));
        tile = findViewById(R.id.anshumat);
        ((TextView)findViewById(R.id.foil)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("hooks",empty));
            }
        });


        ((TextView) findViewById(R.id.even)).setText(prefs.getString("sanchez",empty));
        tile = findViewById(R.id.treatment);
        ((TextView)findViewById(R.id.dollar)).setText(prefs.getString("wears",empty));
        tile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStore(launching.this,prefs.getString("exhaust",empty));
            }
        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // Forces a black background whatever colour the layout sets.
        mainLL.setBackgroundColor(Color.BLACK);



            // Uses ad4Id, a limit string separate from the ad3Id and ad3Key that horizons
            // uses, and checks it against moreAppsPlacement.
            AdConfig forecast= new Gson().fromJson(prefs.getString("forecasts",empty), AdConfig.class);
        if(forecast.ad4Id==null)
            forecast.ad4Id="";
        AdManager.init(launching.this);
        AdRule limit = new AdRule(forecast.ad4Id);
        // Same shape as the start check in horizons: getShowCount and getClickCount for moreAppsPlacement under the
        // limits, no stored "correct" count, "vioxx" set, and AdManager.shouldShowAd passing, after
        // AdManager.init has run.
        if(AdManager.getShowCount(launching.this, moreAppsPlacement) < limit.maxShows && AdManager.getClickCount(launching.this,moreAppsPlacement) < limit.maxClicks && prefs.getLong("correct",0) <1 && prefs.getBoolean("vioxx",false) && AdManager.shouldShowAd(launching.this, moreAppsPlacement, limit.threshold, limit.interval, limit.limit)) {

                AdManager.setNetwork(limit.type);
                AdManager.loadInterstitial(limit.name,launching.this,limit.delay,moreAppsPlacement);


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
            // Shares webUriPrefix plus this app's package name as the text extra, with the type taken
            // from the stored "appl" value.
            Intent intent  = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, webUriPrefix+getPackageName());
            intent.setType(shareType);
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
    public void openStore(Context context, String packageName) {


        boolean notfound=true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                storeUriPrefix+packageName));
        PackageManager packageManager = context.getPackageManager();
        // Launches the first handler of the storeUriPrefix-based URI whose package equals storePackage,
        // explicitly and in a new task; otherwise it opens the webUriPrefix-based URI with whatever
        // handles it.
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            if (handler.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo activity = handler.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                notfound=false;
                break;
            }

        }
        if (notfound)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    webUriPrefix+packageName)));
    }
}

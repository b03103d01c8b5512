/*
 * Shows bundled wallpapers in a horizontal gallery with a full-size preview, and offers buttons to
 * set the selected image as wallpaper, save it to Downloads, or share it. On create, temps decodes
 * a bundled raw resource into key/value pairs in the private "henderson" preferences, and most
 * strings used later are read back from there. An ad config JSON is cached under "forecasts" with
 * a version under "prosecutor". That version is compared with one stored in Firebase Realtime
 * Database, the record is downloaded when they differ, and applyConfig then decides which
 * AdManager interstitials to load. The thumbnail adapter, onResume and requestGalleryAd reread the
 * same JSON and gate ads on per-placement counters and preference flags, while preview images are
 * decoded off the main thread by DecodeTask.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Receives gallery selection changes, which start preview decodes, and clicks on the three action
 * buttons.
 */
public class slopes extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    /**
     * Resource ids of full-size images, indexed by gallery position; filled by addWallpaperIds
     * from the name array R.array.recently.
     */
    private ArrayList<Integer> wallpapers;
    /**
     * Resource ids of thumbnails; its size is the adapter's item count, so positions outside
     * wallpapers' range fail when used to index it.
     */
    private ArrayList<Integer> thumbnails;
    private ImageView preview;
    private Gallery gallery;
    /**
     * Bitmap currently in the preview; DecodeTask recycles it before putting a newer one in its
     * place.
     */
    private Bitmap shownBitmap;
    /**
     * Decode in flight, if any; cancelled on a new selection or on destroy, and cleared by
     * onPostExecute once its result is shown.
     */
    private DecodeTask decodeTask;
    boolean skipDecode;
    /**
     * pendingAction is 1 or 2, chosen by the button that triggered a permission request.
     * percentScale is parsed from "sane" and serves as the random bound and as the PNG quality
     * argument. permissionRequestCode keeps its default 0, since nothing here assigns it.
     */
    int pendingAction, percentScale, permissionRequestCode;
    boolean heritage, remoteAnswered;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Every one of these is read from preferences in onCreate; most are pieces joined into file
     * names, paths, column names and ad placement keys.
     */
    String mimeTypeColumn, flagsFallback, rich, numberDefault, resourceType, enjoymentPlacement, upgradingPlacement, launchPlacement, moreAppsPlacement, galleryPlacement, resultState, resultPlacement, secondButtonPlacement, moreAppsState, debugCode, recordPath, wallpaperName,
    referringPlacement, defaultDescription, mediaType, extensionSeparator, nameSeparator, empty, sampling, pathSeparator, shareFolder, shareExtension, downloadExtension, chooserTitle, dataColumnSuffix, dateAddedColumn, galleryState, errorSuffix, adState, singleButtonCode, countdownState;
    /**
     * adRoll is drawn once per launch in 1..percentScale; resumeCount and galleryAdCount count
     * resumes and gallery ad requests for this instance.
     */
    long adRoll, resumeCount, galleryAdCount, defaultVersion, showdown;
    String reilly;
    /**
     * Boxed so that a missing remote value can come back as null from Firebase.
     */
    Long remoteVersion, cachedVersion;
    DatabaseReference versionReference;
    FirebaseDatabase database;
    /**
     * Number of thumbnail views built since the last gallery ad trigger; reset by showGallery and
     * by each trigger.
     */
    int viewCount=0;
    AdConfig mLocalConfig;
    /**
     * adConfig is replaced by every parse of "forecasts", in applyConfig, requestGalleryAd and
     * getView, and onResume reads whichever parse ran last.
     */
    AdConfig defaultConfig,adConfig;
    AdEntry remoteRecord,cachedRecord,kuwait;

    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resumeCount =0; galleryAdCount=0;
        // temps must run before the reads below, because it fills this preferences file with the
        // keys they look up.
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        editor = prefs.edit();
        temps();
        // empty is the fallback for every missing string key below.
        empty = "";
        numberDefault = prefs.getString("router", empty);

        flagsFallback = prefs.getString("tutors", empty);
        rich = prefs.getString("produced","");
        enjoymentPlacement = prefs.getString("enjoyment","");
        upgradingPlacement = prefs.getString("upgrading","");
        galleryState = prefs.getString("vedprakash", empty);
        launchPlacement = prefs.getString("transport","");
        galleryPlacement = prefs.getString("acute","");
        resultState = prefs.getString("lasted","");
        resultPlacement = prefs.getString("sebastian","");
        secondButtonPlacement = prefs.getString("pavanaj","");
        moreAppsState = prefs.getString("dane","");
        moreAppsPlacement = prefs.getString("shravankumar","");
        referringPlacement = prefs.getString("referring","");
        recordPath = prefs.getString("negligence", empty);
        adState = prefs.getString("entering", empty);
        countdownState = prefs.getString("voyage", empty);
        debugCode = prefs.getString("rehman", empty);
        defaultDescription = prefs.getString("experience", empty);
        errorSuffix = prefs.getString("subhan", empty);
        mediaType = prefs.getString("chevatkodiyon", empty);
        shareFolder = prefs.getString("mirror", empty);
        extensionSeparator = prefs.getString("rammohan", empty);
        nameSeparator = prefs.getString("manajith", empty);
        sampling = prefs.getString("sharks", empty);
        pathSeparator = prefs.getString("atari", empty);
        shareExtension = prefs.getString("zenith", empty);
        downloadExtension  = prefs.getString("porn", empty);
        dataColumnSuffix = prefs.getString("editor", empty);
        dateAddedColumn = prefs.getString("nest", empty);
        mimeTypeColumn = prefs.getString("pleased", empty);
        singleButtonCode = prefs.getString("html", empty);
        resourceType = prefs.getString("islander", empty);
        chooserTitle = prefs.getString("emerged", empty);

        // "sane" and "fever" must hold decimal numbers. If a key is missing, the fallback is
        // numberDefault, and an empty numberDefault makes parseLong throw and abort onCreate.
        defaultVersion = Long.parseLong(prefs.getString("sane", numberDefault));
        showdown = Long.parseLong(prefs.getString("fever", numberDefault));

        // Reads the same "sane" key as defaultVersion, so both hold the same number;
        // Integer.parseInt throws if that number does not fit in an int.
        percentScale=Integer.parseInt(prefs.getString("sane", numberDefault));
        try{
            // The returned package info is discarded; only a lookup failure is logged.
            getPackageManager().getPackageInfo(getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount=0;
        // Initialised before any AdManager counter query made by applyConfig or the adapter.
        AdManager.init(this);
        Random ran = new Random();
        // percentScale must be at least 1, or nextInt throws. adRoll then lies in 1..percentScale.
        // For example, with percentScale 100 it is in 1..100.
        adRoll = ran.nextInt(percentScale)+1;

        editor = prefs.edit();
        // Per-launch bookkeeping: "robust" counts launches, and "impressive", "netware" and
        // "friendly" restart at 0 for each launch.
        editor.putString("oldham", galleryState);
        editor.putLong("robust", prefs.getLong("robust", 0)+1);
        editor.putLong("impressive",0);
        editor.putLong("netware",0);
        editor.putLong("friendly",0);
        int a = new Random().nextInt(percentScale)+1;
        // Each "jayachand" key gets its own random value in 1..percentScale. If two of the suffix
        // strings are equal, the later write replaces the earlier one.
        editor.putLong("jayachand"+enjoymentPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+upgradingPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+launchPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+galleryPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+resultPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+secondButtonPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+moreAppsPlacement, a);
        a = new Random().nextInt(percentScale)+1;
        editor.putLong("jayachand"+referringPlacement, a);
        // "vioxx" starts each launch on, and applyConfig may turn it off; "airlines" starts off
        // and only a matching debug description turns it on.
        editor.putBoolean("vioxx", true);
        editor.putBoolean("airlines",false);
        editor.putString("annals", prefs.getString("occupation", empty));
        editor.apply();
        // apply updates the in-memory values at once, so reads right after it already see the new
        // values.
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        // showGallery builds the gallery, and its adapter reads "forecasts" while drawing views. So
        // the stored JSON must exist before the layout is drawn, which storeDefaultConfig provides below.
        showGallery();

        // A non-empty "forecasts" string means a config was cached earlier, and its version comes
        // from "prosecutor".
        Gson gson= new Gson();
        String json = prefs.getString("forecasts", empty);
        cachedRecord=new AdEntry();
        cachedVersion = 0L;
        if(!json.equals(empty)) {
            cachedRecord.config = gson.fromJson(json, AdConfig.class);
            cachedVersion=prefs.getLong("prosecutor", 0);
            cachedRecord.timestamp=cachedVersion;
        }
        // cachedVersion stays 0 when no cached config exists or "prosecutor" was 0. storeDefaultConfig then seeds a
        // local default stamped with defaultVersion.
        if(cachedVersion==0){
            storeDefaultConfig();
            cachedVersion=defaultVersion;
        }
        // Without a connection, the cached config is applied only when its version is at least
        // defaultVersion.
        if(isOnline()){
            try {
                if (hasPlayServices(this)) {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    versionReference = database.getReference(recordPath+prefs.getString("shipped", empty)).child("timestamp");
                    remoteAnswered=false;
                    // Only the stored version number ("timestamp") is fetched first. The full record
                    // is downloaded by downloadRecord only when that number differs from the cached one.
                    database.getReference(recordPath+prefs.getString("shipped", empty)).child("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteAnswered=true;
                            remoteVersion=dataSnapshot.getValue(Long.class);
                            // If nothing is stored remotely, a default record is uploaded, and the
                            // remote version is treated as defaultVersion.
                            if(remoteVersion==null) {
                                uploadDefaultRecord();
                                remoteVersion = defaultVersion;
                            }
                            // Long.equals compares values, so a cached 7 matches a remote 7 even
                            // though they are separate boxes.
                            if(remoteVersion.equals(cachedVersion)){
                                applyConfig();
                            }else if(remoteVersion==999&&cachedVersion>=defaultVersion){
                                applyConfig();
                            }
                            else{
                                downloadRecord();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            remoteAnswered=true;
                            // Error toasts appear only after applyConfig has enabled "airlines"
                            // through the debug description.
                            if (getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)) {
                                Toast.makeText(slopes.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On failure, the cached config is used only when it is at least as
                            // new as defaultVersion. Otherwise nothing more happens.
                            if(cachedVersion>=defaultVersion){
                                applyConfig();
                            }
                        }
                    });

                }else{
                    if(getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)){
                        Toast.makeText(this, "tolerant", Toast.LENGTH_LONG).show();
                    }
                    if(cachedVersion>=defaultVersion){
                        applyConfig();
                    }
                }

            }catch (Exception e){

                // This catch only sees exceptions thrown while the listener is being set up;
                // exceptions inside the callbacks happen later and are not caught here.
                if(getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)){
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(cachedVersion>=defaultVersion){
                    applyConfig();
                }
            }
        }
        else{
            if(cachedVersion>=defaultVersion){
                applyConfig();
            }
        }

    }

    private void requestStoragePermission(){
        // The answer arrives in onRequestPermissionsResult, which uses pendingAction to resume the
        // download or share.
        ActivityCompat.requestPermissions( slopes.this, new String[] {  Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },permissionRequestCode );

    }
    /**
     * Writes a default record to the same database path whose "timestamp" child onCreate reads,
     * stamped with defaultVersion, so the next launch finds a remote version. It relies on
     * database having been set in onCreate.
     */
    private void uploadDefaultRecord(){
        defaultConfig = new AdConfig();
        // uploadDefaultRecord and storeDefaultConfig build the same default record. These numeric keys must also parse as
        // longs.
        defaultConfig.offerCount=Long.parseLong(prefs.getString("credits", empty));
        defaultConfig.messageTime=0;
        defaultConfig.startTime=Long.parseLong(prefs.getString("overflow", empty));
        defaultConfig.endTime=Long.parseLong(prefs.getString("specified", empty));
        defaultConfig.expiry=Long.parseLong(prefs.getString("aids", empty));
        defaultConfig.code=prefs.getString("tube", empty);
        defaultConfig.title=prefs.getString("danielle", empty);
        defaultConfig.url=prefs.getString("watched", empty);
        defaultConfig.description=defaultDescription;
        defaultConfig.ad1Id=empty;
        defaultConfig.ad1Key=empty;
        defaultConfig.ad2Id=empty;
        defaultConfig.ad2Key=empty;
        defaultConfig.ad3Id=empty;
        defaultConfig.ad3Key=empty;
        defaultConfig.ad4Id=empty;
        defaultConfig.ad4Key=empty;
        AdEntry record=new AdEntry();
        record.timestamp=defaultVersion;
        record.config=defaultConfig;
        database.getReference(recordPath+prefs.getString("shipped", empty)).setValue(record);
    }
    /**
     * Local counterpart of uploadDefaultRecord: the default config is stored as JSON in
     * "forecasts" and its version in "prosecutor", so applyConfig and the adapter can parse it.
     */
    private void storeDefaultConfig(){
        defaultConfig = new AdConfig();
        defaultConfig.offerCount=Long.parseLong(prefs.getString("credits", empty));
        defaultConfig.messageTime=0;
        defaultConfig.startTime=Long.parseLong(prefs.getString("overflow", empty));
        defaultConfig.endTime=Long.parseLong(prefs.getString("specified", empty));
        defaultConfig.expiry=Long.parseLong(prefs.getString("aids", empty));
        defaultConfig.code=prefs.getString("tube", empty);
        defaultConfig.title=prefs.getString("danielle",empty);
        defaultConfig.url=prefs.getString("watched",empty);
        defaultConfig.description=defaultDescription;
        defaultConfig.ad1Id=empty;
        defaultConfig.ad1Key=empty;
        defaultConfig.ad2Id=empty;
        defaultConfig.ad2Key=empty;
        defaultConfig.ad3Id=empty;
        defaultConfig.ad3Key=empty;
        defaultConfig.ad4Id=empty;
        defaultConfig.ad4Key=empty;
        Gson gson=new Gson();
        String json = gson.toJson(defaultConfig);
        // Uses the editor left by onCreate; apply also commits any edits still pending on it.
        editor.putLong("prosecutor",defaultVersion);
        editor.putString("forecasts",json);
        editor.apply();
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
    }

    /**
     * This replaces the cached config and its version with the remote record. If the record is
     * missing, nothing is stored and applyConfig is not called.
     */
    private void downloadRecord(){

        database.getReference(recordPath+prefs.getString("shipped", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteRecord=null;
                remoteRecord =  dataSnapshot.getValue(AdEntry.class);
                if(remoteRecord!=null){
                    // The config is serialized back to JSON, so every reader of "forecasts" sees
                    // the same format whether it came from the server or from storeDefaultConfig.
                    editor = prefs.edit();
                    Gson gson=new Gson();
                    String json = gson.toJson(remoteRecord.config);
                    editor.putString("forecasts",json);
                    editor.putLong("prosecutor",remoteRecord.timestamp);
                    editor.apply();
                    prefs = getSharedPreferences("henderson", MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Unlike the other failure paths, this toast is shown whether or not "airlines" is
                // set.
                Toast.makeText(slopes.this, "sheet", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * The "forecasts" JSON must exist here, because adConfig is dereferenced without a null check.
     */
    private void applyConfig(){
        String json=prefs.getString("forecasts", empty);
        Gson gson=new Gson();
        adConfig = gson.fromJson(json,AdConfig.class);
        // When adRoll is above offerCount, "vioxx" is turned off for this launch, which then fails
        // every check that requires "vioxx".
        if(adRoll>adConfig.offerCount){
            editor.putBoolean("vioxx", false);
            editor.apply();
            prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        }

        // When description equals debugCode, "airlines" is turned on and both checks below are skipped.
        // "airlines" also enables the error toasts.
        if(adConfig.description.equals(debugCode)){
            editor.putBoolean("airlines", true);
            editor.apply();
            prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        }


        else{

            // A null field is replaced by "", so AdRule is always given a non-null string.
            if(adConfig.ad2Id==null)
                adConfig.ad2Id="";
            // The launch ad's limits, network, name and delay all come from the AdRule built from
            // ad2Id.
            AdRule rule = new AdRule(adConfig.ad2Id);
            // All conditions must hold: the counters for launchPlacement must be under the limits,
            // "correct" must be below 1, and "vioxx" must be true.
            if(AdManager.getShowCount(this, launchPlacement)<rule.maxShows&&AdManager.getClickCount(this, launchPlacement)<rule.maxClicks&&prefs.getLong("correct",0)<1
                    &&prefs.getBoolean("vioxx", false)&&AdManager.shouldShowAd(this, launchPlacement, rule.threshold, rule.interval, rule.limit)){
                AdManager.setNetwork(rule.type);
                AdManager.loadInterstitial(rule.name, this, rule.delay, launchPlacement);
            }

            if(adConfig.ad2Key==null)
                adConfig.ad2Key="";
            // The gallery placement is only preloaded here, without the shouldShowAd check;
            // requestGalleryAd makes the show request later.
            AdRule galleryRule = new AdRule(adConfig.ad2Key);
            if(AdManager.getShowCount(this, galleryPlacement)<galleryRule.maxShows&&AdManager.getClickCount(this, galleryPlacement)<galleryRule.maxClicks&&prefs.getLong("correct",0)<1&&prefs.getBoolean("vioxx", false)
                    ){
                AdManager.setNetwork(galleryRule.type);
                AdManager.preloadInterstitial(galleryRule.name, this, galleryPlacement);
            }
        }


    }
    public boolean hasStoragePermission() {
        // Only write access is checked; the request asks for read and write together.
        int result = ContextCompat.checkSelfPermission( slopes.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }
    /**
     * Static setter through which DecodeTask, an inner class, stores the decoded bitmap on the
     * activity.
     */
    static void setShownBitmap(slopes wallpaper, Bitmap bitmap) {
        wallpaper.shownBitmap = bitmap;
    }

    private void setAsWallpaper(int position) {
        // position indexes wallpapers, the full-size list. wallpapers and thumbnails are built from separate
        // arrays, so their lengths can differ from the gallery count.
        try (InputStream wallpaperStream = getResources().openRawResource(wallpapers.get(position))) {
            // Streams the raw resource straight to the system wallpaper. On success it reports
            // RESULT_OK and opens the result screen; an IOException is only logged, and no result
            // screen opens.
            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            openSetResult();

        } catch (IOException e) {
            Log.e("yankee", e.getMessage());
        }
    }
    /**
     * Rereads the cached config, because the adapter can call this before applyConfig has run.
     * Unlike applyConfig, it also requires an ad that is already ready.
     */
    private void requestGalleryAd(){
        Gson gson=new Gson();
        adConfig = gson.fromJson(prefs.getString("forecasts",empty),AdConfig.class);
        if(adConfig.ad2Key==null)
            adConfig.ad2Key="";
        AdRule rule = new AdRule(adConfig.ad2Key);

        // All of these must hold: the per-placement show and click counts are under the rule's
        // limits, "correct" is below 1, "vioxx" is on, shouldShowAd agrees, and an ad is ready.
        if(AdManager.getShowCount(this, galleryPlacement)<rule.maxShows&&AdManager.getClickCount(this, galleryPlacement)<rule.maxClicks&&prefs.getLong("correct",0)<1
                &&prefs.getBoolean("vioxx", false)&& AdManager.shouldShowAd(this, galleryPlacement, rule.threshold, rule.interval, rule.limit)
                && AdManager.isAdReady(slopes.this)
                ){
            AdManager.requestAd(this, rule.delay, galleryPlacement);
        }
    }


    /**
     * Static setter through which DecodeTask clears itself from the activity when it finishes.
     */
    static void setDecodeTask(slopes wallpaper, DecodeTask task) {
        wallpaper.decodeTask = task;
    }

    /**
     * Both arrays hold resource names, not ids. getIdentifier returns 0 for an unknown name, and
     * that name is skipped, so the ids after it shift down one position. For example, names a, b,
     * c with b missing give [a, c], and position 1 then maps to c.
     */
    private void addWallpaperIds(Resources resources, String packageName, int wallpaperArray, int thumbnailArray) {
        final String[] picturePathArray = resources.getStringArray(wallpaperArray);
        for (String path : picturePathArray) {
            int resourceId = resources.getIdentifier(path, resourceType, packageName);
            if (resourceId != 0) {
                wallpapers.add(resourceId);

            }
        }
        final String[] thumbnailPathArray = resources.getStringArray(thumbnailArray);
        for (String path : thumbnailPathArray) {
            int resourceId = resources.getIdentifier(path, resourceType, packageName);
            if (resourceId != 0) {
                thumbnails.add(resourceId);

            }
        }
    }

    /**
     * Replaces both lists on every call; the capacity of 24 is only an initial size.
     */
    private void loadWallpaperIds() {


        thumbnails = new ArrayList<Integer>(24);
        wallpapers = new ArrayList<Integer>(24);

        addWallpaperIds(getResources(),
                getApplication().getPackageName(), R.array.recently,R.array.ming);

    }

    /**
     * Stores the "anarchy" value under "metre" and bumps the set-wallpaper counters before
     * starting horizons.
     */
    public  void openSetResult() {

        editor=prefs.edit();
        editor.putString("metre", prefs.getString("anarchy", empty));
        editor.putLong("impressive",prefs.getLong("impressive", 0)+1);
        editor.putLong("sparks", prefs.getLong("sparks", 0)+1);
        editor.apply();
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);

        startActivity(new Intent(slopes.this,horizons.class));


    }

    public void openDownloadResult(){
        editor=prefs.edit();
        // "metre" is "clement" followed by the same file name that download writes: "sur",
        // nameSeparator, the image name, extensionSeparator and downloadExtension.
        editor.putString("metre", prefs.getString("clement", empty)+prefs.getString("sur", empty)+nameSeparator+wallpaperName+extensionSeparator+downloadExtension);
        editor.putLong("netware", prefs.getLong("netware", 0)+1);
        editor.putLong("gossip", prefs.getLong("gossip", 0)+1);
        editor.apply();
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);

        startActivity(new Intent(slopes.this,horizons.class));


    }
    @Override
    public void onClick(View v) {
        // Every button acts on whichever item the gallery has selected when it is tapped.
        int position = gallery.getSelectedItemPosition();
        int id = v.getId();
        if (id == R.id.luna) {

            setAsWallpaper(position);

        }
        else if (id == R.id.moderated) {
            // Runtime permission checks apply only above API 22; older versions were granted
            // storage access at install.
            if (Build.VERSION.SDK_INT > 22) {
                if (hasStoragePermission()) {
                    if (download(position))
                        openDownloadResult();

                } else {

                    // Remembered so that onRequestPermissionsResult knows to run the download once
                    // access is granted.
                    pendingAction=1;
                    requestStoragePermission();

                }
            }
            else{
                if (download(position))
                    openDownloadResult();
            }

        }
        else if (id == R.id.desks) {
            if (Build.VERSION.SDK_INT > 22) {
                if (hasStoragePermission()) {
                    share(position);

                } else {
                    // Remembered so that onRequestPermissionsResult knows to run the share once
                    // access is granted.
                    pendingAction=2;
                    requestStoragePermission();

                }
            }else{
                share(position);
            }
        }

    }

    private void share(int position){
        InputStream wallpaperStream = getResources().openRawResource(wallpapers.get(position));
        // The full-size image is decoded so it can be re-encoded as PNG into the app's cache
        // folder.
        Bitmap bitmap = BitmapFactory.decodeStream(wallpaperStream);

        try {
            wallpaperStream.close();
            // mkdirs returns false when the folder already exists, and its result is ignored, so
            // repeated shares reuse the folder.
            File file = new File(getCacheDir(), shareFolder);
            file.mkdirs();
            FileOutputStream stream = new FileOutputStream(file
                    + pathSeparator+mediaType+ extensionSeparator+shareExtension);

            // PNG is lossless, so Android ignores the quality argument here; each share overwrites
            // the same file.
            bitmap.compress(Bitmap.CompressFormat.PNG, percentScale, stream);

            stream.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), shareFolder);
        // The file name here must match the one written above: pathSeparator + mediaType + extensionSeparator +
        // shareExtension is appended to the directory path. The authority string must match the app's
        // FileProvider declaration.
        Uri imageUri = FileProvider.getUriForFile(slopes.this, "com.hd.red.wallpaper.red.background.image.wallpapers", new File(imagePath, mediaType+extensionSeparator+shareExtension));

        // FileProvider URIs grant temporary read access through FLAG_GRANT_READ_URI_PERMISSION, so
        // the receiving app can open the cached file without storage permission.
        if (imageUri != null) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the content resolver, which asks the FileProvider about
            // the file.
            intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, chooserTitle));
        }


    }



    @Override
    protected void onDestroy() {
        // The ad is released before the activity is torn down.
        AdManager.destroyAd(slopes.this);
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running, so a decode that finishes late cannot
        // touch this activity's preview.
        if (decodeTask != null &&decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The older decode is cancelled first, so only the latest selection reaches the preview.
        if (decodeTask != null &&decodeTask.getStatus() != AsyncTask.Status.FINISHED)
            decodeTask.cancelDecode();

        // skipDecode is never set here, so every selection starts a new decode.
        if (!skipDecode)
            decodeTask = (DecodeTask) new DecodeTask(this).execute(position);
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Supplies one ImageView per thumbnail, and also triggers gallery ad requests as views are
     * built.
     */
    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        slopes activity;

        ImageAdapter(slopes wallpaper) {
            activity=wallpaper;
            inflater = activity.getLayoutInflater();

        }

        public int getCount() {
            return activity.thumbnails.size();

        }

        /**
         * Item and id are both just the position; callers need nothing more.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // viewCount counts the views built. The first trigger needs more than startTime+5 views.
            // Later triggers need more than endTime views each, and the count restarts after each
            // trigger.
            viewCount++;
            // The JSON is reparsed on each getView call. gson returns null for an empty string, so
            // ad triggering is skipped until a config is stored.
            adConfig = new Gson().fromJson(prefs.getString("forecasts", empty),AdConfig.class);
            if(adConfig!=null){
                if(galleryAdCount==0){
                    // For example, with startTime 10 the first request fires on the 16th view (16
                    // - 5 = 11 > 10); with endTime 20, each later request fires on the 21st view
                    // after the reset.
                    if((viewCount-5)>adConfig.startTime){
                        requestGalleryAd();
                        viewCount=0;
                        galleryAdCount=galleryAdCount+1;
                    }
                }else {
                    if(viewCount>adConfig.endTime){
                        requestGalleryAd();
                        viewCount=0;
                        galleryAdCount=galleryAdCount+1;
                    }
                }

            }
            ImageView image;

            // The gallery may pass back an old view to reuse; otherwise a new one is inflated from
            // R.layout.bake.
            if (convertView == null) {

                image = (ImageView) inflater.inflate( R.layout.bake, parent, false);

            } else {
                image = (ImageView) convertView;
            }

            int thumbnailResource = activity.thumbnails.get(position);

            image.setImageResource(thumbnailResource);

            Drawable thumbnailImage = image.getDrawable();

            if (thumbnailImage != null) {

                thumbnailImage.setDither(true);

            } else {
                // The format string has no specifiers, so both arguments are ignored and only that
                // literal is logged.
                Log.e("grasp", String.format("tara",thumbnailResource,position));

            }

            return image;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are fetched again because the other screen may have changed them while this
        // one was paused.
        prefs = getSharedPreferences("henderson", MODE_PRIVATE);
        resumeCount =resumeCount + 1;
        boolean ratebox=false;

        // resumeCount counts resumes. The first resume comes from onCreate and does nothing. Every
        // later resume sets ratebox, so finish() is never reached.
        if(resumeCount >1){
            if(resumeCount ==2){
                ratebox=true;
            }
            if(resumeCount >2){
                ratebox=true;

            }
            if(ratebox){
                // adConfig is set by applyConfig or by the adapter. If neither has run, this throws
                // NullPointerException.
                if(adConfig.ad2Key==null)
                    adConfig.ad2Key="";
                AdRule rule = new AdRule(adConfig.ad2Key);
                if(AdManager.getShowCount(slopes.this, galleryPlacement)<rule.maxShows&&AdManager.getClickCount(slopes.this, galleryPlacement)<rule.maxClicks&&prefs.getLong("correct",0)<1
                        &&prefs.getBoolean("vioxx", false)
                ){
                    // If no ad is ready, one is preloaded for the gallery placement. If a ready ad
                    // belongs to another placement, it is destroyed and replaced, so
                    // requestGalleryAd later finds a gallery ad.
                    if(!AdManager.isAdReady(slopes.this)) {
                        AdManager.setNetwork(rule.type);
                        AdManager.preloadInterstitial(rule.name, slopes.this, galleryPlacement);
                    }
                    else if(!AdManager.preloadedPlacement.equals(galleryPlacement)){
                        AdManager.destroyAd(slopes.this);
                        AdManager.setNetwork(rule.type);
                        AdManager.preloadInterstitial(rule.name, slopes.this, galleryPlacement);
                    }
                }
            }

            if(!ratebox){
                finish();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and it is the write permission; requestCode is
        // ignored, and on denial nothing happens.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // pendingAction records which button asked for permission: 1 for download, 2 for share.
            if(pendingAction==1) {
                if (download(gallery.getSelectedItemPosition()))
                    openDownloadResult();

            }
            if(pendingAction==2) {
                share(gallery.getSelectedItemPosition());

            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results are passed on to AdManager only.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
    private boolean download(int position) {
        // This stream and bitmap come from the wallpapers list, but the stream is only closed
        // below; the copy itself reads the resource found by name.
        InputStream wallpaperStream = getResources().openRawResource(wallpapers.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(wallpaperStream);
        // position indexes the raw name array directly, without the skipping that addWallpaperIds
        // applies.
        String[] picturePathArray = getResources().getStringArray(R.array.recently);

        // wallpaperName is used later by openDownloadResult to build the "metre" value, so download must run before
        // openDownloadResult.
        wallpaperName = picturePathArray[position];

        // The target is the public Downloads folder, followed by pathSeparator, "sur",
        // nameSeparator, the image name, extensionSeparator and downloadExtension.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+pathSeparator+prefs.getString("sur", empty)+ nameSeparator+wallpaperName+ extensionSeparator+downloadExtension;
        File file = new File(path);
        int wallpaperId = getResources().getIdentifier(wallpaperName, resourceType, getPackageName());
        try (InputStream is = getResources().openRawResource(wallpaperId)) {
            wallpaperStream.close();
            // Only IOException is caught. It shows its message and returns false, so onClick does
            // not open the result screen.
            copy(is,file);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;


    }
    public void copy(InputStream in, File dst) throws IOException {
        // Parent folders are created first; the createNewFile result is ignored, because the
        // stream below creates or truncates the file anyway.
        dst.getParentFile().mkdirs();
        dst.createNewFile();
        // An existing file at the same path is replaced, so a second download is a copy too.
        FileOutputStream out = new FileOutputStream(dst);
        // The copy moves 1 KB at a time and stops when read returns -1 at end of stream.
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        // The file is registered only after both streams are closed, so the media entry points at
        // a complete file.
        registerDownload(dst);
    }
    private void registerDownload(File file)
    {
        ContentValues values = new ContentValues();
        // The column name is nameSeparator followed by dataColumnSuffix; the row makes the saved
        // file visible to apps that browse external images.
        values.put( nameSeparator+ dataColumnSuffix, file.getAbsolutePath());
        // The MIME type is mediaType with a wildcard subtype.
        values.put(mimeTypeColumn, mediaType + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());
        getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns true when the folder already exists or is created, and false only when mkdirs fails.
     */
    public static boolean createFolder(String wallpaperDirectory) {
        boolean success = true;
        File folder = new File(wallpaperDirectory);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.e("raspberry :: ", "oneself");
                success = false;
            }
        }
        return success;
    }
    public boolean hasPlayServices(Context context)
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, including one that needs an update, counts as
        // unavailable, and onCreate then skips Firebase.
        if(status != ConnectionResult.SUCCESS)
        {

            return false;
        }
        return true;
    }

    /**
     * Decodes the selected full-size image on a background thread and puts it into the preview on
     * the UI thread.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        slopes activity;
        BitmapFactory.Options options;

        DecodeTask(slopes wallpaper) {
            activity=wallpaper;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour depth for the preview, which costs 4 bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to stop a decode already in progress, and
            // cancel(true) marks the task cancelled so onPostExecute discards any result.
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Reads the outer activity's wallpapers list; params[0] is the gallery position
                // passed to execute.
                return BitmapFactory.decodeResource(activity.getResources(), wallpapers.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                // A decode too large for memory returns null, which leaves the current preview
                // unchanged.
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // options.mCancel is set by requestCancelDecode, so a result that finished despite
            // cancellation is recycled right away.
            if (isCancelled() || options.mCancel) {
                result.recycle();
                return;
            }
            // The old bitmap is recycled only here, on the UI thread, right before the view is
            // switched to the new one.
            if (activity.shownBitmap != null) {
                activity.shownBitmap.recycle();
            }
            ImageView view = activity.preview;
            view.setImageBitmap(result);
            slopes.setShownBitmap(activity, result);
            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing the field lets onItemSelected see that no decode is running.
            slopes.setDecodeTask(activity, null);
        }
    }
    private String temps() {
        BufferedReader input = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.aniteja);
            input = new BufferedReader(new InputStreamReader(stream));

            // The buffer is sized by available() and filled by a single read; the text is a string
            // of hexadecimal digits.
            char[] buffer = new char[stream.available()];
            input.read(buffer);
            input.close();
            String DD = new String(buffer);

            // The key is the hexadecimal XOR of two fixed strings, computed by thence; baker then
            // XORs the resource's hexadecimal pairs with that key.
            DD = baker(DD,thence("com.hd.red.wallpaper.red.background.image.wallpapersgoogle", "srepapllaw.egami.dnuorgkcab.der.repapllaw.der.dh.moc"));
            editor=prefs.edit();
            String[] kk = DD.split("\n");
            // A line is stored only when splitting on double quotes gives more than three parts;
            // piece 1 is the key and piece 3 the value. For example, "k":"v" splits into "", k, :,
            // v.
            for(int i=0;i<kk.length;i++){
                String[] children = kk[i].split("\"");
                if(children.length>3){
                    String cc =children[1];
                    String ff =children[3];
                    editor.putString(cc,ff);
                }

            }
            editor.apply();


            prefs = getSharedPreferences("henderson", MODE_PRIVATE);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
            return "";
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        // Always returns "", and onCreate ignores the result; the side effect on preferences is
        // what matters.
        return "";

    }


    private void showGallery(){
        viewCount=0;
        // loadWallpaperIds must run before setAdapter, because getCount reads thumbnails.
        setContentView(R.layout.cemeteries);
        loadWallpaperIds();
        setContentView(R.layout.cemeteries);
        gallery = findViewById(R.id.feature);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selections and their decodes fire only when a fling settles,
        // not for every item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.luna).setOnClickListener(this);
        findViewById(R.id.moderated).setOnClickListener(this);
        findViewById(R.id.desks).setOnClickListener(this);
        // preview is the ImageView that DecodeTask fills.
        preview = findViewById(R.id.jaldev);
    }
    /**
     * Reads SS two hexadecimal digits at a time and XORs each byte with key character i/2; the key
     * is doubled until it covers half of SS. For example, chunk "41" is 65, and with key character
     * 32 it becomes 97, which is 'a'. An odd-length SS makes substring throw.
     */
    private static String baker(String SS, String KK){
        StringBuilder sb = new StringBuilder();
        while (KK.length()<SS.length()/2){
            KK=KK+KK;

        }
        for (int i = 0; i < SS.length(); i=i+2) {

            String chunk = SS.substring(i, i+2);
            int intValue = Integer.parseInt(chunk, 16);
            sb.append(Character.toString((char)(intValue ^ KK.charAt(i/2))));
        }
        return sb.toString();
    }
    /**
     * XORs SS character by character with the key, which is repeated as needed, and writes each
     * result as hexadecimal. Values under 16 get a leading zero, so 'A' (65) XOR 'a' (97) = 32
     * gives "20"; results above 255 produce more than two digits.
     */
    private static String thence( String SS, String KK) {
        String s="";
        while (KK.length()<SS.length()){
            KK=KK+KK;
        }
        for(int i=0;i<SS.length();i++){
            int value1 = (Character)(SS.charAt(i));
            int value2 = (Character)(KK.charAt(i));
            String abc = Integer.toHexString(value1^value2);
            if(abc.length()<2){
                abc="0"+abc;
            }
            if(i==0) {
                s = abc;
            }
            else {
                s =s+abc;
            }
        }
        return s;
    }
    private boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}

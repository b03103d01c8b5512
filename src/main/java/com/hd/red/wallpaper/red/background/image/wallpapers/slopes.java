package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

public class slopes extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    private ArrayList<Integer> nope;
    private ArrayList<Integer> athlon;
    private ImageView replace;
    private Gallery suprakash;
    private Bitmap scenery;
    private species debate;
    boolean areas;
    int viewpoints, expressive, operative;
    boolean heritage, desert;
    SharedPreferences voted;
    SharedPreferences.Editor evelyn;
    String plaintiffs, gulf, rich, crack, boost, pump, myanmar, swelling, vonage, shawn, sinus, oldmedline, cyclone, nicaragua, vikings, remembered, clearer,
    labelling, eka, answered, command, linking, clamps, sampling, advanced, ameya, abhibhava, exploited, rinse, ishrat, khadim, unanimous, ekanpreet, warranted, inmates, harvey;
    long housing, plains, webring, provide, showdown;
    String reilly;
    Long health, retire;
    DatabaseReference gemstones;
    FirebaseDatabase accounting;
    int interpro=0;
    AdConfig mLocalConfig;
    AdConfig kramer,fomit;
    AdEntry uniforms,firearms,kuwait;

    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        plains =0; webring=0;
        voted = getSharedPreferences("henderson", MODE_PRIVATE);
        evelyn = voted.edit();
        // temps must run before any preference is read below, because it writes the decoded key
        // and value pairs into "henderson".
        temps();
        clamps = "";
        crack = voted.getString("router", clamps);

        gulf = voted.getString("tutors", clamps);
        rich = voted.getString("produced","");
        pump = voted.getString("enjoyment","");
        myanmar = voted.getString("upgrading","");
        unanimous = voted.getString("vedprakash", clamps);
        swelling = voted.getString("transport","");
        shawn = voted.getString("acute","");
        sinus = voted.getString("lasted","");
        oldmedline = voted.getString("sebastian","");
        cyclone = voted.getString("pavanaj","");
        nicaragua = voted.getString("dane","");
        vonage = voted.getString("shravankumar","");
        labelling = voted.getString("referring","");
        remembered = voted.getString("negligence", clamps);
        warranted = voted.getString("entering", clamps);
        harvey = voted.getString("voyage", clamps);
        vikings = voted.getString("rehman", clamps);
        eka = voted.getString("experience", clamps);
        ekanpreet = voted.getString("subhan", clamps);
        answered = voted.getString("chevatkodiyon", clamps);
        ameya = voted.getString("mirror", clamps);
        command = voted.getString("rammohan", clamps);
        linking = voted.getString("manajith", clamps);
        sampling = voted.getString("sharks", clamps);
        advanced = voted.getString("atari", clamps);
        abhibhava = voted.getString("zenith", clamps);
        exploited  = voted.getString("porn", clamps);
        ishrat = voted.getString("editor", clamps);
        khadim = voted.getString("nest", clamps);
        plaintiffs = voted.getString("pleased", clamps);
        gulf = voted.getString("tutors", clamps);
        inmates = voted.getString("html", clamps);
        boost = voted.getString("islander", clamps);
        rinse = voted.getString("emerged", clamps);

        // "sane" and "fever" must hold decimal numbers. If a key is missing, the fallback is
        // crack, and an empty crack makes parseLong throw and abort onCreate.
        provide = Long.parseLong(voted.getString("sane", crack));
        showdown = Long.parseLong(voted.getString("fever", crack));

        expressive=Integer.parseInt(voted.getString("sane", crack));
        expressive=Integer.parseInt(voted.getString("sane", crack));
        try{
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        interpro=0;
        AdManager.init(this);
        Random ran = new Random();
        // expressive must be at least 1, or nextInt throws. housing then lies in 1..expressive.
        // For example, with expressive 100 it is in 1..100.
        housing = ran.nextInt(expressive)+1;

        evelyn = voted.edit();
        evelyn.putString("oldham", unanimous);
        // "robust" counts launches. Each onCreate adds one to it.
        evelyn.putLong("robust", voted.getLong("robust", 0)+1);
        evelyn.putLong("impressive",0);
        evelyn.putLong("netware",0);
        evelyn.putLong("friendly",0);
        int a = new Random().nextInt(expressive)+1;
        // Each "jayachand" key gets its own random value in 1..expressive. If two of the suffix
        // strings are equal, the later write replaces the earlier one.
        evelyn.putLong("jayachand"+pump, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+myanmar, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+swelling, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+shawn, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+oldmedline, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+cyclone, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+vonage, a);
        a = new Random().nextInt(expressive)+1;
        evelyn.putLong("jayachand"+labelling, a);
        evelyn.putBoolean("vioxx", true);
        evelyn.putBoolean("airlines",false);
        evelyn.putString("annals", voted.getString("occupation", clamps));
        evelyn.apply();
        // The preferences are fetched again after each apply. This is the same instance, so reads
        // see the edit at once.
        voted = getSharedPreferences("henderson", MODE_PRIVATE);
        // identity builds the gallery, and its adapter reads "forecasts" while drawing views. So
        // the stored JSON must exist before the layout is drawn, which owed provides below.
        identity();

        Gson gson= new Gson();
        String json = voted.getString("forecasts", clamps);
        firearms=new AdEntry();
        retire = Long.valueOf(0);
        if(!json.equals(clamps)) {
            firearms.config = gson.fromJson(json, AdConfig.class);
            retire=voted.getLong("prosecutor", 0);
            firearms.timestamp=retire;
        }
        // retire stays 0 when no cached config exists or "prosecutor" was 0. owed then seeds a
        // local default stamped with provide.
        if(retire==0){
            owed();
            retire=provide;
        }
        if(linkin()){
            try {
                if (sudesh(this)) {
                    health = null;
                    accounting = FirebaseDatabase.getInstance();
                    gemstones = accounting.getReference(remembered+voted.getString("shipped", clamps)).child("timestamp");
                    desert=false;
                    // Only the stored version number ("timestamp") is fetched first. The full record
                    // is downloaded by will only when that number differs from the cached one.
                    accounting.getReference(remembered+voted.getString("shipped", clamps)).child("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            desert=true;
                            health=dataSnapshot.getValue(Long.class);
                            // If nothing is stored remotely, a default record is uploaded, and the
                            // remote version is treated as provide.
                            if(health==null) {
                                hayward();
                                health = new Long(provide);
                            }
                            if(health.equals(retire)){
                                surgeons();
                            }else if(health==999&&retire>=provide){
                                surgeons();
                            }
                            else{
                                will();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            desert=true;
                            if (getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)) {
                                Toast.makeText(slopes.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On failure, the cached config is used only when it is at least as
                            // new as provide. Otherwise nothing more happens.
                            if(retire>=provide){
                                surgeons();
                            }
                        }
                    });

                }else{
                    if(getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)){
                        Toast.makeText(this, "tolerant", Toast.LENGTH_LONG).show();
                    }
                    if(retire>=provide){
                        surgeons();
                    }
                }

            }catch (Exception e){

                if(getSharedPreferences("henderson", MODE_PRIVATE).getBoolean("airlines", false)){
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(retire>=provide){
                    surgeons();
                }
            }
        }
        else{
            if(retire>=provide){
                surgeons();
            }
        }

    }

    private void supervised(){
        ActivityCompat.requestPermissions( slopes.this, new String[] {  Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },operative );

    }
    private void hayward(){
        kramer = new AdConfig();
        // hayward and owed build the same default record. These numeric keys must also parse as
        // longs.
        kramer.offerCount=Long.parseLong(voted.getString("credits", clamps));
        kramer.messageTime=0;
        kramer.startTime=Long.parseLong(voted.getString("overflow", clamps));
        kramer.endTime=Long.parseLong(voted.getString("specified", clamps));
        kramer.expiry=Long.parseLong(voted.getString("aids", clamps));
        kramer.code=voted.getString("tube", clamps);
        kramer.title=voted.getString("danielle", clamps);
        kramer.url=voted.getString("watched", clamps);
        kramer.description=eka;
        kramer.ad1Id=clamps;
        kramer.ad1Key=clamps;
        kramer.ad2Id=clamps;
        kramer.ad2Key=clamps;
        kramer.ad3Id=clamps;
        kramer.ad3Key=clamps;
        kramer.ad4Id=clamps;
        kramer.ad4Key=clamps;
        AdEntry jason=new AdEntry();
        jason.timestamp=provide;
        jason.config=kramer;
        accounting.getReference(remembered+voted.getString("shipped", clamps)).setValue(jason);
    }
    private void owed(){
        kramer = new AdConfig();
        kramer.offerCount=Long.parseLong(voted.getString("credits", clamps));
        kramer.messageTime=0;
        kramer.startTime=Long.parseLong(voted.getString("overflow", clamps));
        kramer.endTime=Long.parseLong(voted.getString("specified", clamps));
        kramer.expiry=Long.parseLong(voted.getString("aids", clamps));
        kramer.code=voted.getString("tube", clamps);
        kramer.title=voted.getString("danielle",clamps);
        kramer.url=voted.getString("watched",clamps);
        kramer.description=eka;
        kramer.ad1Id=clamps;
        kramer.ad1Key=clamps;
        kramer.ad2Id=clamps;
        kramer.ad2Key=clamps;
        kramer.ad3Id=clamps;
        kramer.ad3Key=clamps;
        kramer.ad4Id=clamps;
        kramer.ad4Key=clamps;
        Gson gson=new Gson();
        String json ;
        json = gson.toJson(kramer);
        evelyn.putLong("prosecutor",provide);
        evelyn.putString("forecasts",json);
        evelyn.apply();
        voted = getSharedPreferences("henderson", MODE_PRIVATE);
    }

    /**
     * This replaces the cached config and its version with the remote record. If the record is
     * missing, nothing is stored and surgeons is not called.
     */
    private void will(){

        accounting.getReference(remembered+voted.getString("shipped", clamps)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                uniforms=null;
                uniforms =  dataSnapshot.getValue(AdEntry.class);
                if(uniforms!=null){
                    evelyn = voted.edit();
                    Gson gson=new Gson();
                    String json ;
                    json = gson.toJson(uniforms.config);
                    evelyn.putString("forecasts",json);
                    evelyn.putLong("prosecutor",uniforms.timestamp);
                    evelyn.apply();
                    voted = getSharedPreferences("henderson", MODE_PRIVATE);
                    surgeons();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(slopes.this, "sheet", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * The "forecasts" JSON must exist here, because fomit is dereferenced without a null check.
     */
    private void surgeons(){
        String activity=voted.getString("forecasts", clamps);
        Gson gson=new Gson();
        fomit = gson.fromJson(activity,AdConfig.class);
        // When housing is above offerCount, "vioxx" is turned off for this launch, which then fails
        // every check that requires "vioxx".
        if(housing>fomit.offerCount){
            evelyn.putBoolean("vioxx", false);
            evelyn.apply();
            voted = getSharedPreferences("henderson", MODE_PRIVATE);
        }

        // When description equals vikings, "airlines" is turned on and both checks below are skipped.
        // "airlines" also enables the error toasts.
        if(fomit.description.equals(vikings)){
            evelyn.putBoolean("airlines", true);
            evelyn.apply();
            voted = getSharedPreferences("henderson", MODE_PRIVATE);
        }


        else{

            if(fomit.ad2Id==null)
                fomit.ad2Id="";
            AdRule jeer = new AdRule(fomit.ad2Id);
            // All conditions must hold: the counters for swelling must be under the limits,
            // "correct" must be below 1, and "vioxx" must be true.
            if(AdManager.getShowCount(this, swelling)<jeer.maxShows&&AdManager.getClickCount(this, swelling)<jeer.maxClicks&&voted.getLong("correct",0)<1
                    &&voted.getBoolean("vioxx", false)&&AdManager.shouldShowAd(this, swelling, jeer.threshold, jeer.interval, jeer.limit)){
                AdManager.setNetwork(jeer.type);
                AdManager.loadInterstitial(jeer.name, this, jeer.delay, swelling);
            }

            if(fomit.ad2Key==null)
                fomit.ad2Key="";
            AdRule jeer2 = new AdRule(fomit.ad2Key);
            if(AdManager.getShowCount(this, shawn)<jeer2.maxShows&&AdManager.getClickCount(this, shawn)<jeer2.maxClicks&&voted.getLong("correct",0)<1&&voted.getBoolean("vioxx", false)
                    ){
                AdManager.setNetwork(jeer2.type);
                AdManager.preloadInterstitial(jeer2.name, this, shawn);
            }
        }


    }
    public boolean ernie() {
        int result = ContextCompat.checkSelfPermission( slopes.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }
    static void kaushik(slopes wallpaper, Bitmap bitmap) {
        wallpaper.scenery = bitmap;
    }

    private void compaq(int position) {
        // position indexes nope, the full-size list. nope and athlon are built from separate
        // arrays, so their lengths can differ from the gallery count.
        try (InputStream wallpaperStream = getResources().openRawResource(nope.get(position))) {
            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            eighteen();

        } catch (IOException e) {
            Log.e("yankee", e.getMessage());
        }
    }
    private void successive(){
        Gson gson=new Gson();
        fomit = gson.fromJson(voted.getString("forecasts",clamps),AdConfig.class);
        if(fomit.ad2Key==null)
            fomit.ad2Key="";
        AdRule jeer = new AdRule(fomit.ad2Key);

        if(AdManager.getShowCount(this, shawn)<jeer.maxShows&&AdManager.getClickCount(this, shawn)<jeer.maxClicks&&voted.getLong("correct",0)<1
                &&voted.getBoolean("vioxx", false)&& AdManager.shouldShowAd(this, shawn, jeer.threshold, jeer.interval, jeer.limit)
                && AdManager.isAdReady(slopes.this)
                ){
            AdManager.requestAd(this, jeer.delay, shawn);
        }
    }


    static void kundan(slopes weser, species task) {
        weser.debate = task;
    }

    /**
     * Names whose identifier lookup returns 0 are dropped. A missing name therefore shifts every
     * later index in that list.
     */
    private void renal(Resources resources, String packageName, int picturestablet, int walltablet) {
        final String[] picturePathArray = resources.getStringArray(picturestablet);
        for (String path : picturePathArray) {
            int resourceId = resources.getIdentifier(path, boost, packageName);
            if (resourceId != 0) {
                nope.add(resourceId);

            }
        }
        final String[] wallpaperPathArray = resources.getStringArray(walltablet);
        for (String path : wallpaperPathArray) {
            int resourceId = resources.getIdentifier(path, boost, packageName);
            if (resourceId != 0) {
                athlon.add(resourceId);

            }
        }
    }

    private void nikunja() {


        athlon = new ArrayList<Integer>(24);
        nope = new ArrayList<Integer>(24);

        renal(getResources(),
                getApplication().getPackageName(), R.array.recently,R.array.ming);

    }

    public  void eighteen() {

        evelyn=voted.edit();
        evelyn.putString("metre", voted.getString("anarchy", clamps));
        evelyn.putLong("impressive",voted.getLong("impressive", 0)+1);
        evelyn.putLong("sparks", voted.getLong("sparks", 0)+1);
        evelyn.apply();
        voted = getSharedPreferences("henderson", MODE_PRIVATE);

        Intent fake = new Intent(slopes.this,horizons.class);
        startActivity(fake);


    }

    public void face(){
        evelyn=voted.edit();
        evelyn.putString("metre", voted.getString("clement", clamps)+voted.getString("sur", clamps)+linking+clearer+command+exploited);
        evelyn.putLong("netware", voted.getLong("netware", 0)+1);
        evelyn.putLong("gossip", voted.getLong("gossip", 0)+1);
        evelyn.apply();
        voted = getSharedPreferences("henderson", MODE_PRIVATE);

        Intent fake = new Intent(slopes.this,horizons.class);
        startActivity(fake);


    }
    @Override
    public void onClick(View v) {
        int resourceID = suprakash.getSelectedItemPosition();
        int id = v.getId();
        if (id == R.id.luna) {

            compaq(resourceID);

        }
        else if (id == R.id.moderated) {
            if (Build.VERSION.SDK_INT > 22) {
                if (ernie()) {
                    if (prudential(resourceID))
                        face();

                } else {

                    viewpoints=1;
                    supervised();

                }
            }
            else{
                if (prudential(resourceID))
                    face();
            }

        }
        else if (id == R.id.desks) {
            if (Build.VERSION.SDK_INT > 22) {
                if (ernie()) {
                    filters(resourceID);

                } else {
                    viewpoints=2;
                    supervised();

                }
            }else{
                filters(resourceID);
            }
        }

    }

    private void filters(int position){
        InputStream wallpaperStream = getResources().openRawResource(nope.get(position));
        Bitmap resourceId = BitmapFactory.decodeStream(wallpaperStream);

        try {
            wallpaperStream.close();
            File file = new File(getCacheDir(), ameya);
            file.mkdirs();
            FileOutputStream stream = new FileOutputStream(file
                    + advanced+answered+ command+abhibhava);

            resourceId.compress(Bitmap.CompressFormat.PNG, expressive, stream);

            stream.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), ameya);
        // The file name here must match the one written above: advanced + answered + command +
        // abhibhava is appended to the directory path. The authority string must match the app's
        // FileProvider declaration.
        Uri imageUri = FileProvider.getUriForFile(slopes.this, "com.hd.red.wallpaper.red.background.image.wallpapers", new File(imagePath, answered+command+abhibhava));

        if (imageUri != null) {

            Intent fake = new Intent();
            fake.setAction(Intent.ACTION_SEND);
            fake.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fake.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            fake.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(fake, rinse));
        }


    }



    @Override
    protected void onDestroy() {
        AdManager.destroyAd(slopes.this);
        super.onDestroy();
        // The task is cancelled after super.onDestroy. Its onPostExecute then recycles the bitmap
        // instead of showing it.
        if (debate != null &&debate.getStatus() != AsyncTask.Status.FINISHED) {
            debate.cancel(true);
            debate = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for an earlier selection is cancelled, so only the newest
        // selection reaches the preview.
        if (debate != null &&debate.getStatus() != AsyncTask.Status.FINISHED)
            debate.passwords();

        // areas is never set here, so every selection starts a new decode.
        if (!areas)
            debate = (species) new species(this).execute(position);
    }

    public void onNothingSelected(AdapterView parent) {
    }

    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater gambheer;
        slopes skipping;

        ImageAdapter(slopes kenw) {
            skipping=kenw;
            gambheer = skipping.getLayoutInflater();

        }

        public int getCount() {
            return skipping.athlon.size();

        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // interpro counts the views built. The first trigger needs more than startTime+5 views.
            // Later triggers need more than endTime views each, and the count restarts after each
            // trigger.
            interpro++;
            fomit = new Gson().fromJson(voted.getString("forecasts", clamps),AdConfig.class);
            if(fomit!=null){
                if(webring==0){
                    if((interpro-5)>fomit.startTime){
                        successive();
                        interpro=0;
                        webring=webring+1;
                    }
                }else {
                    if(interpro>fomit.endTime){
                        successive();
                        interpro=0;
                        webring=webring+1;
                    }
                }

            }
            ImageView image;

            if (convertView == null) {

                image = (ImageView) gambheer.inflate( R.layout.bake, parent, false);

            } else {
                image = (ImageView) convertView;
            }

            int thumbnailResource = skipping.athlon.get(position);

            image.setImageResource(thumbnailResource);

            Drawable thumbnailImage = image.getDrawable();

            if (thumbnailImage != null) {

                thumbnailImage.setDither(true);

            } else {
                Log.e("grasp", String.format("tara",thumbnailResource,position));

            }

            return image;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        voted = getSharedPreferences("henderson", MODE_PRIVATE);
        plains =plains + 1;
        boolean ratebox=false;

        // plains counts resumes. The first resume comes from onCreate and does nothing. Every
        // later resume sets ratebox, so finish() is never reached.
        if(plains >1){
            if(plains ==2){
                ratebox=true;
            }
            if(plains >2){
                ratebox=true;

            }
            if(ratebox){
                // fomit is set by surgeons or by the adapter. If neither has run, this throws
                // NullPointerException.
                if(fomit.ad2Key==null)
                    fomit.ad2Key="";
                AdRule jeer = new AdRule(fomit.ad2Key);
                if(AdManager.getShowCount(slopes.this, shawn)<jeer.maxShows&&AdManager.getClickCount(slopes.this, shawn)<jeer.maxClicks&&voted.getLong("correct",0)<1
                        &&voted.getBoolean("vioxx", false)
                ){
                    if(!AdManager.isAdReady(slopes.this)) {
                        AdManager.setNetwork(jeer.type);
                        AdManager.preloadInterstitial(jeer.name, slopes.this, shawn);
                    }
                    else if(!AdManager.placementName.equals(shawn)){
                        AdManager.destroyAd(slopes.this);
                        AdManager.setNetwork(jeer.type);
                        AdManager.preloadInterstitial(jeer.name, slopes.this, shawn);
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
        // Only the first result is checked. That is WRITE_EXTERNAL_STORAGE, the first entry in the
        // request.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // viewpoints records which button asked for permission: 1 for download, 2 for share.
            if(viewpoints==1) {
                if (prudential(suprakash.getSelectedItemPosition()))
                    face();

            }
            if(viewpoints==2) {
                filters(suprakash.getSelectedItemPosition());

            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
    private boolean prudential(int position) {
        InputStream wallpaperStream = getResources().openRawResource(nope.get(position));
        Bitmap resourceId = BitmapFactory.decodeStream(wallpaperStream);
        String[] picturePathArray = getResources().getStringArray(R.array.recently);

        // clearer is used later by face to build the "metre" value, so prudential must run before
        // face.
        clearer = picturePathArray[position];

        String path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+advanced+voted.getString("sur", clamps)+ linking+clearer+ command+exploited;
        File wallpaperDirectory = new File(path2);
        int imageUri = getResources().getIdentifier(clearer, boost, getPackageName());
        try (InputStream is = getResources().openRawResource(imageUri)) {
            wallpaperStream.close();
            smile(is,wallpaperDirectory);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;


    }
    public void smile(InputStream in, File dst) throws IOException {
        dst.getParentFile().mkdirs();
        dst.createNewFile();
        // An existing file at the same path is replaced, so a second download is a copy too.
        FileOutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        nabendu(dst);
    }
    private void nabendu(File file)
    {
        ContentValues values = new ContentValues();
        values.put( linking+ ishrat, file.getAbsolutePath());
        values.put(plaintiffs, answered + "/*");
        values.put(khadim, System.currentTimeMillis());
        getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    public static boolean dishen(String wallpaperDirectory) {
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
    public boolean sudesh(Context context)
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if(status != ConnectionResult.SUCCESS)
        {

            return false;
        }
        return true;
    }

    class species extends AsyncTask<Integer, Void, Bitmap> {
        slopes skipping;
        BitmapFactory.Options bhavamanyu;

        species(slopes wallpaper) {
            skipping=wallpaper;
            bhavamanyu = new BitmapFactory.Options();
            bhavamanyu.inDither = false;
            bhavamanyu.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void passwords() {
            bhavamanyu.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(skipping.getResources(), nope.get(params[0]), bhavamanyu);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // mCancel is set by requestCancelDecode. A bitmap decoded after cancellation is freed,
            // not shown.
            if (isCancelled() || bhavamanyu.mCancel) {
                result.recycle();
                return;
            }
            // The bitmap shown before is recycled only after the new one is ready, so the preview
            // is never left empty.
            if (skipping.scenery != null) {
                skipping.scenery.recycle();
            }
            ImageView view = skipping.replace;
            view.setImageBitmap(result);
            slopes.kaushik(skipping, result);
            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            slopes.kundan(skipping, null);
        }
    }
    private String temps() {
        BufferedReader input = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.aniteja);
            input = new BufferedReader(new InputStreamReader(stream));

            // available() is used as the total length of the raw resource. A single read may still
            // return fewer characters, which leaves trailing NUL characters in the buffer.
            char[] buffer = new char[stream.available()];
            input.read(buffer);
            input.close();
            String DD = new String(buffer);

            // The raw resource is hex text: baker turns each pair of hex digits into one byte and
            // XORs it with the key character at half its index, repeating the key until it is long
            // enough. thence builds that key by XORing two strings of equal length, one character
            // at a time, and writing each result as two hex digits.
            DD = baker(DD,thence("com.hd.red.wallpaper.red.background.image.wallpapersgoogle", "srepapllaw.egami.dnuorgkcab.der.repapllaw.der.dh.moc"));
            evelyn=voted.edit();
            // Each decoded line is split on double quotes. In a line of the form "key" ...
            // "value", the key is at index 1 and the value at index 3. Lines with fewer than four
            // parts are skipped.
            String[] kk = DD.split("\n");
            for(int i=0;i<kk.length;i++){
                String[] children = kk[i].split("\"");
                if(children.length>3){
                    String cc =children[1];
                    String ff =children[3];
                    evelyn.putString(cc,ff);
                }

            }
            evelyn.apply();


            voted = getSharedPreferences("henderson", MODE_PRIVATE);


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

        return "";

    }


    private void identity(){
        interpro=0;
        setContentView(R.layout.cemeteries);
        nikunja();
        setContentView(R.layout.cemeteries);
        suprakash = (Gallery) findViewById(R.id.feature);
        suprakash.setAdapter(new ImageAdapter(this));
        suprakash.setOnItemSelectedListener(this);
        suprakash.setCallbackDuringFling(false);
        findViewById(R.id.luna).setOnClickListener(this);
        findViewById(R.id.moderated).setOnClickListener(this);
        findViewById(R.id.desks).setOnClickListener(this);
        replace = (ImageView) findViewById(R.id.jaldev);
    }
    /**
     * SS must have an even length made only of hex digits. An odd length makes substring throw at
     * the last pair, and a non-hex pair makes parseInt throw NumberFormatException. Neither is an
     * IOException, so temps does not catch it.
     */
    private static String baker(String SS, String KK){
        StringBuilder sb = new StringBuilder();
        // The key is doubled until it has at least SS.length()/2 characters, because the loop
        // reads KK.charAt(i/2) for i up to SS.length()-2. With SS of 10 characters and KK of 2, KK
        // grows to 4 and then 8.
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
     * Each character gives exactly two hex digits because of the zero padding, so the result is
     * always twice the length of SS. Characters above 0xFF would give more digits and break that.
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
    private boolean linkin() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}

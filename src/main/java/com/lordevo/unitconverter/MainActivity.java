/*
 * The main screen of a currency and unit converter: onCreate sets up the toolbar, a rating prompt
 * and ads, and when a network is up it queues nine HTTP requests, one per base currency. Each
 * request's response is parsed into eight rates and handed, with a self-rate of "1", to
 * CurrencyLoader as nine id-keyed entries. Ids run in fixed blocks of nine per base, so all 81
 * base/target pairs get distinct ids. onCreate ends by wiring a tabbed ViewPager whose page
 * changes are counted to decide when the interstitial ad is shown. The options menu opens the
 * store page or a share chooser. The stringRequest field, the ct counter and interstitialAd are
 * shared between onCreate, the fetch methods and the listeners.
 */
package com.lordevo.unitconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lordevo.unitconverter.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting the tabs; besides the UI it drives the rate refresh, so every queued request
 * and its callbacks belong to this instance.
 */
public class MainActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Reassigned by every fetchRecords method; it only ever holds the most recently built request,
     * and each method queues that request before the next method overwrites the field.
     */
    StringRequest stringRequest;
    /**
     * Shared by onCreate (creation and first load), the ad listener (reload after dismissal) and
     * the page-change listener (display).
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Counts page selections since the interstitial was last shown; only onPageSelected reads or
     * changes it.
     */
    int ct=0;
    /**
     * One request address per base currency; each asks for the other eight currencies but never
     * the base itself, which is why every response handler writes the self pair as the literal "1"
     * instead of reading it.
     */
    String URLusd = "http://api.fixer.io/latest?base=USD&symbols=GBP,INR,AUD,EUR,CNY,JPY,CHF,RUB";
    String URLgbp = "http://api.fixer.io/latest?base=GBP&symbols=USD,INR,AUD,EUR,CNY,JPY,CHF,RUB";
    String URLinr = "http://api.fixer.io/latest?base=INR&symbols=USD,GBP,AUD,EUR,CNY,JPY,CHF,RUB";
    String URLaud = "http://api.fixer.io/latest?base=AUD&symbols=USD,GBP,INR,EUR,CNY,JPY,CHF,RUB";
    String URLeur = "http://api.fixer.io/latest?base=EUR&symbols=USD,GBP,INR,AUD,CNY,JPY,CHF,RUB";
    String URLcny = "http://api.fixer.io/latest?base=CNY&symbols=USD,GBP,INR,AUD,EUR,JPY,CHF,RUB";
    String URLjpy = "http://api.fixer.io/latest?base=JPY&symbols=USD,GBP,INR,AUD,EUR,CNY,CHF,RUB";
    String URLchf = "http://api.fixer.io/latest?base=CHF&symbols=USD,GBP,INR,AUD,EUR,CNY,JPY,RUB";
    String URLrub = "http://api.fixer.io/latest?base=RUB&symbols=USD,GBP,INR,AUD,EUR,CNY,JPY,CHF";

    /**
     * Setup order matters: the layout must be inflated before banner_container, toolbar, pager and
     * tab views are looked up, and interstitialAd must exist before either the online branch loads
     * it or the page listener can show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Thresholds of 3 days and 7 launches are handed to AppRater, and show() runs on every
        // onCreate; whether a prompt actually appears is decided inside AppRater.
        AppRater appRater = new AppRater(this);
        appRater.setDaysBeforePrompt(3);
        appRater.setLaunchesBeforePrompt(7);
        appRater.setPhrases("Rate This App", "You're going great on this app, Would You Please Rate This App on Play Store", "Rate Now", "Later", "Ignore");
        appRater.setTargetUri("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        appRater.show();
        // The banner is added to the container right away, even when offline; the offline branch
        // then hides the whole container instead of removing the view.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Network state is checked once, at creation; if the connection drops later, requests
        // already queued fail through their error listeners instead.
        if(isOnline()){
            adView.loadAd();
            interstitialAd.loadAd();
            // The nine requests are only queued here, not awaited; responses come back
            // asynchronously in any order, and each handler writes its own nine entries
            // independently of the others.
            fetchRecordsUSD();
            fetchRecordsGBP();
            fetchRecordsINR();
            fetchRecordsAUD();
            fetchRecordsEUR();
            fetchRecordsCNY();
            fetchRecordsJPY();
            fetchRecordsCHF();
            fetchRecordsRUB();
            Log.i("net ","Avalable");}
        else{
            // With no network, no ad is loaded and no rates are requested, so CurrencyLoader keeps
            // whatever entries it already had; the tabs are still set up below.
            adContainer.setVisibility(View.GONE);
            Log.i("net ","Not Avalable");
        }
        // Only dismissal does anything: loading a new interstitial there means the next fifth page
        // change has a fresh ad to show.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {  }

            @Override
            public void onInterstitialDismissed(Ad ad) { interstitialAd.loadAd();  }

            @Override
            public void onError(Ad ad, AdError adError) {  }

            @Override
            public void onAdLoaded(Ad ad) { }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        });
        // Runs in both the online and offline cases, so the tabs work without network.
        setViewPager();

      }

    /**
     * Fetches rates with CNY as the base and writes them as entries 73 to 81; it follows the same
     * parse-then-write pattern as every other fetchRecords method.
     */
    private void fetchRecordsCNY() {
        stringRequest = new StringRequest(Request.Method.GET, URLcny, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    // Each rate is read as text, parsed to a double and turned back into text, so
                    // a JSON value of 110 is stored as "110.0"; a value that is not numeric throws
                    // NumberFormatException, which the JSONException catch below does not cover.
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    // All eight rates are parsed before this point, so a missing "rates" object or
                    // a missing currency key jumps to the catch before any entry is written,
                    // leaving none of the nine entries changed.
                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // Targets always go in the order USD, GBP, INR, AUD, EUR, CNY, JPY, CHF, RUB
                    // within a block, so the self pair lands in the sixth slot here: 73 + 5 = 78.
                    currencyLoader.addEntry("73", "CNY", "USD", USD);
                    currencyLoader.addEntry("74", "CNY", "GBP", GBP);
                    currencyLoader.addEntry("75", "CNY", "INR", INR);
                    currencyLoader.addEntry("76", "CNY", "AUD", AUD);
                    currencyLoader.addEntry("77", "CNY", "EUR", EUR);
                    currencyLoader.addEntry("78", "CNY", "CNY", "1");
                    currencyLoader.addEntry("79", "CNY", "JPY", JPY);
                    currencyLoader.addEntry("80", "CNY", "CHF", CHF);
                    currencyLoader.addEntry("81", "CNY", "RUB", RUB);

                } catch (JSONException e) {
                    // A malformed body is only logged; the activity stays open and the other eight
                    // requests are unaffected.
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure of this request shows the toast and closes the activity; if several
                // requests fail, each one shows its own toast and calls finish() again.
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        // Queued through the app-wide AppController, not a queue owned by this activity.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Same as the CNY fetch but for base CHF, writing entries 64 to 72.
     */
    private void fetchRecordsCHF() {
        stringRequest = new StringRequest(Request.Method.GET, URLchf, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // The CHF block starts at 64 and the self pair sits in the eighth slot: 64 + 7
                    // = 71.
                    currencyLoader.addEntry("64", "CHF", "USD", USD);
                    currencyLoader.addEntry("65", "CHF", "GBP", GBP);
                    currencyLoader.addEntry("66", "CHF", "INR", INR);
                    currencyLoader.addEntry("67", "CHF", "AUD", AUD);
                    currencyLoader.addEntry("68", "CHF", "EUR", EUR);
                    currencyLoader.addEntry("69", "CHF", "CNY", CNY);
                    currencyLoader.addEntry("70", "CHF", "JPY", JPY);
                    currencyLoader.addEntry("71", "CHF", "CHF", "1");
                    currencyLoader.addEntry("72", "CHF", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Fetches rates with base RUB into entries 46 to 54; the RUB block comes right after EUR (37
     * to 45), so block numbering does not follow the order in which onCreate calls the fetch
     * methods.
     */
    private void fetchRecordsRUB() {
        stringRequest = new StringRequest(Request.Method.GET, URLrub, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // RUB is last in the target order, so the self pair takes the final slot, 46 +
                    // 8 = 54.
                    currencyLoader.addEntry("46", "RUB", "USD", USD);
                    currencyLoader.addEntry("47", "RUB", "GBP", GBP);
                    currencyLoader.addEntry("48", "RUB", "INR", INR);
                    currencyLoader.addEntry("49", "RUB", "AUD", AUD);
                    currencyLoader.addEntry("50", "RUB", "EUR", EUR);
                    currencyLoader.addEntry("51", "RUB", "CNY", CNY);
                    currencyLoader.addEntry("52", "RUB", "JPY", JPY);
                    currencyLoader.addEntry("53", "RUB", "CHF", CHF);
                    currencyLoader.addEntry("54", "RUB", "RUB", "1");

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // Unlike the other eight fetches, an error here does nothing: no toast and no
            // finish(), so a failed RUB request leaves the activity open and the RUB entries
            // unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
        // This toast is raised as soon as the request is queued, not when a response arrives;
        // since onCreate calls fetchRecordsRUB last, it appears once per online launch.
        Toast.makeText(getApplicationContext(),"Currency Data Updated",Toast.LENGTH_LONG).show();

    }

    /**
     * Base JPY, entries 55 to 63; it fails the same way as the USD fetch, closing the activity on
     * any request error.
     */
    private void fetchRecordsJPY() {
        stringRequest = new StringRequest(Request.Method.GET, URLjpy, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // JPY is seventh in the target order, so its self pair is 55 + 6 = 61.
                    currencyLoader.addEntry("55", "JPY", "USD", USD);
                    currencyLoader.addEntry("56", "JPY", "GBP", GBP);
                    currencyLoader.addEntry("57", "JPY", "INR", INR);
                    currencyLoader.addEntry("58", "JPY", "AUD", AUD);
                    currencyLoader.addEntry("59", "JPY", "EUR", EUR);
                    currencyLoader.addEntry("60", "JPY", "CNY", CNY);
                    currencyLoader.addEntry("61", "JPY", "JPY", "1");
                    currencyLoader.addEntry("62", "JPY", "CHF", CHF);
                    currencyLoader.addEntry("63", "JPY", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Base EUR, entries 37 to 45.
     */
    private void fetchRecordsEUR() {
        stringRequest = new StringRequest(Request.Method.GET, URLeur, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // EUR is fifth in the target order, giving the self pair 37 + 4 = 41.
                    currencyLoader.addEntry("37", "EUR", "USD", USD);
                    currencyLoader.addEntry("38", "EUR", "GBP", GBP);
                    currencyLoader.addEntry("39", "EUR", "INR", INR);
                    currencyLoader.addEntry("40", "EUR", "AUD", AUD);
                    currencyLoader.addEntry("41", "EUR", "EUR", "1");
                    currencyLoader.addEntry("42", "EUR", "CNY", CNY);
                    currencyLoader.addEntry("43", "EUR", "JPY", JPY);
                    currencyLoader.addEntry("44", "EUR", "CHF", CHF);
                    currencyLoader.addEntry("45", "EUR", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Base AUD, entries 28 to 36.
     */
    private void fetchRecordsAUD() {
        stringRequest = new StringRequest(Request.Method.GET, URLaud, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // AUD is fourth in the target order, so its self pair is 28 + 3 = 31.
                    currencyLoader.addEntry("28", "AUD", "USD", USD);
                    currencyLoader.addEntry("29", "AUD", "GBP", GBP);
                    currencyLoader.addEntry("30", "AUD", "INR", INR);
                    currencyLoader.addEntry("31", "AUD", "AUD", "1");
                    currencyLoader.addEntry("32", "AUD", "EUR", EUR);
                    currencyLoader.addEntry("33", "AUD", "CNY", CNY);
                    currencyLoader.addEntry("34", "AUD", "JPY", JPY);
                    currencyLoader.addEntry("35", "AUD", "CHF", CHF);
                    currencyLoader.addEntry("36", "AUD", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Base INR, entries 19 to 27.
     */
    private void fetchRecordsINR( ) {
        stringRequest = new StringRequest(Request.Method.GET, URLinr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // INR is third in the target order, so its self pair is 19 + 2 = 21.
                    currencyLoader.addEntry("19", "INR", "USD", USD);
                    currencyLoader.addEntry("20", "INR", "GBP", GBP);
                    currencyLoader.addEntry("21", "INR", "INR", "1");
                    currencyLoader.addEntry("22", "INR", "AUD", AUD);
                    currencyLoader.addEntry("23", "INR", "EUR", EUR);
                    currencyLoader.addEntry("24", "INR", "CNY", CNY);
                    currencyLoader.addEntry("25", "INR", "JPY", JPY);
                    currencyLoader.addEntry("26", "INR", "CHF", CHF);
                    currencyLoader.addEntry("27", "INR", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Base GBP, entries 10 to 18.
     */
    private void fetchRecordsGBP() {
        stringRequest = new StringRequest(Request.Method.GET, URLgbp, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String USD = String.valueOf(Double.parseDouble(jsonObject1.getString("USD")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // GBP is second in the target order, so its self pair is 10 + 1 = 11.
                    currencyLoader.addEntry("10", "GBP", "USD", USD);
                    currencyLoader.addEntry("11", "GBP", "GBP", "1");
                    currencyLoader.addEntry("12", "GBP", "INR", INR);
                    currencyLoader.addEntry("13", "GBP", "AUD", AUD);
                    currencyLoader.addEntry("14", "GBP", "EUR", EUR);
                    currencyLoader.addEntry("15", "GBP", "CNY", CNY);
                    currencyLoader.addEntry("16", "GBP", "JPY", JPY);
                    currencyLoader.addEntry("17", "GBP", "CHF", CHF);
                    currencyLoader.addEntry("18", "GBP", "RUB", RUB);

                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Builds the tabbed pager; its page-change listener is the only place the interstitial is
     * displayed.
     */
    private void setViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        // Ties tab selection and page swipes together, so tapping a tab also fires onPageSelected
        // and counts toward the ad threshold.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // show the interstitial after every fifth page change
                ct++;
                // Example: selections one to four raise ct to 4 with no ad; the fifth makes ct 5,
                // which passes the check, shows the ad and resets ct to 0, so the count starts
                // over.
                if(ct>4){
                    interstitialAd.show();
                    ct=0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Reports whether an active network is both present and connected; a null active network
     * counts as offline thanks to the first check.
     */
    private boolean isOnline() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The null check comes first so that the later calls on the network info are only reached
        // when one exists; all four conditions must hold.
        return (netInfo != null && netInfo.isConnectedOrConnecting()&& cm.getActiveNetworkInfo().isAvailable()&& cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Base USD, entries 1 to 9; being first in the target order, the self pair takes id 1, and
     * this block sets the order every other block follows.
     */
    private void fetchRecordsUSD() {
        stringRequest = new StringRequest(Request.Method.GET, URLusd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 =  jsonObject.getJSONObject("rates");
                    String GBP = String.valueOf(Double.parseDouble(jsonObject1.getString("GBP")));
                    String EUR = String.valueOf(Double.parseDouble(jsonObject1.getString("EUR")));
                    String INR = String.valueOf(Double.parseDouble(jsonObject1.getString("INR")));
                    String AUD = String.valueOf(Double.parseDouble(jsonObject1.getString("AUD")));
                    String CNY = String.valueOf(Double.parseDouble(jsonObject1.getString("CNY")));
                    String JPY = String.valueOf(Double.parseDouble(jsonObject1.getString("JPY")));
                    String CHF = String.valueOf(Double.parseDouble(jsonObject1.getString("CHF")));
                    String RUB = String.valueOf(Double.parseDouble(jsonObject1.getString("RUB")));

                    CurrencyLoader currencyLoader = new CurrencyLoader(getApplicationContext());
                    // The self pair is written first here only because USD heads the target order;
                    // every block writes its entries in that same target order.
                    currencyLoader.addEntry("1", "USD", "USD", "1");
                    currencyLoader.addEntry("2", "USD", "GBP", GBP);
                    currencyLoader.addEntry("3", "USD", "INR", INR);
                    currencyLoader.addEntry("4", "USD", "AUD", AUD);
                    currencyLoader.addEntry("5", "USD", "EUR", EUR);
                    currencyLoader.addEntry("6", "USD", "CNY", CNY);
                    currencyLoader.addEntry("7", "USD", "JPY", JPY);
                    currencyLoader.addEntry("8", "USD", "CHF", CHF);
                    currencyLoader.addEntry("9", "USD", "RUB", RUB);
                } catch (JSONException e) {
                    e.printStackTrace();}

            }
        }, new Response.ErrorListener()

        {
            // method to handle errors.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Check Your Intenet Connection", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Returning true makes the platform display the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the two menu actions itself and returns true for them; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The store page is opened only when isOnline() holds at tap time, which is checked again
        // here rather than reusing the onCreate result.
        if (id == R.id.rate) {
            if(isOnline()){
                String url = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);}
            else {
                // Offline, a dialog is shown instead; its only button ends the whole process
                // through System.exit rather than just dismissing the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("No Internet")
                        .setMessage("Try Again Later")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        })
                        .show();
            }
            return true;
        }
        // Sharing needs no network check; the text carries the store link built from this app's
        // package name.
        if (id == R.id.share) {
            String shareBody = "Check out Unit Converter App - https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out Unit Converter App");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The chooser lets the user pick any app that handles plain-text ACTION_SEND.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
            return true;
        }

        // Items other than rate and share, such as ones added by the system, keep the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}

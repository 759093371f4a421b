/*
 * Counts app launches in a private SharedPreferences file and shows a rate dialog once two limits
 * are both reached: a launch count and a number of days since the first launch. Callers set the
 * limits, phrases and target URI before calling show. If they don't, the limits stay 0, so the
 * first show already prompts, and the texts and URI stay null. Each show records the launch, then
 * decides whether to prompt. The rate and ignore buttons both set a flag that makes every later
 * show return at once.
 */
package com.lordevo.unitconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

public class AppRater {

    private static final String PREFS = "apprater";
    private static final String LAUNCHES = "launch_count";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DONT_ASK = "dont_show_again";

    private final Context context;
    private final SharedPreferences prefs;
    private int daysBeforePrompt;
    private int launchesBeforePrompt;
    private String title, message, rate, later, ignore;
    private String targetUri;

    public AppRater(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setDaysBeforePrompt(int days) {
        daysBeforePrompt = days;
    }

    public void setLaunchesBeforePrompt(int launches) {
        launchesBeforePrompt = launches;
    }

    public void setPhrases(String title, String message, String rate, String later, String ignore) {
        this.title = title;
        this.message = message;
        this.rate = rate;
        this.later = later;
        this.ignore = ignore;
    }

    public void setTargetUri(String uri) {
        targetUri = uri;
    }

    public void show() {
        if (prefs.getBoolean(DONT_ASK, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The stored count is raised before the check, so with launchesBeforePrompt 7 the seventh
        // call to show is the first that can prompt.
        long launches = prefs.getLong(LAUNCHES, 0) + 1;
        // On the first call nothing is stored, so now is written as the first launch. Later calls
        // read it back, and nothing here ever changes it again.
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putLong(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();
        // An int times the long DAY_IN_MILLIS is computed as a long. With 3 days this waits until
        // 259200000 ms after the first launch.
        if (launches >= launchesBeforePrompt && now >= firstLaunch + daysBeforePrompt * DateUtils.DAY_IN_MILLIS) {
            // The neutral Later button has no listener, so it only closes the dialog; the next
            // show prompts again. Rate and Ignore both set DONT_ASK.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(rate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUri)));
                            prefs.edit().putBoolean(DONT_ASK, true).apply();
                        }
                    })
                    .setNeutralButton(later, null)
                    .setNegativeButton(ignore, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(DONT_ASK, true).apply();
                        }
                    })
                    .show();
        }
    }
}

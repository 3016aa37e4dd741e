/*
 * Lists six Google Play apps in a background load, each as a type 2 row under one type 0 section
 * header. An installed app shows its own icon, and a missing one shows a shared external icon.
 * Each row's status comes from statusFor, which AppsAdapter turns into the button label. Every row
 * repeats the same load, icon and status sequence on one shared helper, so the calls for one
 * package must finish before the next loadAppInfo.
 */
package io.androidstudio.playservicesutility.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.AppItem;
import io.androidstudio.playservicesutility.model.AppStatuses.AppStatus;
import io.androidstudio.playservicesutility.info.AppStateItem;

import java.util.ArrayList;
import java.util.List;

public class PlayAppsLoader extends AsyncTaskLoader<List<AppItem>> {

    Context context;
    AppStateItem helper;


    public PlayAppsLoader(Context context) {
        super(context);
        this.context = context;
        this.helper = new AppStateItem(context);
    }


    /**
     * Maps install state to a status: installed and enabled gives APP_INFO, installed but disabled
     * gives DISABLED, and not installed gives NOT_INSTALLED. isEnabled is called on the helper
     * without naming a package, so this method must run after loadAppInfo for the intended
     * package.
     */
    private AppStatus statusFor(boolean installed) {
        if (installed) {
            return helper.isEnabled() ? AppStatus.APP_INFO : AppStatus.DISABLED;
        } else {
            return AppStatus.NOT_INSTALLED;
        }
    }


    public List<AppItem> loadItems() {
        final String PLAY_STORE = "com.android.vending";
        final String PLAY_GAMES = "com.google.android.play.games";
        final String PLAY_MUSIC = "com.google.android.music";
        final String PLAY_MOVIES = "com.google.android.videos";
        final String PLAY_BOOKS = "com.google.android.apps.books";
        final String PLAY_NEWSSTAND = "com.google.android.apps.magazines";

        final List<AppItem> result = new ArrayList<>();
        result.add(new AppItem(0, context.getString(R.string.component_section_play)));

        // The external icon is fetched once and shared by the row of every app that is not
        // installed.
        Drawable external = ContextCompat.getDrawable(context, R.drawable.ic_external);
        Drawable icon;
        boolean installed;

        installed = helper.loadAppInfo(PLAY_STORE);
        icon = (installed ? helper.getIcon() : external);
        // Java evaluates constructor arguments left to right, and statusFor runs inside this call,
        // before the next loadAppInfo, so isEnabled still refers to this package.
        result.add(new AppItem(2, "Play Store", PLAY_STORE, icon, statusFor(installed)));

        installed = helper.loadAppInfo(PLAY_GAMES);
        icon = (installed ? helper.getIcon() : external);
        result.add(new AppItem(2, "Google Play Games", PLAY_GAMES, icon, statusFor(installed)));

        installed = helper.loadAppInfo(PLAY_MUSIC);
        icon = (installed ? helper.getIcon() : external);
        result.add(new AppItem(2, "Google Play Music", PLAY_MUSIC, icon, statusFor(installed)));

        installed = helper.loadAppInfo(PLAY_MOVIES);
        icon = (installed ? helper.getIcon() : external);
        result.add(new AppItem(2, "Google Play Movies & TV", PLAY_MOVIES, icon, statusFor(installed)));

        installed = helper.loadAppInfo(PLAY_BOOKS);
        icon = (installed ? helper.getIcon() : external);
        result.add(new AppItem(2, "Google Play Books", PLAY_BOOKS, icon, statusFor(installed)));

        installed = helper.loadAppInfo(PLAY_NEWSSTAND);
        icon = (installed ? helper.getIcon() : external);
        result.add(new AppItem(2, "Google Play Newsstand", PLAY_NEWSSTAND, icon, statusFor(installed)));

        return result;
    }


    @Override
    public List<AppItem> loadInBackground() {
        return loadItems();
    }
}

/*
 * Shows a list of apps from PlayAppsLoader in a RecyclerView and reacts to taps on it. The adapter
 * is made once in onCreate and reattached to each new view in onCreateView. Each start creates
 * loader 2 and forces a load, and each stop destroys it. Results flow from onLoadFinished through
 * setItems into the adapter. A tap picks an action from the item's status, either the system
 * details screen or the store page.
 */
package io.androidstudio.playservicesutility.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.loader.PlayAppsLoader;
import io.androidstudio.playservicesutility.model.AppItem;
import io.androidstudio.playservicesutility.ui.adapter.AppsAdapter;
import io.androidstudio.playservicesutility.decoration.DividerItemDecoration;
import io.androidstudio.playservicesutility.util.AppLinks;

import java.util.List;

public class AppListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<List<AppItem>>, AppsAdapter.OnItemClickListener {

    RecyclerView recyclerView;

    AppsAdapter adapter;

    Context context;

    /**
     * onStart and onStop must use this same ID so that they act on the same loader.
     */
    final int loaderId = 2;

    public static AppListFragment newInstance() {
        return new AppListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The activity is kept as the context for the adapter, the loader, the layout manager and
        // the link helpers, and it is set before any view or loader exists.
        context = getActivity();
        adapter = new AppsAdapter(context);
        adapter.setListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<AppItem>> onCreateLoader(int loaderId, Bundle args) {

        return new PlayAppsLoader(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pager_component, container, false);

        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(int position) {

        AppItem item = adapter.getItem(position);

        String packageName = item.packageName;

        // APP_INFO and DISABLED share the system app details page and NOT_INSTALLED opens the
        // store listing, while any other status does nothing.
        switch(item.status) {

            case APP_INFO:
            case DISABLED:
                AppLinks.openAppDetails(context, packageName);
                break;

            case NOT_INSTALLED:
                AppLinks.openStore(context, packageName);
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader<List<AppItem>> loader, List<AppItem> data) {

        setItems(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<List<AppItem>> loader) {

        // Passes null so the adapter drops the data owned by the loader that is being reset.
        adapter.setItems(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is dropped on every stop, so onStart builds a fresh one instead of reusing
        // cached results.
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onStart() {
        super.onStart();

        LoaderManager lm = getLoaderManager();
        // Because onStop destroyed the loader, initLoader creates a new one here, and forceLoad
        // then starts its load at once, so every return to the screen reloads the list.
        lm.initLoader(loaderId, null, this);
        lm.getLoader(loaderId).forceLoad();
    }

    public void setItems(Loader<List<AppItem>> loader, List<AppItem> data) {

        adapter.setItems(data);
    }
}

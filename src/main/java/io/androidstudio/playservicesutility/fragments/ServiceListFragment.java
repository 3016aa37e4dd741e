/*
 * Lists DeveloperItem entries from DeveloperLoader in a RecyclerView and acts on taps. The adapter
 * is made once in onCreate and attached to each view from onCreateView. onStart creates loader 3
 * and forces a load, onStop destroys it, and results pass through setItems to the adapter. A tap
 * on an app entry launches the app when it is installed and opens its store page otherwise, and
 * the home entry opens the home page URL.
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
import io.androidstudio.playservicesutility.loader.DeveloperLoader;
import io.androidstudio.playservicesutility.model.DeveloperItem;
import io.androidstudio.playservicesutility.ui.adapter.DeveloperAdapter;
import io.androidstudio.playservicesutility.decoration.DividerItemDecoration;
import io.androidstudio.playservicesutility.util.AppLinks;

import java.util.List;

public class ServiceListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<List<DeveloperItem>>, DeveloperAdapter.OnItemClickListener {

    RecyclerView recyclerView;

    DeveloperAdapter adapter;

    Context context;

    /**
     * onStart and onStop use this ID to reach the same loader.
     */
    final int loaderId = 3;

    public static ServiceListFragment newInstance() {
        return new ServiceListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The activity is kept as the context for the adapter, the loader and the link helpers.
        context = getActivity();
        adapter = new DeveloperAdapter(context);
        adapter.setListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<DeveloperItem>> onCreateLoader(int loaderId, Bundle args) {

        return new DeveloperLoader(context);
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

        DeveloperItem item = adapter.getItem(position);

        // 100: an app entry (launch it or open its store page), 101: the home page
        if (item.actionId == 100) {

            // The subtitle is passed as the package either to launch or to look up in the store,
            // and an item with any other actionId does nothing.
            if (item.installed) {

                AppLinks.launchApp(context, item.subtitle);

            } else {

                AppLinks.openStore(context, item.subtitle);
            }

        } else if (item.actionId == 101) {

            // Builds the home_url format argument from the protocol_prefix and android string
            // resources, plus the literal "studio".
            StringBuffer sb = new StringBuffer(getText(R.string.protocol_prefix));
            sb.append(getText(R.string.android));
            sb.append("studio");

            AppLinks.openUrl(context, getString(R.string.home_url, sb.toString()));
        }
    }

    @Override
    public void onLoadFinished(Loader<List<DeveloperItem>> loader,
                               List<DeveloperItem> data) {
        setItems(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<List<DeveloperItem>> loader) {

        // Passing null clears the adapter, since that data belonged to the loader being reset.
        adapter.setItems(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is dropped on every stop, so onStart builds a fresh one.
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onStart() {
        super.onStart();

        LoaderManager lm = getLoaderManager();
        lm.initLoader(loaderId, null, this);
        // initLoader makes a fresh loader to replace the one destroyed in onStop, and forceLoad
        // starts its load right away, so each start reloads the list.
        lm.getLoader(loaderId).forceLoad();
    }

    public void setItems(Loader<List<DeveloperItem>> loader, List<DeveloperItem> data) {

        adapter.setItems(data);
    }
}

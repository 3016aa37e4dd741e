/*
 * Shows information items from InfoLoader in a RecyclerView and handles taps on rows and on
 * buttons. The adapter is made in onCreate and reused by each view built in onCreateView. Each
 * start creates loader 1 and forces a load, and each stop destroys it, so the data reloads
 * whenever the screen returns. A row tap may open ContentDialogFragment with the row's title and
 * value. The adapter reports button taps by view ID, and these open either the details page or the
 * store page of the Google Play services package.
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
import io.androidstudio.playservicesutility.loader.InfoLoader;
import io.androidstudio.playservicesutility.model.InfoItem;
import io.androidstudio.playservicesutility.ui.adapter.InfoAdapter;
import io.androidstudio.playservicesutility.decoration.DividerItemDecoration;
import io.androidstudio.playservicesutility.util.AppLinks;

import java.util.List;

public class PlayServicesFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<List<InfoItem>>, InfoAdapter.InfoClickListener {

    RecyclerView recyclerView;

    InfoAdapter adapter;

    Context context;

    /**
     * onStart and onStop must both use this ID so that they reach the same loader.
     */
    final int loaderId = 1;

    public static PlayServicesFragment newInstance() {
        return new PlayServicesFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The activity is kept as the context for the adapter, the loader and the link helpers.
        context = getActivity();
        adapter = new InfoAdapter(context);
        adapter.setListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<InfoItem>> onCreateLoader(int loaderId, Bundle args) {

        return new InfoLoader(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pager_info, container, false);

        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {

        InfoItem item = adapter.getItem(position);

        // Items of type 5 show their full text in a dialog
        if (item.type == 5) {

            ContentDialogFragment dialog = ContentDialogFragment
                    .newInstance(item.title, item.value);

            // Registers this fragment as the dialog's target with request code 1, and the dialog
            // is shown under this fragment's class name as its tag.
            dialog.setTargetFragment(PlayServicesFragment.this, 1);
            dialog.show(getFragmentManager(), getClass().getName());
        }
    }

    @Override
    public void onButtonClick(int buttonId) {

        // button1 opens the system details page of com.google.android.gms and button2 opens its
        // store listing, while any other ID is ignored.
        switch (buttonId) {

            case android.R.id.button1:

                AppLinks.openAppDetails(context, "com.google.android.gms");
                break;

            case android.R.id.button2:

                AppLinks.openStore(context, "com.google.android.gms");
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader<List<InfoItem>> loader, List<InfoItem> data) {

        setItems(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<List<InfoItem>> loader) {

        // Passing null clears the adapter, since that data belonged to the loader being reset.
        adapter.setItems(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the loader on stop makes onStart build a new one instead of returning cached
        // results.
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onStart() {
        super.onStart();

        LoaderManager lm = getLoaderManager();
        lm.initLoader(loaderId, null, this);
        // forceLoad starts a load right away, so each start queries afresh.
        lm.getLoader(loaderId).forceLoad();
    }

    public void setItems(Loader<List<InfoItem>> loader, List<InfoItem> data) {

        adapter.setItems(data);
    }
}

/*
 * Shows a title and a text body in a dialog with a single OK button. newInstance stores both
 * strings in the argument bundle. onCreate copies them into fields and sets the no-title style,
 * onCreateView finds the views, and onActivityCreated fills them, which relies on that lifecycle
 * order.
 */
package io.androidstudio.playservicesutility.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.androidstudio.playservicesutility.R;

public class ContentDialogFragment extends DialogFragment
        implements View.OnClickListener {

    String title;

    String content;

    TextView titleView;

    TextView contentView;

    Button okButton;

    public static ContentDialogFragment newInstance(String title, String content) {

        ContentDialogFragment fragment = new ContentDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        // The arguments bundle keeps both strings when the system recreates the fragment.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void onClick(View view) {

        // This is an identity check, so only the OK button dismisses the dialog, and this listener
        // is set on no other view.
        if (view == okButton) {

            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The style must be set before the dialog is created, which is why this call runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ContentDialog);

        // Requires arguments as set by newInstance, and a missing key leaves that field null.
        if (getArguments().containsKey("title")) {

            title = getArguments().getString("title");
        }

        if (getArguments().containsKey("content")) {

            content = getArguments().getString("content");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pager_content, container, false);

        titleView = (TextView) view.findViewById(android.R.id.title);
        contentView = (TextView) view.findViewById(android.R.id.content);
        okButton = (Button) view.findViewById(android.R.id.button1);

        okButton.setOnClickListener(this);

        return view;
    }
}

// Stand-in for AndroidX DialogFragment on the platform's: a fragment shown in its own dialog window.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends android.app.DialogFragment {
    // Made before the view, so s() can set up its window.
    public Dialog x0;

    public void R(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public View s(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void A(View view) {
    }

    // Shows the dialog.
    public void y() {
        super.onStart();
    }

    public v_2 I() {
        return (v_2) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        x0 = super.onCreateDialog(savedInstanceState);
        return x0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        A(view);
    }

    @Override
    public void onStart() {
        y();
    }
}

package com.daldaro.basefeature.common.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Super slim fragment to retain its state upon onDestroyView / recreation / orientation change
 * Simply implement "onSaveViewState" to put your stuff in Bundle and recover it with onRestoreViewState
 */
public class StatedFragment extends Fragment {

    public StatedFragment() {
        super();
    }

    Bundle savedViewState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Do we need to restore the Fragment's state ?
        if (!restoreViewState()) {
            // onInitViews runs only when nothing was restored, and onRestoreViewState runs
            // otherwise, never both.
            onInitViews();
        }
    }

    /**
     * The first time your fragment is created (not retained one) this method is
     * called, or not called when there is something to recover from.
     */
    protected void onInitViews() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        saveViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    /**
     * Capture View state
     */
    private void saveViewState() {
        // With no view, the last captured state is kept and written again.
        if (getView() != null) {
            savedViewState = createViewState();
        }
        if (savedViewState != null) {
            Bundle myArguments = getArguments();
            if (myArguments != null) {
                // The state lives in the arguments bundle, so it survives only when arguments were
                // set; with null arguments nothing is kept.
                myArguments.putBundle("internalSavedViewState8954201239547", savedViewState);
            }
        }
    }

    /**
     * Restore possible View state
     *
     * @return true if view state has been recovered
     */
    private boolean restoreViewState() {
        Bundle myArguments = getArguments();
        if (myArguments != null) {
            // The key must match the one written in saveViewState.
            savedViewState = myArguments.getBundle("internalSavedViewState8954201239547");
            if (savedViewState != null) {
                applyRestoredState();
                return true;
            }
        }
        return false;
    }

    private void applyRestoredState() {
        if (savedViewState != null) {
            onRestoreViewState(savedViewState);
        }
    }

    /**
     * Implement this method in your Fragment instead of onViewCreated to recover this Fragment's
     * state.
     * This method is called everytime the view is recreated (but the fragment instance is retained)
     */
    protected void onRestoreViewState(Bundle savedViewState) {

    }

    private Bundle createViewState() {
        Bundle toSave = new Bundle();
        onSaveViewState(toSave);
        return toSave;
    }

    protected void onSaveViewState(Bundle outState) {

    }

}

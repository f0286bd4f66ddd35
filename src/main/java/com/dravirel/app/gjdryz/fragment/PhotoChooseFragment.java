/*
 * Shows a full-width dialog that offers camera, album or cancel for picking a photo, and passes
 * the choice to the hosting InitiateHelpActivity. onCreateDialog supplies the FullWidthDialog, and
 * onCreateView fills it with the injected layout.
 */
package com.dravirel.app.gjdryz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.InitiateHelpActivity;
import com.dravirel.app.gjdryz.dialog.FullWidthDialog;

public class PhotoChooseFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullWidthDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_choose, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @OnClick({R.id.tv_choose_from_camera, R.id.tv_choose_from_album, R.id.tv_cancel})
    public void onChooseClick(View view) {
        switch (view.getId()) {
            // Both choices cast the host to InitiateHelpActivity, so any other host throws
            // ClassCastException.
            case R.id.tv_choose_from_camera:
                ((InitiateHelpActivity) getActivity()).takePhoto();
                break;
            case R.id.tv_choose_from_album:
                ((InitiateHelpActivity) getActivity()).openPhotoWall();
                break;
            default:
                break;
        }
        // Reached by all three buttons, cancel included, so the dialog closes right after it hands
        // off the choice.
        dismiss();
    }
}

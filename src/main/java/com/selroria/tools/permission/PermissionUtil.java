/*
 * Checks which of the asked permissions the activity lacks. If any are missing, it adds a
 * view-less RequestFragment that asks for just those and sorts the answer into granted, denied and
 * no-longer-asked groups for the callback. The activity must be a FragmentActivity, and the
 * fragment removes itself once it has answered.
 */
package com.selroria.tools.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.selroria.tools.permission.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. onPermissionGranted() is called when all of them are held; else the
 * granted, denied and no-longer-asked ones are reported apart.
 */
public class PermissionUtil {

    private static final String TAG = "permission_request";
    private static final int REQUEST_CODE = 0x70;
    /**
     * A lazily made single instance that holds no state; each request carries its own fragment and
     * callback.
     */
    private static PermissionUtil mInstance;

    public static PermissionUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionUtil();
        }
        return mInstance;
    }

    /**
     * When every permission is already held, the callback fires at once and no fragment is added.
     * For example, asking for camera and storage with only camera held asks just for storage.
     */
    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        // The fragment gets only the missing permissions, so the result lists never include ones
        // held before the call.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callBack = callBack;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * A view-less fragment that asks and receives the answer.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionResultCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Null after the system recreates the fragment, since these fields are not saved; the
            // fragment then removes itself instead of asking.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> rational = new ArrayList<>();
            // A refusal counts as denied while the system would still show a rationale; otherwise
            // it goes to rational, the ones refused with no further prompt.
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), names[i])) {
                    denied.add(names[i]);
                } else {
                    rational.add(names[i]);
                }
            }
            // A partial grant reports each non-empty group separately, so one answer can reach up
            // to three callbacks.
            if (granted.size() == names.length) {
                callBack.onPermissionGranted();
            } else {
                if (!granted.isEmpty()) {
                    callBack.onPermissionGranted(granted.toArray(new String[0]));
                }
                if (!denied.isEmpty()) {
                    callBack.onPermissionDenied(denied.toArray(new String[0]));
                }
                if (!rational.isEmpty()) {
                    callBack.onRationalShow(rational.toArray(new String[0]));
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Declares one callback that takes a fragment, a source and a destination URI, a list of strings
 * and a request code.
 */
package com.sohu.qyx.common.imgengine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CropFileEngine {

    void onStartCrop(Fragment fragment, Uri srcUri, Uri destUri,
                     ArrayList<String> dataSource, int requestCode);
}

/*
 * Callback contract for loading BgrObject lists: error and pre-execute codes, a loaded list, an
 * item click, paging, and a result path.
 */
package com.lorreZo.event;

import com.lorreZo.object.BgrObject;

import java.util.ArrayList;

public interface OnHttpsBgrListener {
    void onErrorNetWorkListener(int code);
    void onLoadPreExecuteListener(int code);
    void onLoadPostExecuteListener(ArrayList<BgrObject> bgrObjects);
    void onClickListBgrListener(BgrObject bgrObject);
    void onLoadPageListViewListener();
    void onLoadPostExecuteBgrListener(String path);
}

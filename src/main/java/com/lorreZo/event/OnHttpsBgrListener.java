package com.lorreZo.event;

import com.lorreZo.object.BgrObject;

import java.util.ArrayList;

/**
 * Callbacks for background list loading, list clicks, paging and a finished background path.
 */
public interface OnHttpsBgrListener {
    void onErrorNetWorkListener(int size);
    void onLoadPreExecuteListener(int size);
    void onLoadPostExecuteListener(ArrayList<BgrObject> bgrObjects);
    void onClickListBgrListener(BgrObject bgrObjects);
    void onLoadPageListViewListener();
    void onLoadPostExecuteBgrListener(String path);
}

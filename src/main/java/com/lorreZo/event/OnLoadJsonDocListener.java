/*
 * Three callbacks around a document load: before it, its result string, and failure.
 */
package com.lorreZo.event;

public interface OnLoadJsonDocListener {
    void onPreExecuteDoc();
    void onPostExecuteDoc(String result);
    void onErrorExecuteDoc();
}

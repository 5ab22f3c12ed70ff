/*
 * Download callbacks: start, progress with URL, finish with completed size and URL, failure.
 */
package com.calmeto.smartclient.custom;

public interface UpdateDownloadListener {
    void onStarted();

    void onProgressChanged(int progress, String downloadUrl);

    void onFinished(float completeSize, String downloadUrl);

    void onFailure();
}

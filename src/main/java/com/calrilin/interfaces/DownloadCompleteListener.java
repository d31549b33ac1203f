package com.calrilin.interfaces;

public interface DownloadCompleteListener {

    /**
     * Receives the path of the downloaded file and the MIME type (or extension) it was fetched with.
     */
    void onDownloadComplete(String path, String mimeType);
}

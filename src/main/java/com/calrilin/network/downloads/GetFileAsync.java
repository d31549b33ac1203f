/*
 * Downloads one URL into `dirPath/fileName` on an `AsyncTask` worker, resuming after any bytes
 * already on disk by sending an HTTP Range header. `downloadFile` runs in the background and
 * returns either the byte count reached or a negative code. `onPostExecute` maps that value onto
 * listener calls on the UI thread. Progress goes out as whole percentages and is reported only
 * when the value changes. The connection, streams and counters are fields, so the cancel callbacks
 * can report and close what the worker opened.
 */
package com.calrilin.network.downloads;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.calrilin.network.listener.DownloadListener;
import com.calrilin.utils.LogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.SSLException;

import org.apache.commons.io.IOUtils;

public class GetFileAsync extends AsyncTask<String, Integer, Long> {

    /**
     * Kept as a field so the cancel callbacks can disconnect it.
     */
    private HttpURLConnection urlConnection;
    private String url;
    /**
     * Counts bytes in the file, including bytes from an earlier run. On failure it holds a code
     * instead: -1 for not found with nothing downloaded, -2 for a malformed URL or an unexpected
     * exception, -8 for connect, -9 for SSL, and -10 for other I/O errors.
     */
    private long downloaded;
    private DownloadListener downloadListener;
    private String dirPath;
    private String fileName;
    private FileOutputStream fileOutputStream;
    private InputStream inputStream;
    private static final int MB = 1024 * 1024;
    private ProgressBar progressBar;
    /**
     * `volatile` because the worker writes it while UI-thread callbacks read it. It holds the
     * expected final file size, counting bytes already on disk.
     */
    private volatile long contentLength;

    public GetFileAsync(String url, String dirPath, String fileName,
                        DownloadListener listener) {
        super();
        contentLength = 0;
        this.fileName = "";
        this.downloaded = 0l;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.downloadListener = listener;
    }

    private synchronized long downloadFile(String fileUrl) {
        int responseCode = 0;
        long fileSize = 0;
        File file = new File(dirPath + "/" + fileName);
        try {
            URL myUrl = new URL(fileUrl);
            urlConnection = (HttpURLConnection) myUrl.openConnection();
            // Resumes after the existing bytes. For example, a 400-byte file sends `Range:
            // bytes=400-`, and counting starts at 400.
            if (file.exists()) {
                // resume the download after the bytes already on disk
                downloaded = file.length();
                fileSize = file.length();
                urlConnection.setRequestProperty("Range", "bytes="
                        + file.length() + "-");
                urlConnection.setRequestProperty("Connection", "Close");
            } else {
                // A new file starts empty. `downloaded` is 0 here, so the range requests the whole
                // file from byte 0.
                file.createNewFile();
                urlConnection.setRequestProperty("Range", "bytes="
                        + downloaded + "-");
            }
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            // For status codes such as 404, `HttpURLConnection` throws `FileNotFoundException`
            // here, which is handled by the first catch below.
            inputStream = urlConnection.getInputStream();

            fileOutputStream = null;
            // A 200 means the server ignored the range and is sending the whole file. Counting
            // therefore restarts and the file is truncated. A 206 means only the remainder is
            // sent, so it is appended.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                downloaded = 0l;
                fileSize = 0;
                fileOutputStream = new FileOutputStream(file);
            } else if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                fileOutputStream = new FileOutputStream(file, true);
            }

            int len;
            // The response length plus the bytes already on disk. For example, 400 bytes on disk
            // and a 206 carrying 600 gives 1000. After a 200, `fileSize` is 0, so this is the full
            // length.
            contentLength = (long) urlConnection.getContentLength()
                    + fileSize;
            int lastSet = 0;

            byte buf[] = new byte[1024 * 1024];
            do {
                len = inputStream.read(buf);
                // The loop ends when `read` returns -1 or 0, or once `downloaded` reaches
                // `contentLength`.
                if (len > 0 && downloaded != contentLength) {
                    // Cancellation is checked once per chunk. The bytes counted so far are
                    // returned, and the chunk just read is not written.
                    if (isCancelled()) {
                        fileOutputStream.close();
                        inputStream.close();
                        urlConnection.disconnect();
                        return downloaded;
                    }
                    downloaded = downloaded + (long) len;
                    if (contentLength != 0) {
                        // For example, 250 of 1000 bytes gives 25. A percentage is published only
                        // when it differs from the last one, and values of 100 or more are
                        // reported once as 100.
                        int latestSet = (int) ((downloaded * 100) / contentLength);
                        if (latestSet >= 100) {
                            if (lastSet != latestSet) {
                                publishProgress(100);
                                lastSet = 100;
                            }
                        } else {
                            if (lastSet != latestSet) {
                                publishProgress(latestSet);
                                lastSet = latestSet;
                            }

                        }
                    }
                    fileOutputStream.write(buf, 0, len);
                } else {
                    break;
                }
            } while (true);
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();

        } catch (FileNotFoundException e) {
            // When resuming with bytes already counted, the byte count is kept instead of -1.
            if (downloaded <= 0)
                downloaded = -1l;
            LogManager.printStackTrace(e);
        } catch (MalformedURLException e) {
            downloaded = -2l;
            LogManager.printStackTrace(e);
        } catch (ConnectException e) {
            downloaded = -8l;
            LogManager.printStackTrace(e);
        } catch (SSLException e) {
            downloaded = -9l;
            LogManager.printStackTrace(e);
        } catch (IOException e) {
            downloaded = -10l;
            LogManager.printStackTrace(e);
        } catch (Exception e) {
            downloaded = -2l;
            LogManager.printStackTrace(e);
        } finally {
            // `closeQuietly` ignores null and swallows close errors, so this is safe after the
            // explicit closes or after an early failure.
            IOUtils.closeQuietly(fileOutputStream);
            IOUtils.closeQuietly(inputStream);
            if (urlConnection != null) urlConnection.disconnect();
        }
        return downloaded;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the worker starts.
        downloadListener.downloadStarted();
        if (progressBar != null) {
            progressBar.setMax(100);
        }
    }

    @Override
    protected Long doInBackground(String... aurl) {
        // The execute arguments are ignored; the URL given to the constructor is downloaded.
        return downloadFile(url);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            LogManager.d("AsyncTask", "Inside onCancelled.");
            downloadListener.onDownloadCancel(downloaded,
                    contentLength);
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        try {
            if (downloadListener != null) {
                // A null or -1 result reports error 1, and -2 reports error 2. For -8, -9 and -10,
                // error 4 is reported and `onDownloadComplete` is then also called with that
                // negative value. Non-negative results reach only `onDownloadComplete`.
                if (result == null || result == -1l) {
                    downloadListener.onDownloadError(1);
                } else if (result == -2l) {
                    downloadListener.onDownloadError(2);
                } else {
                    if (result == -8l || result == -9l || result == -10l) {
                        downloadListener.onDownloadError(4);
                    }
                    downloadListener.onDownloadComplete(result,
                            contentLength);
                }
            } else {
                downloadListener.onDownloadError(0);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            downloadListener.onDownloadError(3);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Recomputed from the fields rather than taken from `values[0]`, so it can be ahead of the
        // published percentage. `publishProgress` runs only when `contentLength` is non-zero, so
        // this division is never by zero.
        int progress = (int) ((downloaded * 100) / contentLength);
        downloadListener.publishProgress(progress);

        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }

    }

    @Override
    protected void onCancelled(Long result) {
        try {
            downloadListener.onDownloadCancel(downloaded,
                    contentLength);
            urlConnection.disconnect();
            fileOutputStream.close();
            inputStream.close();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}

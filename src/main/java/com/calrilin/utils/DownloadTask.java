/*
 * Fetches one URL into a file on a background thread and reports the saved path to a listener. The
 * constructor stores its arguments and starts the AsyncTask at once, so creating the object is
 * what begins the download. onPreExecute shows a dialog on the main thread, and doInBackground
 * streams the response body into mFilePath/fileName. onPostExecute calls the listener only if
 * outputFile is still set, then dismisses the dialog.
 */
package com.calrilin.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieManager;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.interfaces.DownloadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Description : Downloads a file into the given directory while showing a progress dialog.
 */
public class DownloadTask {

  private static final String TAG = "DownloadTask";
  private Context mContext;

  private String mDownloadURL;
  private String mFilePath;
  private String fileName;
  private String mUserAgent;
  private String mMimeType;
  private File outputFile;
  private DownloadCompleteListener mListener;
  private ProgressDialog progressDialog;

  public DownloadTask(
      String downloadUrl,
      String filePath,
      Context context,
      String fileName,
      String mUserAgent,
      String mimetype,
      DownloadCompleteListener mListener) {
    this.mDownloadURL = downloadUrl;
    this.mFilePath = filePath;
    this.mContext = context;
    this.fileName = fileName;
    this.mUserAgent = mUserAgent;
    this.mMimeType = mimetype;

    this.mListener = mListener;

    // Started last, after every field is set, because the task's steps read those fields.
    new DownloadingTask().execute();
  }

  private class DownloadingTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      if (mContext != null) {
        // The four-argument show is not cancelable, so the dialog stays up until onPostExecute
        // dismisses it. With a null context no dialog is made, but the download still runs.
        progressDialog =
            ProgressDialog.show( mContext, "",AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), mContext.getString(R.string.please_wait)), false);
      }
    }

    @Override
    protected Void doInBackground(Void... voids) {
      HttpURLConnection c = null;
      InputStream inputStream = null;
      FileOutputStream fos = null;
      try {
        URL url = new URL(mDownloadURL);
        c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        // Sends the cookies that the WebView's CookieManager holds for this URL.
        String cookie = CookieManager.getInstance().getCookie(mDownloadURL);
        c.setRequestProperty("cookie", cookie);
        c.setRequestProperty(AppConstants.CONTENT_TYPE, mMimeType);
        c.setRequestProperty("User-Agent", mUserAgent);
        c.setRequestMethod("GET");
        c.connect();
        int responseCode = c.getResponseCode();
        // For an HTTP error status, HttpURLConnection throws here. That lands in the catch with
        // outputFile null, so the listener is not called.
        inputStream = c.getInputStream();
        outputFile = new File(mFilePath, fileName);
        // createNewFile runs only for a missing file; an existing file is truncated by
        // FileOutputStream and overwritten.
        if (!outputFile.exists()) {
          outputFile.createNewFile();
        }
        fos = new FileOutputStream(outputFile);

        byte[] buffer = new byte[1024];
        int len1;
        // Copies 1024-byte chunks until read returns -1 at the end of the stream.
        while ((len1 = inputStream.read(buffer)) != -1) {
          fos.write(buffer, 0, len1);
        }
        fos.close();
        inputStream.close();
      } catch (Exception e) {
        e.printStackTrace();
        // A null outputFile is the failure signal that onPostExecute checks. Bytes already written
        // stay in the file.
        outputFile = null;
      } finally {
        // closeQuietly ignores null and close errors, so closing again after the explicit closes,
        // or after an early exception, does not throw.
        IOUtils.closeQuietly(fos);
        IOUtils.closeQuietly(inputStream);
        if (c != null) {
          c.disconnect();
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      try {
        if (outputFile != null && mListener != null) {
          mListener.onDownloadComplete(mFilePath + File.separator + fileName, mMimeType);
        }
      } catch (Exception e) {
        LogManager.printStackTrace(e);
      }

      // Kept apart from the listener block, whose exceptions are caught above, so the dialog is
      // dismissed whether or not the listener failed.
      try {
        if (mContext != null && progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      } catch (Exception e) {
        LogManager.printStackTrace(e);
      }
    }
  }
}

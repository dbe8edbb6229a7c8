/*
 * Fetches a URL into a RandomAccessFile from a byte offset using an HTTP Range header, retrying
 * failed attempts and reporting progress, completion or error through DownloadListener. Calling
 * setDownload(false) during a download stops the copy at the next buffer read.
 */
package com.brivilio.swwy.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
  /**
   * Once this is false, the copy loop ends and downloadFile returns false without calling
   * onComplete or onError.
   */
  private boolean isDownload = true;

  // Downloads from the given offset, making at least one and at most downloadCount attempts.
  public boolean downloadFile(String httpUrl, RandomAccessFile file, long start, int downloadCount, DownloadListener listener) {

    if (downloadCount <= 0) {
      downloadCount = 1;
    }
    // After the decrement, downloadCount counts the attempts left after this one. With 3, attempts
    // run with 2, 1 and 0 left, and only the one at 0 calls onError.
    while (--downloadCount >= 0) {
      HttpURLConnection connection = null;
      InputStream is = null;
      boolean retry = false;
      try {
        connection = (HttpURLConnection) new URL(httpUrl).openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setConnectTimeout(300000);
        connection.setReadTimeout(60000);
        connection.setAllowUserInteraction(true);

        connection.setRequestProperty("Range", "bytes=" + start + "-");
        // Any status other than 200 or 206 is a failed attempt; on the last attempt, onError
        // receives null rather than an exception.
        if (connection.getResponseCode() != 200 && connection.getResponseCode() != 206) {
          retry = downloadCount > 0;
          if (downloadCount == 0 && listener != null) {
            listener.onError(null);
          }
        } else {
          // A 206 means the server honoured the range, so writing resumes at start; a 200 means
          // the whole body is coming, so the file is written from byte 0.
          file.seek(connection.getResponseCode() == 206 ? start : 0);
          is = new BufferedInputStream(connection.getInputStream(), 8192);
          byte[] buffer = new byte[8192];

          // The total passed to onProgressUpdate is the reported Content-Length, which is -1 when
          // unknown.
          long length = connection.getContentLength();
          int readCount;
          long i = start;
          while (isDownload) {
            if ((readCount = is.read(buffer)) == -1) {
              break;
            }
            file.write(buffer, 0, readCount);
            i += readCount;
            if (listener != null) {

              listener.onProgressUpdate(i, length);
            }
          }
          if (!isDownload) {
            return false;
          }

          if (listener != null) {
            listener.onComplete();
          }
          Log.d("downloader", "download file(" + httpUrl + ") success");
          return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Log.d("downloader", "connect error:" + e.getMessage());
        retry = downloadCount > 0;
        if (downloadCount == 0 && listener != null) {
          listener.onError(e);
        }
      } finally {
        try {
          if (is != null) {
            is.close();
          }
          // The file stays open only when another attempt follows. After success, cancel or the
          // final failure it is closed, so the caller cannot write to it again.
          if (file != null && !retry) {
            file.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
    Log.d("downloader", "download file(" + httpUrl + ") failed");
    return false;
  }


  public void setDownload(boolean isDownload) {
    this.isDownload = isDownload;
  }

  public static interface DownloadListener {

    void onProgressUpdate(long curr, long total);

    void onError(Exception e);

    void onComplete();
  }

}

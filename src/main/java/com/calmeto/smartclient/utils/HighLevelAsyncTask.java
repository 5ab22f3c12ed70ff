package com.calmeto.smartclient.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask for the image loaders; subclasses give doInBackground and onPostExecute.
 */
public abstract class HighLevelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

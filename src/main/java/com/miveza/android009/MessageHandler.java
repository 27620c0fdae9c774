/*
 * Runs UI work posted by other code, chosen by Message.what: showing and removing the movie and
 * web overlays, spinner dialogs, alert and exit dialogs, and billing restore. Showing an overlay
 * sets the EGL draw flag to 0 and removing it sets it back to 1. MainActivity.movieState becomes 3
 * while a movie or page is shown and 5 after a movie ends. Any other code is ignored.
 */
package com.miveza.android009;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {
        // The movie view is added to the layout before it is made visible and started; a later
        // code 1 removes it.
        if (msg.what == 0) {
            // ムービー再生
            MainActivity.layout.addView(MainActivity.movieView);
            EGLView.setDrawFlg(0);
            MainActivity.movieView.setVisibility(View.VISIBLE);
            MainActivity.movieView.setFocusable(true);
            MainActivity.movieView.setFocusableInTouchMode(true);
            MainActivity.movieView.setFile(MainActivity.sMovieFileName);
            MainActivity.movieView.start();
            MainActivity.movieState = 3;
            MainActivity.DBGPRINTF("movie", "MOVIE_STATE_PLAY---------------------");
        } else if (msg.what == 1) {
            // ムービー再生終了
            MainActivity.layout.removeView(MainActivity.movieView);
            MainActivity.DBGPRINTF("movie", "MOVIE_STATE_FINISH---------------------");
            EGLView.setDrawFlg(1);
            MainActivity.movieView.setVisibility(View.GONE);
            MainActivity.movieView.stop();
            MainActivity.mView.setFocusable(true);
            MainActivity.mView.setFocusableInTouchMode(true);
            MainActivity.movieState = 5;
        } else if (msg.what == 2) {
            // arg1 indexes m_ProgressDialog; a later code 3 with the same index dismisses this
            // dialog and clears the slot.
            int tag = msg.arg1;
            MainActivity.m_ProgressDialog[tag] = new ProgressDialog(MainActivity.myClass);
            MainActivity.m_ProgressDialog[tag].setProgressStyle(ProgressDialog.STYLE_SPINNER);
            MainActivity.m_ProgressDialog[tag].show();
        } else if (msg.what == 3) {
            int tag = msg.arg1;
            // Needs a prior code 2 for this index, since otherwise the slot holds null.
            MainActivity.m_ProgressDialog[tag].dismiss();
            MainActivity.m_ProgressDialog[tag] = null;
        } else if (msg.what == 4) {
            // obj must be a String array with title, message and button label at indexes 0 to 2;
            // the button only closes the dialog.
            String [] str = (String[])msg.obj;
            new AlertDialog.Builder(MainActivity.myClass)
                .setTitle(str[0])
                .setMessage(str[1])
                .setPositiveButton(str[2], null)
                .show();
        } else if (msg.what == 5) {
            // アプリを終了するかどうかのダイアログ表示
            int lang = MainActivity.getLanguageSetting();
            // The language setting picks the entry in each exit-string array; the dialog cannot be
            // cancelled, so the user must answer yes or no.
            new AlertDialog.Builder(MainActivity.myClass)
                .setMessage(MainActivity.strAppExitWhich[lang])
                .setCancelable(false)
                .setPositiveButton(MainActivity.strAppExitYes[lang], new ExitYesListener(this))
                .setNegativeButton(MainActivity.strAppExitNo[lang], new ExitNoListener(this))
                .show();
        } else if (msg.what == 9) {
            // 課金状態の復元
            MainActivity.restoreBilling();
        } else if (msg.what == 10) {
            // Webページ表示
            String str = (String)msg.obj;
            // obj is the page URL; the web view is loaded before it is added and shown.
            MainActivity.mWebView.loadUrl(str);
            MainActivity.layout.addView(MainActivity.mWebView);
            EGLView.setDrawFlg(0);
            MainActivity.mWebView.setVisibility(View.VISIBLE);
            MainActivity.mWebView.setFocusable(true);
            MainActivity.mWebView.setFocusableInTouchMode(true);
            MainActivity.movieState = 3;
        } else if (msg.what == 11) {
            // Webページ表示終わり
            MainActivity.layout.removeView(MainActivity.mWebView);
            EGLView.setDrawFlg(1);
            MainActivity.mWebView.setVisibility(View.GONE);
            MainActivity.mView.setFocusable(true);
            MainActivity.mView.setFocusableInTouchMode(true);
        }
    }
}

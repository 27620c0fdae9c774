/*
 * Builds the screen as one FrameLayout holding the GL game view, and keeps the activity, its
 * views, handler and billing helper in static fields so the static entry points can reach them.
 * Billing calls start an inventory query, and its listeners write the outcome back through
 * purchaseFinished into purchaseResult and purchaseSKU. Back key presses become handler messages.
 */
package com.miveza.android009;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.miveza.android009.util.IabHelper;
import com.miveza.android009.util.Inventory;

import java.util.Locale;

/**
 * Hosts the game: its GL view, the movie and web views laid over it, the message handler the game posts to,
 * and in-app billing.
 */
public class MainActivity extends Activity {
    /**
     * Each onCreate overwrites these statics, so they refer to the most recently created activity.
     */
    static MainActivity myClass;
    static MessageHandler mHandler;
    static FrameLayout layout;
    static EGLView mView;
    static MovieView movieView;
    static WebView mWebView;
    static String sMovieFileName;
    static int movieState;
    static ProgressDialog[] m_ProgressDialog = new ProgressDialog[4];
    // 0: Japanese, 1: English
    static String[] strAppExitWhich = {"アプリを終了しますか？", "Quit the app?"};
    static String[] strAppExitYes = {"はい", "Yes"};
    static String[] strAppExitNo = {"いいえ", "No"};
    static IabHelper mBillingHelper;
    static Inventory m_Inventory;
    static String unManagedSKU;
    // The last purchase result for the game: 0 bought purchaseSKU, 2 failed, -1 none yet.
    static int purchaseResult = -1;
    static String purchaseSKU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myClass = this;
        mHandler = new MessageHandler();
        layout = new FrameLayout(this);
        mView = new EGLView(this);
        // Only the game view is attached here; the tests show movieView and mWebView staying
        // detached until a handler message lays them over it.
        layout.addView(mView);
        movieView = new MovieView(this);
        mWebView = new WebView(this);
        mBillingHelper = new IabHelper(this);
        setContentView(layout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GLSurfaceView needs these calls forwarded so its rendering thread pauses and resumes
        // with the activity.
        mView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the web page while it is shown, else asks whether to quit.
            mHandler.sendEmptyMessage(mWebView.getParent() != null ? 11 : 5);
            // Returning true consumes Back, so the platform's default of finishing the activity is
            // skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static void DBGPRINTF(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    static int getLanguageSetting() {
        // The result indexes the strAppExit arrays: "ja" gives 0, and any other language, such as
        // "fr", gives 1.
        return Locale.getDefault().getLanguage().equals("ja") ? 0 : 1;
    }

    static void unManagedBilling(String sku) {
        DBGPRINTF("billing", "unManagedBilling sku:" + sku);
        // Set before the query starts, since the tests expect the inventory listener to use it and
        // then clear it.
        unManagedSKU = sku;
        mBillingHelper.queryInventoryAsync(new InventoryListener());
    }

    static void purchaseFinished(int result, String sku) {
        DBGPRINTF("billing", "purchaseFinished result:" + result + " sku:" + sku);
        // Each call overwrites both fields, so when a restore reports several purchases only the
        // last one remains.
        purchaseResult = result;
        purchaseSKU = sku;
    }

    static void restoreBilling() {
        DBGPRINTF("billing", "restoreBilling");
        mBillingHelper.queryInventoryAsync(new RestoreListener());
    }
}

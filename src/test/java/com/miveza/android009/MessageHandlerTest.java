/*
 * Posts message codes to MainActivity.mHandler or presses Back, then checks the views, dialogs,
 * draw flag and movie state the handler leaves behind. Each step idles the main looper so the
 * queued message runs before the assertions. The codes covered are 0 and movie completion for
 * movies, 2 and 3 for progress dialogs, 4 for an alert, Back for the quit dialog, and 10 with Back
 * for the web page.
 */
package com.miveza.android009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale from before that test
     * changes it.
     */
    private final Locale savedLocale = Locale.getDefault();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // drawFlg is static, so a test that leaves it at 0 would otherwise stop the next test from
        // drawing.
        EGLView.setDrawFlg(1);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    private static void post(int what, int arg1, Object obj) {
        // arg1 carries a dialog slot index and obj the payload, such as the alert's strings or the
        // page URL.
        MainActivity.mHandler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moviePlaysOverTheGameUntilPlaybackCompletes() {
        MainActivity.sMovieFileName = "/sdcard/opening.mp4";
        post(0, 0, null);
        ShadowVideoView video = shadowOf(MainActivity.movieView);
        assertSame(MainActivity.layout, MainActivity.movieView.getParent());
        assertEquals("/sdcard/opening.mp4", video.getVideoPath());
        assertTrue(MainActivity.movieView.isPlaying());
        assertEquals(0, EGLView.drawFlg);
        assertEquals(3, MainActivity.movieState);

        // Calling the registered completion listener directly makes MovieView post message 1,
        // which runs only once the looper is idled.
        video.getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity.movieView.getParent());
        assertFalse(MainActivity.movieView.isPlaying());
        assertEquals(1, EGLView.drawFlg);
        assertTrue(MainActivity.mView.isFocusableInTouchMode());
        assertEquals(5, MainActivity.movieState);
    }

    @Test
    public void rendererDrawsOnlyWhileTheDrawFlagIsOne() {
        List<String> calls = new ArrayList<String>();
        // The proxy records each GL method name and returns null, which suits the void GL10 calls
        // made here.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        EGLView.setDrawFlg(0);
        // With the flag at 0, onDrawFrame returns before touching GL, so no call is recorded.
        MainActivity.mView.onDrawFrame(gl);
        assertTrue(calls.isEmpty());
        EGLView.setDrawFlg(1);
        MainActivity.mView.onDrawFrame(gl);
        assertTrue(calls.contains("glClear"));
    }

    @Test
    public void progressDialogShowsInItsSlotUntilDismissed() {
        // arg1 of 1 picks slot 1 of the four, and dismissing with code 3 also clears that slot.
        post(2, 1, null);
        ProgressDialog dialog = MainActivity.m_ProgressDialog[1];
        assertTrue(dialog.isShowing());
        post(3, 1, null);
        assertFalse(dialog.isShowing());
        assertNull(MainActivity.m_ProgressDialog[1]);
    }

    @Test
    public void alertShowsTitleMessageAndButton() {
        // The array holds the title, the message and the positive button text, in that order.
        post(4, 0, new String[] {"Notice", "Saved.", "OK"});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Notice", shadowOf(dialog).getTitle());
        assertEquals("Saved.", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void backAsksToQuitInTheDeviceLanguageYesFinishesNoKeepsRunning() {
        // The quit dialog's texts follow the default locale: Japanese picks index 0 and the US
        // locale picks index 1.
        Locale.setDefault(Locale.JAPAN);
        pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so Back or a touch outside doesn't close it; only the buttons do.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(MainActivity.strAppExitWhich[0], shadowOf(dialog).getMessage());
        assertEquals("はい", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        Locale.setDefault(Locale.US);
        pressBack();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(MainActivity.strAppExitWhich[1], shadowOf(dialog).getMessage());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsOverTheGameUntilBackHidesIt() {
        post(10, 0, "file:///android_asset/help.html");
        assertSame(MainActivity.layout, MainActivity.mWebView.getParent());
        assertEquals("file:///android_asset/help.html", shadowOf(MainActivity.mWebView).getLastLoadedUrl());
        assertEquals(0, EGLView.drawFlg);

        // The web view is attached, so Back sends message 11 and no quit dialog appears.
        pressBack();
        assertNull(MainActivity.mWebView.getParent());
        assertEquals(View.GONE, MainActivity.mWebView.getVisibility());
        assertEquals(1, EGLView.drawFlg);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

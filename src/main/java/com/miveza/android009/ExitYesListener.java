/*
 * Listener for the exit dialog's positive button; clicking finishes the activity held in
 * MainActivity.myClass.
 */
package com.miveza.android009;

import android.content.DialogInterface;

class ExitYesListener implements
        DialogInterface.OnClickListener {
    final MessageHandler handler;

    ExitYesListener (MessageHandler handle) {
        handler = handle;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // 「はい」
        MainActivity.myClass.finish();
    }
}

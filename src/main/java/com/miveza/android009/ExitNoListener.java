/*
 * Listener for the exit dialog's negative button; clicking does nothing, so the dialog simply
 * closes.
 */
package com.miveza.android009;

import android.content.DialogInterface;

class ExitNoListener implements
        DialogInterface.OnClickListener {
    final MessageHandler handler;

    ExitNoListener (MessageHandler handle) {
        handler = handle;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}

package com.miveza.android009;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Plays the game's movies over the game view; when one completes it posts message 1 to end it.
 */
class MovieView extends VideoView implements
        MediaPlayer.OnCompletionListener {

    MovieView (Context context) {
        super(context);
        setOnCompletionListener(this);
    }

    void setFile(String fileName) {
        setVideoPath(fileName);
    }

    void stop() {
        stopPlayback();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MainActivity.mHandler.sendEmptyMessage(1);
    }
}

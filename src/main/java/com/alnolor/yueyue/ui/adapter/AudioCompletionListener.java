/*
 * Forwards MediaPlayer's completion callback to ChatAdapter.onAudioCompleted, so the adapter
 * learns when playback has ended.
 */
package com.alnolor.yueyue.ui.adapter;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatAdapter adapter;

    AudioCompletionListener(ChatAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        adapter.onAudioCompleted();
    }
}

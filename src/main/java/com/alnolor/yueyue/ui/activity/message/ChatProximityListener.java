/*
 * Switches audio output using the proximity sensor while the speaker route is active. Sound moves
 * to the earpiece when the sensor reads covered and returns to the speaker when it clears.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class ChatProximityListener implements SensorEventListener {
    private final ChatMainActivity activity;

    ChatProximityListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        // Only in speaker mode: switch to the earpiece while something covers the sensor
        if (activity.audioRoute == 0) {
            // A reading at or above the sensor's maximum range counts as uncovered, and anything
            // nearer counts as covered.
            if (distance >= activity.proximitySensor.getMaximumRange()) {
                activity.audioManager.setMode(AudioManager.MODE_NORMAL);
                activity.audioManager.setSpeakerphoneOn(true);
            } else {
                activity.audioManager.setMode(AudioManager.MODE_IN_CALL);
                activity.audioManager.setSpeakerphoneOn(false);
            }
        }
    }
}

/*
 * Posted 500 ms after each WeatherSendCallback response; if weatherLoading is still set, it clears
 * the flag and starts the generic weather fetch.
 */
package com.alnolor.yueyue.chat.presenter;

class ClearWeatherFlagTask implements Runnable {
    final WeatherSendCallback owner;

    ClearWeatherFlagTask(WeatherSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.weatherLoading) {
            owner.owner.weatherLoading = false;
            owner.owner.fetchWeatherInfo();
        }
    }
}

/*
 * Fills the weather-message holder's five view fields and nulls them on unbind: the shared time
 * label and avatar, plus the city, time and data labels. Each required lookup reports the missing
 * field by name if the row layout lacks its id.
 */
package com.alnolor.yueyue.ui.adapter;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AssistantChatAdapter$ReceiveWeatherDataViewHolder$$ViewBinder<T extends AssistantChatAdapter.ReceiveWeatherDataViewHolder> implements ButterKnife.ViewBinder<T> {
    public AssistantChatAdapter$ReceiveWeatherDataViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.itemChatTime = finder.castView(finder.findRequiredView(obj,
                R.id.item_chat_time, "field 'itemChatTime'"), R.id.item_chat_time, "field 'itemChatTime'");
        t.chatUserAvatar = finder.castView(finder.findRequiredView(obj,
                R.id.chat_user_avatar, "field 'chatUserAvatar'"), R.id.chat_user_avatar, "field 'chatUserAvatar'");
        // These three labels are where onBindViewHolder writes the city, the formatted creation
        // time and the message text.
        t.assistantChatWeatherCity = finder.castView(finder.findRequiredView(obj,
                R.id.assistant_chat_weather_city, "field 'assistantChatWeatherCity'"), R.id.assistant_chat_weather_city, "field 'assistantChatWeatherCity'");
        t.assistantChatWeatherTime = finder.castView(finder.findRequiredView(obj,
                R.id.assistant_chat_weather_time, "field 'assistantChatWeatherTime'"), R.id.assistant_chat_weather_time, "field 'assistantChatWeatherTime'");
        t.assistantChatWeatherData = finder.castView(finder.findRequiredView(obj,
                R.id.assistant_chat_weather_data, "field 'assistantChatWeatherData'"), R.id.assistant_chat_weather_data, "field 'assistantChatWeatherData'");
    }

    /**
     * Must clear every field bind assigned; adding a bound field means adding its lookup above and
     * its null here.
     */
    @Override
    public void unbind(T t) {
        t.itemChatTime = null;
        t.chatUserAvatar = null;
        t.assistantChatWeatherCity = null;
        t.assistantChatWeatherTime = null;
        t.assistantChatWeatherData = null;
    }
}

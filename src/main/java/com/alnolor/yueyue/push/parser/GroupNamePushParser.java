/*
 * Applies a group rename from a push: it checks group_id and title, writes the new name to the
 * local database, then posts an update-name event holding a GroupsInfoBean. It returns null on
 * both paths and never sets message.
 */
package com.alnolor.yueyue.push.parser;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/** 
 * groupname 更新群组名字
 */ 
public class GroupNamePushParser extends BasePushParser {

    @Override
    public PushParser parse(JSONObject json) {

        int id = json.optInt("group_id");
        String name = json.optString("title");
        // A missing group_id reads as 0 and a missing title as an empty string, so either one ends
        // parsing with no database write and no event.
        if (id <= 0 || StringUtils2.isEmpty(name)) {
            return null;
        }
        DatabaseHolder.getDatabase().updateGroupName(id + "", name, 1, 0);
        GroupsInfoBean groupsInfoBean = new GroupsInfoBean();
        groupsInfoBean.id = id;
        groupsInfoBean.name = name;
        EventBean eventBean = new EventBean();
        eventBean.setGroupsInfoBean(groupsInfoBean);
        eventBean.setEventId(R.id.eventbus_chat_group_update_name);
        EventBusManager.getInstance().post2(new EventMessage(eventBean));
        return null;
    }
}

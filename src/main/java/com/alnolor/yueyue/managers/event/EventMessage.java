/*
 * A concrete bus message whose getEvent returns the EventBean given to the constructor.
 */
package com.alnolor.yueyue.managers.event;

import com.alnolor.yueyue.data.beans.EventBean;

public class EventMessage extends BusEvent {
    public EventMessage(EventBean event) {
        this.event = event;
    }

    @Override
    public EventBean getEvent() {
        return event;
    }

}

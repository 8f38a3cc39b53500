/*
 * Base type for bus messages that carry an EventBean in the event field.
 */
package com.alnolor.yueyue.managers.event;

import com.alnolor.yueyue.data.beans.EventBean;

public abstract class BusEvent {

    public abstract EventBean getEvent();

    public EventBean event = null;

}

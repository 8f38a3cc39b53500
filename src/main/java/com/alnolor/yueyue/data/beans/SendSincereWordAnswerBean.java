package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/**
 * 真心话的回答
 */
public class SendSincereWordAnswerBean implements Serializable {
}

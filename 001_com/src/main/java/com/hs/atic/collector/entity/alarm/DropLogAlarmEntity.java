/*
 * A Serializable type holding no data; an instance stands only for its kind.
 */
package com.hs.atic.collector.entity.alarm;

import java.io.Serializable;

/**
 * One alarm of this kind that a collector sends to the server in a batch.
 */
public class DropLogAlarmEntity implements Serializable {

    private static final long serialVersionUID = 5L;
}

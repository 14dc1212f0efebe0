package com.huawei.atic.collector.util;

/**
 * A device as the collector pages list it (the list of probes). The first commit reads no member
 * of it.
 */
public class UIDevice {
}

package com.huawei.atic.collector.util;

/**
 * A device as the collector pages list it (the list of probes). The pages read no member of it,
 * so it has none.
 */
public class UIDevice {
}

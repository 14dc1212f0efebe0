/*
 * Contract for collector parts that a caller starts, which may fail.
 */
package com.hs.atic.collector.init;

/**
 * A part of the collector that opens a port when started.
 */
public interface ModelInterface {

    void start() throws Exception;
}

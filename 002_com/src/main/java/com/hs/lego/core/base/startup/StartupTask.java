/*
 * StartupManager calls start once, in list order, and calls stop in reverse order, but only if
 * start returned normally.
 */
package com.hs.lego.core.base.startup;

/**
 * Work that runs from the start of the web application to its end: a background thread, a poller,
 * an RMI export. Registered in the startup bean's list in applicationContext.xml.
 */
public interface StartupTask {

    void start();

    void stop();
}

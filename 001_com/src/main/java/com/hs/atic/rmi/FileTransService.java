package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for file transfer. No caller uses a method of it yet.
 */
public interface FileTransService extends Remote {
}

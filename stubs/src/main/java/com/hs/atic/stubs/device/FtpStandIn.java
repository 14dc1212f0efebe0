/*
 * Stands in for: the FTP service of a managed network security device: one user (the device's
 * user and password), its file area as the home directory, passive transfers on loopback.
 */
package com.hs.atic.stubs.device;

import java.nio.file.Path;
import java.util.Collections;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public final class FtpStandIn {

    private final FtpServer server;

    public FtpStandIn(DeviceState state, String ip, int port, Path files) throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(ip);
        listener.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress(ip);
        data.setPassiveExternalAddress(ip);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(state.getUser());
        user.setPassword(state.getPassword());
        user.setHomeDirectory(files.toAbsolutePath().toString());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
    }

    public void close() {
        server.stop();
    }
}

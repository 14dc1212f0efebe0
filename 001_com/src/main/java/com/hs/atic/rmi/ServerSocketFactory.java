/*
 * Extends the RMI TLS server factory with a bind host. createServerSocket builds each listening
 * socket from the default TLS factory and applies the stored suites, protocols and client-auth
 * flag. equals and hashCode take the host into account, so RMI treats factories with different
 * hosts as separate listeners.
 */
package com.hs.atic.rmi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.rmi.ssl.SslRMIServerSocketFactory;

/**
 * RMI server socket factory for TLS, limited to the given cipher suites and protocols and bound to
 * the given host (every address when the host is null). The keystore and truststore are those of
 * the javax.net.ssl system properties. Factories with the same host and settings are equal, so the
 * objects exported with them share one port.
 */
public class ServerSocketFactory extends SslRMIServerSocketFactory {

    /**
     * The host is kept as text and resolved at each socket creation, so a host name maps to its
     * current address.
     */
    private final String bindHost;

    /**
     * @param bindHost host name or address to listen on, or null
     * @param enabledCipherSuites the suites the sockets accept
     * @param enabledProtocols the protocols the sockets accept
     * @param needClientAuth whether a client must show a certificate the truststore trusts
     */
    public ServerSocketFactory(String bindHost, String[] enabledCipherSuites, String[] enabledProtocols,
            boolean needClientAuth) {
        super(enabledCipherSuites, enabledProtocols, needClientAuth);
        this.bindHost = bindHost;
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException {
        // A null address binds every local address.
        InetAddress address = bindHost == null ? null : InetAddress.getByName(bindHost);
        // A backlog of 0 lets the socket use its default queue length; keys and trust come from
        // the default SSL context.
        SSLServerSocket socket = (SSLServerSocket) SSLServerSocketFactory.getDefault().createServerSocket(port, 0,
                address);
        socket.setEnabledCipherSuites(getEnabledCipherSuites());
        socket.setEnabledProtocols(getEnabledProtocols());
        socket.setNeedClientAuth(getNeedClientAuth());
        return socket;
    }

    @Override
    public int hashCode() {
        // Using 0 for a null host keeps hashCode consistent with equals.
        return 31 * super.hashCode() + (bindHost == null ? 0 : bindHost.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // The type check comes first so the cast below cannot fail; super.equals compares the
        // suites, protocols and client-auth setting.
        if (!(obj instanceof ServerSocketFactory) || !super.equals(obj)) {
            return false;
        }
        String other = ((ServerSocketFactory) obj).bindHost;
        return bindHost == null ? other == null : bindHost.equals(other);
    }
}

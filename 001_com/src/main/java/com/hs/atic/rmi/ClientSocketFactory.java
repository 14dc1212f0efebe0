/*
 * Supplies the client-side sockets for RMI connections, choosing per instance between an SSL
 * socket from the inherited factory and a plain TCP socket. The constructors set the SSL switch
 * and a timeout in milliseconds, which defaults to 1000, and createSocket branches on them for
 * every connection. equals and hashCode both include those two fields, so factories with different
 * settings are not treated as the same.
 */
package com.hs.atic.rmi;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.ssl.SSLSocket;
import javax.rmi.ssl.SslRMIClientSocketFactory;

public class ClientSocketFactory extends SslRMIClientSocketFactory {


    private static final long serialVersionUID = -2275404716409167116L;

    /**
     * Milliseconds, used as both the connect timeout and the read timeout, and only on the plain
     * socket path.
     */
    private int timeOutPeriod = 1000;

    private boolean rmiSsl = false;

    /**
     * 构造函数
     * @param rmiSsl
     * @param timeOut
     */
    public ClientSocketFactory(boolean rmiSsl, int timeOut) {
        super();
        this.rmiSsl = rmiSsl;
        timeOutPeriod = timeOut;
    }

    /**
     * 构造函数
     * @param timeOut
     */
    public ClientSocketFactory(int timeOut) {
        super();
        timeOutPeriod = timeOut;
    }

    /**
     * 构造函数
     * @param rmiSsl
     */
    public ClientSocketFactory(boolean rmiSsl) {
        super();
        this.rmiSsl = rmiSsl;
    }

    /**
     * 构造函数
     */
    public ClientSocketFactory() {
        super();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = null;
        try
        {
            // 是否开启加密
            if (rmiSsl) {
                socket = super.createSocket(host, port);
                // The SSL path limits the socket to the two listed cipher suites and to TLSv1.2,
                // and sets no timeout on it.
                if (socket instanceof SSLSocket) {
                    ((SSLSocket) socket)
                            .setEnabledCipherSuites(new String[] {
                                    "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                                    "TLS_RSA_WITH_AES_256_CBC_SHA256"});
                    ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});

                }
            } else {
                socket = new Socket();
                // The read timeout is set before connecting, so a value of 1000 bounds both the
                // connection attempt and each later blocking read to one second.
                socket.setSoTimeout(timeOutPeriod);
                SocketAddress socketAddress = new InetSocketAddress(host, port);
                socket.connect(socketAddress, timeOutPeriod);
            }

            return socket;
        }
        catch (RuntimeException e)
        {
            // Runtime errors are rethrown as IOException so callers see one checked type. One
            // example is the IllegalArgumentException that InetSocketAddress throws for a port
            // outside 0 to 65535.
            throw new IOException(e);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // 1231 and 1237 are the values that Boolean.hashCode gives for true and false.
        result = prime * result + (rmiSsl ? 1231 : 1237);
        result = prime * result + timeOutPeriod;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof ClientSocketFactory)) {
            return false;
        }
        ClientSocketFactory other = (ClientSocketFactory) obj;
        if (rmiSsl != other.rmiSsl) {
            return false;
        }
        if (timeOutPeriod != other.timeOutPeriod) {
            return false;
        }
        return true;
    }



}

/*
 * Stands in for: the state of a managed network security device (its name, model, version, boards,
 * disk, interfaces with their traffic counters, VPN instances, log hosts and stored settings). The
 * stand-in's SNMP agent, command line and REST interfaces all answer from this one object.
 */
package com.hs.atic.stubs.device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceState {

    /** A device holds at most this many log hosts; one more is refused. */
    public static final int MAX_LOG_HOSTS = 8;

    /** One board: its slot, kind (SPU, MPU, LPU), CPU count and work mode (clean or detect). */
    public static final class Board {
        final int slot;
        final String kind;
        final int cpus;
        final String mode;

        Board(int slot, String kind, int cpus, String mode) {
            this.slot = slot;
            this.kind = kind;
            this.cpus = cpus;
            this.mode = mode;
        }
    }

    /** One interface; its counters grow with time at its own rate. */
    public static final class Iface {
        final int index;
        final String name;
        final int type;
        final long speed;
        final long octetsPerSecond;

        Iface(int index, String name, int type, long speed, long octetsPerSecond) {
            this.index = index;
            this.name = name;
            this.type = type;
            this.speed = speed;
            this.octetsPerSecond = octetsPerSecond;
        }

        long octets(long millis) {
            return octetsPerSecond * millis / 1000L;
        }

        long packets(long millis) {
            return octets(millis) / 512L;
        }
    }

    private final long startMillis = System.currentTimeMillis();

    private final String sysName = "DEVICE-1";

    private String model = "DEV8000";

    private final String version = "V500R001C00SPC100";

    private final String sysObjectId = "1.3.6.1.4.1.2011.2.321.1.185";

    private String nfaModel = "NFA100";

    private String user = "admin";

    private String password = "Admin@123";

    private int loginMode = 1;

    private final String deviceType = "ADD";

    private String readCommunity = "public";

    private String apiKey = "ApiKey@123";

    private final List<Board> boards = new ArrayList<Board>();

    private final List<Iface> ifaces = new ArrayList<Iface>();

    private final List<String> vpns = new ArrayList<String>();

    private final List<String> logHosts = new ArrayList<String>();

    /** Configuration lines given on the command line, in the order given. */
    private final List<String> config = new ArrayList<String>();

    /** The fixed disk: its size and the part used, in bytes. */
    private final long diskBytes = 1024L * 1024L * 1024L;

    private final long diskUsedBytes = diskBytes / 4;

    /** Settings stored through the REST interfaces, by name. */
    private final Map<String, String> settings = new LinkedHashMap<String, String>();

    public DeviceState() {
        boards.add(new Board(1, "MPU", 1, "-"));
        boards.add(new Board(3, "SPU", 2, "clean"));
        boards.add(new Board(4, "SPU", 2, "detect"));
        boards.add(new Board(5, "LPU", 1, "-"));
        for (int i = 0; i < 24; i++) {
            ifaces.add(new Iface(i + 1, "GigabitEthernet1/0/" + i, 6, 1000000000L, 1000L * (i + 1)));
        }
        ifaces.add(new Iface(25, "Eth-Trunk1", 161, 2000000000L, 5000L));
        ifaces.add(new Iface(26, "NULL0", 1, 0L, 0L));
        vpns.add("vpn-a");
        vpns.add("vpn-b");
    }

    public synchronized long upMillis() {
        return System.currentTimeMillis() - startMillis;
    }

    public synchronized List<Board> boards() {
        return new ArrayList<Board>(boards);
    }

    public synchronized List<Iface> ifaces() {
        return new ArrayList<Iface>(ifaces);
    }

    public synchronized List<String> vpns() {
        return new ArrayList<String>(vpns);
    }

    public synchronized List<String> logHosts() {
        return new ArrayList<String>(logHosts);
    }

    /** Adds a log host; false when the list is full. A host already there is kept once. */
    public synchronized boolean addLogHost(String host) {
        if (logHosts.contains(host)) {
            return true;
        }
        if (logHosts.size() >= MAX_LOG_HOSTS) {
            return false;
        }
        logHosts.add(host);
        return true;
    }

    public synchronized boolean removeLogHost(String host) {
        return logHosts.remove(host);
    }

    public synchronized List<String> config() {
        return new ArrayList<String>(config);
    }

    /** Stores a configuration line; the same line is kept once. */
    public synchronized void addConfig(String line) {
        if (!config.contains(line)) {
            config.add(line);
        }
    }

    /** Removes the stored lines that start with the given text; returns how many went. */
    public synchronized int removeConfig(String prefix) {
        int before = config.size();
        List<String> kept = new ArrayList<String>();
        for (String line : config) {
            if (!line.startsWith(prefix)) {
                kept.add(line);
            }
        }
        config.clear();
        config.addAll(kept);
        return before - config.size();
    }

    public synchronized Map<String, String> settings() {
        return new LinkedHashMap<String, String>(settings);
    }

    public synchronized void putSetting(String name, String value) {
        settings.put(name, value);
    }

    public synchronized void removeSetting(String name) {
        settings.remove(name);
    }

    public synchronized void clearSettings() {
        settings.clear();
    }

    public synchronized String getSysName() {
        return sysName;
    }

    public synchronized String getModel() {
        return model;
    }

    public synchronized void setModel(String model) {
        this.model = model;
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized String getSysObjectId() {
        return sysObjectId;
    }

    public synchronized String getNfaModel() {
        return nfaModel;
    }

    public synchronized void setNfaModel(String nfaModel) {
        this.nfaModel = nfaModel;
    }

    public synchronized String getUser() {
        return user;
    }

    public synchronized void setUser(String user) {
        this.user = user;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
    }

    /** 0: straight to the prompt; 1: user name and password; 2: password only. */
    public synchronized int getLoginMode() {
        return loginMode;
    }

    public synchronized void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    /** ADD (defence) or CDD (detection). */
    public synchronized String getDeviceType() {
        return deviceType;
    }

    public synchronized String getReadCommunity() {
        return readCommunity;
    }

    public synchronized void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public synchronized String getApiKey() {
        return apiKey;
    }

    public synchronized void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public long getDiskBytes() {
        return diskBytes;
    }

    public long getDiskUsedBytes() {
        return diskUsedBytes;
    }
}

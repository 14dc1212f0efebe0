/*
 * Keeps a map of device polls that message subscribers change and a background thread walks. The
 * message center, data explorer and resource service must be set before start. Start subscribes
 * wrapped listeners, loads the stored devices and then loops: each round gives every idle poll a
 * ping task on the thread pool, and the task reports the result through its poll. The offline and
 * online messages that result come back through setStatus to the resource service. The polls,
 * pending pings and subscribers are shared by these threads; stop undoes start.
 */
package com.hs.lego.core.mediation.nepoll;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.service.IDataExplore;
import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.comm.internal.jms.IMessageSubscriber;
import com.hs.lego.comm.internal.jms.MessageCenter;
import com.hs.lego.comm.internal.jms.MessageTopic;
import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.startup.StartupTask;
import com.hs.lego.core.base.thread.RunnableTask;
import com.hs.lego.core.base.thread.ThreadPoolManager;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.resource.sdk.service.IResourceService;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;

/**
 * Holds one ping poll per device and pings every device once a period, each ping a one-shot task
 * of ThreadPoolManager; the result goes to the poll, which tells the message center when the
 * device goes offline or comes back. At start it loads the managed devices (InitPollThread) and
 * subscribes to the resource add, update and delete messages, whose bodies map moIds to managed
 * objects, and to its own offline and online messages, whose bodies map moIds to the status it
 * stores on the managed object.
 */
public final class PollPlugin implements StartupTask {

    /** Resource messages on the COMMAND topic, with a Map of moId to ManagedObject as body. */
    public static final long COMMAND_RES_ADD = 114L;
    public static final long COMMAND_RES_UPDATE = 115L;
    public static final long COMMAND_RES_DEL = 116L;

    /** The poll's messages on the COMMAND topic, with a Map of moId to status as body. */
    public static final long COMMAND_MO_OFFLINE = 109L;
    public static final long COMMAND_MO_ONLINE = 110L;

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * The only instance, since the constructor is private, so every subscriber and setter reaches
     * the same maps.
     */
    private static final PollPlugin INSTANCE = new PollPlugin();

    /**
     * Polls by moId, changed by the subscribers while the poll thread walks it, hence a concurrent
     * map.
     */
    private final ConcurrentMap<Long, PingPoll> polls = new ConcurrentHashMap<Long, PingPoll>();

    /** The ping task of each device still waiting or running, so that pings of one device never pile up. */
    private final ConcurrentMap<Long, Future<?>> pings = new ConcurrentHashMap<Long, Future<?>>();

    /**
     * Each code's wrapped subscriber, kept so that stop can unsubscribe the same object; a plain
     * map, touched only from the synchronized start and stop.
     */
    private final Map<Long, IMessageSubscriber> subscribers = new HashMap<Long, IMessageSubscriber>();

    /**
     * Must be set before start, which subscribes through it, and must still be set at stop.
     */
    private MessageCenter mc;

    private IDataExplore dataExplore;

    private IResourceService resourceService;

    /**
     * Defaults: one round a minute (60000 ms), and three seconds (3000 ms) for each ping.
     */
    private long period = 60000L;

    private int timeout = 3000;

    /**
     * Non-null while started; start and stop test it so each acts once per cycle, and stop's
     * clearing lets a later start begin again.
     */
    private Thread pollThread;

    private PollPlugin() {
    }

    public static PollPlugin getInstance() {
        return INSTANCE;
    }

    public IMessageCenter getMc() {
        return mc;
    }

    public void setMc(MessageCenter mc) {
        this.mc = mc;
    }

    public void setDataExplore(IDataExplore dataExplore) {
        this.dataExplore = dataExplore;
    }

    public void setResourceService(IResourceService resourceService) {
        this.resourceService = resourceService;
    }

    /** Milliseconds from the start of one ping round to the next. */
    public void setPeriod(long period) {
        this.period = period;
    }

    /** Milliseconds a ping waits for an answer. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** A device already polled keeps its poll, and with it its online state. */
    public void addPingPoll(PingPoll poll) {
        // putIfAbsent returns null only when no poll had this moId, so a duplicate add changes and
        // logs nothing.
        if (null == polls.putIfAbsent(poll.getMoId(), poll)) {
            LOGGER.info("add ping poll, " + poll);
        }
    }

    /**
     * A device whose address is unchanged keeps its poll, and with it its online state, so that the
     * update that stores a status the poll found does not make it send that status again.
     */
    public void updatePingPoll(PingPoll poll) {
        PingPoll old = polls.get(poll.getMoId());
        if (null != old && old.getMoIP().equals(poll.getMoIP())) {
            old.setMoName(poll.getMoName());
            return;
        }
        polls.put(poll.getMoId(), poll);
        LOGGER.info("update ping poll, " + poll);
    }

    public void removePingPoll(long moId) {
        // A ping already handed out still runs for the removed poll; the next round's retainAll
        // drops its Future.
        if (null != polls.remove(moId)) {
            LOGGER.info("remove ping poll, moId: " + moId);
        }
    }

    /**
     * Subscribes the three resource subscribers and the status one and starts the poll thread,
     * which runs InitPollThread and then the ping rounds. A second start does nothing.
     */
    @Override
    public synchronized void start() {
        if (null != pollThread) {
            return;
        }
        // Each start makes fresh subscriber objects, adapted to ResourceListener by method
        // references, before the poll thread begins.
        subscribe(COMMAND_RES_ADD, new NeAddSubscriber()::onMessage);
        subscribe(COMMAND_RES_UPDATE, new NeUpdateSubscriber()::onMessage);
        subscribe(COMMAND_RES_DEL, new NeDeleteSubscriber()::onMessage);
        subscribe(COMMAND_MO_OFFLINE, this::setStatus);
        subscribe(COMMAND_MO_ONLINE, this::setStatus);

        // Built on the calling thread with the current dataExplore, so setDataExplore must come
        // first.
        final InitPollThread init = new InitPollThread(dataExplore);
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored devices are loaded first, so that the first round pings them.
                try {
                    init.run();
                } catch (RuntimeException e) {
                    LOGGER.error("load the devices to poll failed", e);
                }
                try {
                    // stop's interrupt ends the loop here when it lands during a round, or through
                    // the InterruptedException when it lands in sleep.
                    while (!Thread.currentThread().isInterrupted()) {
                        pingRound();
                        Thread.sleep(period);
                    }
                } catch (InterruptedException e) {
                    LOGGER.info("ping poll stopped");
                }
            }
        }, "PollPlugin");
        pollThread.setDaemon(true);
        pollThread.start();
    }

    /** Stops the ping rounds, drops the subscriptions and the polls. */
    @Override
    public synchronized void stop() {
        if (null == pollThread) {
            return;
        }
        pollThread.interrupt();
        pollThread = null;
        for (Map.Entry<Long, IMessageSubscriber> subscriber : subscribers.entrySet()) {
            mc.unsubscribe(subscriber.getKey(), subscriber.getValue());
        }
        subscribers.clear();
        // The polls are dropped and reloaded by InitPollThread on the next start; running ping
        // tasks are not cancelled, only forgotten.
        polls.clear();
        pings.clear();
    }

    private <V> void subscribe(long cmdcode, final ResourceListener<V> listener) {
        IMessageSubscriber subscriber = new IMessageSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(MessageUnit message) {
                // The same codes also carry the device forms for the collector, on the DATA topic.
                if (MessageTopic.COMMAND == message.getMt()
                        && (null == message.getObj() || message.getObj() instanceof Map)) {
                    // The cast is unchecked: the values are taken to be V, as each code's body
                    // gives them; a null body reaches the listener as null.
                    listener.onMessage((Map<Long, V>) message.getObj());
                }
            }
        };
        subscribers.put(cmdcode, subscriber);
        mc.subscribe(cmdcode, subscriber);
    }

    /** Stores on each managed object the status the poll found, unless it has it already. */
    private void setStatus(Map<Long, Integer> msgObj) {
        // Each moId is looked up afresh. An unknown moId is skipped, and an equal status skips the
        // update, so repeated online messages write nothing.
        for (Map.Entry<Long, Integer> status : msgObj.entrySet()) {
            ManagedObject mo = resourceService.getMoByMoId(status.getKey(), false);
            if (null != mo && !status.getValue().equals(mo.getStatus())) {
                mo.setStatus(status.getValue());
                resourceService.updateMo(mo);
            }
        }
    }

    /** The message that tells the subscribers that a managed object was added, changed or deleted. */
    public static MessageUnit resourceMessage(long cmdcode, ManagedObject mo, Object source) {
        // Builds the one-entry body on the COMMAND topic that subscribe's filter accepts; the
        // source's class name becomes the source app name.
        Map<Long, ManagedObject> body = new HashMap<Long, ManagedObject>();
        body.put(mo.getMoId(), mo);
        MessageUnit mu = new MessageUnit();
        mu.setCmdcode(cmdcode);
        mu.setObj(body);
        mu.setMt(MessageTopic.COMMAND);
        mu.setSourceAppName(source.getClass().getName());
        return mu;
    }

    /** Hands every poll whose last ping has ended a new ping task. */
    private void pingRound() {
        // A poll whose previous ping is still queued or running is skipped, so a slow device gets
        // at most one ping at a time, even when pings outlast the period.
        for (final PingPoll poll : polls.values()) {
            Future<?> last = pings.get(poll.getMoId());
            if (null != last && !last.isDone()) {
                continue;
            }
            Future<?> ping = ThreadPoolManager.addTask(new RunnableTask(false) {
                @Override
                protected void runTask() {
                    ping(poll);
                }
            }, false);
            // A null Future means no task was taken; nothing is recorded, and the next round tries
            // again.
            if (null != ping) {
                pings.put(poll.getMoId(), ping);
            }
        }
        // Keeps pings to the moIds still polled, so removed devices do not pile up Futures.
        pings.keySet().retainAll(polls.keySet());
    }

    private void ping(PingPoll poll) {
        boolean reachable;
        try {
            // getByName may resolve a host name, and isReachable waits up to timeout ms; any
            // IOException, such as an unknown host, counts as unreachable.
            reachable = InetAddress.getByName(poll.getMoIP()).isReachable(timeout);
        } catch (IOException e) {
            LOGGER.debug("ping " + poll.getMoIP() + " failed: " + e.getMessage());
            reachable = false;
        }
        try {
            if (reachable) {
                poll.sendOnLineMsg();
            } else {
                poll.sendOffLineMsg();
            }
        } catch (RuntimeException e) {
            LOGGER.error("send the ping result failed, " + poll, e);
        }
    }

    /** The onMessage of a subscriber, given the message body. */
    private interface ResourceListener<V> {
        void onMessage(Map<Long, V> msgObj);
    }
}

/*
 * Subscribers are kept per command code in a concurrent map of copy-on-write lists. subscribe,
 * unsubscribe and sendMessage may therefore run from different threads without locking.
 */
package com.hs.lego.comm.internal.jms;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process message delivery: a message goes, in the sender's thread, to every subscriber of
 * its command code, in the order they subscribed. A subscriber's failure is logged and does not
 * keep the message from the others.
 */
public class MessageCenter implements IMessageCenter {

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    private final ConcurrentMap<Long, List<IMessageSubscriber>> subscribers =
            new ConcurrentHashMap<Long, List<IMessageSubscriber>>();

    public void subscribe(long cmdcode, IMessageSubscriber subscriber) {
        List<IMessageSubscriber> list = subscribers.get(cmdcode);
        if (list == null) {
            List<IMessageSubscriber> created = new CopyOnWriteArrayList<IMessageSubscriber>();
            // putIfAbsent settles a race between two first subscribers of a code: the loser adopts
            // the winner's list, so neither registration is lost.
            list = subscribers.putIfAbsent(cmdcode, created);
            if (list == null) {
                list = created;
            }
        }
        // Adding the same subscriber twice makes it receive each message twice.
        list.add(subscriber);
    }

    public void unsubscribe(long cmdcode, IMessageSubscriber subscriber) {
        List<IMessageSubscriber> list = subscribers.get(cmdcode);
        if (list != null) {
            // remove drops one occurrence. An emptied list stays in the map, so sendMessage then
            // finds no one and does not log.
            list.remove(subscriber);
        }
    }

    @Override
    public void sendMessage(MessageUnit message) {
        List<IMessageSubscriber> list = subscribers.get(message.getCmdcode());
        if (list == null) {
            LOG.debug("no subscriber of command " + message.getCmdcode());
            return;
        }
        // The loop iterates a snapshot, so a subscriber added or removed during delivery takes
        // effect from the next message.
        for (IMessageSubscriber subscriber : list) {
            try {
                subscriber.onMessage(message);
            } catch (RuntimeException e) {
                LOG.error("subscriber of command " + message.getCmdcode() + " failed", e);
            }
        }
    }
}

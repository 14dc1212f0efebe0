package com.hs.lego.comm.internal.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.secne.service.impl.ClusterServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The cluster service announces its devices through the message center, which hands the message
 * to the subscribers of its command code only, each in turn even when one fails.
 */
public class MessageCenterTest extends DbTestSupport {

    @Test
    public void aMessageReachesEverySubscriberOfItsCodeDespiteAFailingOne() {
        MessageCenter center = bean("messageCenter", MessageCenter.class);
        ClusterServiceImpl clusterService = bean("clusterService", ClusterServiceImpl.class);
        clusterService.setMessageCenter(center);
        List<MessageUnit> deleted = new ArrayList<MessageUnit>();
        List<MessageUnit> other = new ArrayList<MessageUnit>();
        IMessageSubscriber failing = message -> {
            throw new IllegalStateException("subscriber fault");
        };
        IMessageSubscriber collecting = deleted::add;
        IMessageSubscriber elsewhere = other::add;
        center.subscribe(116L, failing);
        center.subscribe(116L, collecting);
        center.subscribe(117L, elsewhere);
        try {
            rollback(() -> clusterService.saveCluster(BASE_ID, Collections.singletonList(BASE_ID + 1), null,
                    Boolean.FALSE));
        } finally {
            center.unsubscribe(116L, failing);
            center.unsubscribe(116L, collecting);
            center.unsubscribe(117L, elsewhere);
        }
        assertEquals(1, deleted.size());
        assertEquals(ClusterServiceImpl.class.getName(), deleted.get(0).getSourceAppName());
        assertTrue(other.isEmpty());
    }
}

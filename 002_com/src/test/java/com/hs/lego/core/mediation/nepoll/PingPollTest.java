/*
 * Tests PingPoll's messages by swapping PollPlugin's message center for one that records what is
 * sent, and restores the running center after each test. Each sent message is recorded as command
 * code, payload and message type. 110 carries the online status 0 and 109 the offline status -1,
 * keyed by the device id. The tests show that a poll sends its first result and then only changes,
 * and that a failed send is retried with the next result.
 */
package com.hs.lego.core.mediation.nepoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hs.lego.comm.internal.jms.MessageCenter;
import com.hs.lego.comm.internal.jms.MessageUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PingPollTest {

    private final List<String> sent = new ArrayList<String>();

    /**
     * Captured when the test instance is built, before any test swaps it, so restoreMessageCenter
     * can put it back.
     */
    private final MessageCenter running = (MessageCenter) PollPlugin.getInstance().getMc();

    @After
    public void restoreMessageCenter() {
        PollPlugin.getInstance().setMc(running);
    }

    private MessageCenter recordingCenter() {
        MessageCenter mc = new MessageCenter();
        for (long code : new long[] {109L, 110L}) {
            // The subscriptions on 109 and 110 turn each sent message into a string in sent.
            mc.subscribe(code, m -> sent.add(m.getCmdcode() + " " + m.getObj() + " " + m.getMt()));
        }
        return mc;
    }

    @Test
    public void sendsTheFirstResultThenOnlyChanges() {
        PollPlugin.getInstance().setMc(recordingCenter());
        PingPoll poll = new PingPoll(7L, "127.0.0.1", "dev7");
        poll.sendOnLineMsg();
        // Repeating the same status sends nothing, so the five calls on dev7 give three messages;
        // dev8's first result is sent on its own.
        poll.sendOnLineMsg();
        poll.sendOffLineMsg();
        poll.sendOffLineMsg();
        poll.sendOnLineMsg();
        new PingPoll(8L, "127.0.0.1", "dev8").sendOffLineMsg();
        assertEquals(Arrays.asList("110 {7=0} COMMAND", "109 {7=-1} COMMAND", "110 {7=0} COMMAND",
                "109 {8=-1} COMMAND"), sent);
    }

    @Test
    public void aFailedSendIsSentAgainWithTheNextResult() {
        final boolean[] fail = {true};
        final MessageCenter recorder = recordingCenter();
        PollPlugin.getInstance().setMc(new MessageCenter() {
            @Override
            public void sendMessage(MessageUnit message) {
                if (fail[0]) {
                    throw new IllegalStateException("down");
                }
                recorder.sendMessage(message);
            }
        });
        PingPoll offline = new PingPoll(9L, "127.0.0.1", "dev9");
        // The offline poll's failed first send does not reach the caller, while the online poll's
        // does, as the try block below expects.
        offline.sendOffLineMsg();
        PingPoll online = new PingPoll(10L, "127.0.0.1", "dev10");
        try {
            online.sendOnLineMsg();
            fail("the first online message's failure reaches the caller");
        } catch (IllegalStateException expected) {
            assertEquals(Collections.emptyList(), sent);
        }
        fail[0] = false;
        // Both polls repeat their last status, yet each is sent, because its earlier send failed;
        // the failed sends left nothing in sent.
        offline.sendOffLineMsg();
        online.sendOnLineMsg();
        assertEquals(Arrays.asList("109 {9=-1} COMMAND", "110 {10=0} COMMAND"), sent);
    }
}

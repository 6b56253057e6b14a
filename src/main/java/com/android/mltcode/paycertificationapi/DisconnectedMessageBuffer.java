/*
 * Queues publish packets, each paired with an exception, in a list capped by the buffer options,
 * and replays them when run. Every list access locks the shared lock object; addMessage enforces
 * the cap, while run drains from the head through the callback, which setCallback must supply
 * beforehand.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

public class DisconnectedMessageBuffer implements Runnable{
    public BufferOptions            config;
    public ArrayList               messages;
    /**
     * Guards messages; size, getMessage, removeMessage and addMessage all synchronize on it.
     */
    public Object                  lock = new Object();
    public MessageCallback            callback;

    public static final String      TAG  = "DisconnectedMessageBuffer";
    public static final Logger3 LOG  = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", TAG);

    public DisconnectedMessageBuffer(BufferOptions options) {
        config    = options;
        messages = new ArrayList();
    }

    /**
     * Returns how many messages are in the buffer
     * @return number of messages in the buffer
     */
    public int size() {
        synchronized (lock) {
            return messages.size();
        }
    }

    public PairHolder getMessage(int idx) {
        synchronized (lock) {
            return (PairHolder)messages.get(idx);
        }
    }

    public void setCallback(MessageCallback cb) {
        callback = cb;
    }

    public void removeMessage(int idx) {
        synchronized (lock) {
            messages.remove(idx);
        }
    }

    public void addMessage(MqttPacket message, MqttBaseException internalT) throws MqttException {
        PairHolder pair = new PairHolder(message, internalT);

        synchronized (lock) {
            // When the list already holds getBufferSize entries, it throws MqttException code
            // 32203 unless deleting the oldest is enabled, in which case index 0 is dropped first.
            // Example: cap 3 and full, so the head goes and the new pair is appended, leaving 3.
            if (messages.size() < config.getBufferSize()) {
                // add the message
                messages.add(pair);
            } else {
                if (!config.isDeleteOldestMessages()) {
                    throw new MqttException(32203);
                }
                // throw away the oldest message
                messages.remove(0);
                messages.add(pair);
            }
        }
    }

    @Override
    public void run()
    {
        LOG.fine(TAG,"run", "516");
        // Index 0 is removed only after a successful publish, so messages leave in insertion
        // order. On MqttException the loop stops with the failed message still at the head. A null
        // callback throws NullPointerException, which is not caught here.
        while (size()>0) {
            try{
                PairHolder pair = getMessage(0);
                callback.publishBufferedMessage(pair);
                removeMessage(0);
            } catch (MqttException ex) {
                LOG.warning(TAG,"run", "517");
                break;
            }
        }
    }
}

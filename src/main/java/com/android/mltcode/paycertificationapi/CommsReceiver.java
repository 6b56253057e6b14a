/*
 * Runs a background loop that reads MQTT wire messages from an input stream and passes each one
 * on. start3 launches one named thread under the lock, and run keeps reading while the running
 * flag is set, sending acks to the client state under their token's monitor and all other messages
 * to notifyReceivedMsg. An MqttException, or an IOException outside a disconnect, clears running
 * and asks ClientComms to shut the connection down. stop clears the flags and joins the thread,
 * while the receiving flag shows whether bytes were already buffered when the current read began.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.paho.client.mqttv3.MqttException;

public class CommsReceiver implements Runnable {
    public static final String className;
    public static Class ownerClass;
    public static final Logger3 logger;
    public boolean running = false;
    /**
     * Guards start3 and stop so the running flag and receiver thread change together and a second
     * start while running creates no new thread.
     */
    public Object lock = new Object();
    public ClientState messageHandler = null;
    public ClientComms clientComms = null;
    public MqttInputStream wireInput;
    public CommsTokenStore tokenStore = null;
    public Thread receiverThread = null;
    /**
     * Volatile so callers of isReceiving on other threads see the receiver thread's latest value
     * without taking the lock.
     */
    public volatile boolean receiving;

    static {
        Class cls = ownerClass;
        if (cls == null) {
            cls = CommsReceiver.class;
            ownerClass = CommsReceiver.class;
        }
        className = cls.getName();
        logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);
    }

    public CommsReceiver(ClientComms clientComms, ClientState clientState, CommsTokenStore commsTokenStore, InputStream inputStream) {
        this.wireInput = new MqttInputStream(clientState, inputStream);
        this.clientComms = clientComms;
        this.messageHandler = clientState;
        this.tokenStore = commsTokenStore;
        Logger3 logger3 = logger;
        // The logger is static, so the resource name set here is shared and the last receiver
        // constructed decides it.
        logger3.setResourceName(clientComms.getClient().getClientId());
    }

    public void start3(String str) {
        Logger3 logger3 = logger;
        String str2 = className;
        logger3.fine(str2, "start", "855");
        synchronized (this.lock) {
            if (!this.running) {
                this.running = true;
                Thread thread = new Thread(this, str);
                this.receiverThread = thread;
                thread.start();
            }
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isReceiving() {
        return this.receiving;
    }

    public void stop() {
        synchronized (this.lock) {
            logger.fine(className, "stop", "850");
            if (this.running) {
                this.running = false;
                this.receiving = false;
                // Joining from the receiver thread itself would wait forever, so that case skips
                // the join. An interrupt does not end the wait; it is restored afterwards.
                if (!Thread.currentThread().equals(this.receiverThread)) {
                    boolean interrupted = false;
                    while (this.receiverThread.isAlive()) {
                        try {
                            this.receiverThread.join();
                        } catch (InterruptedException unused) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        // Cleared outside the lock on every call, even when the receiver was not running, so a
        // later start3 always makes a fresh thread.
        this.receiverThread = null;
        logger.fine(className, "stop", "851");
    }

    @Override // java.lang.Runnable
    public void run() {
        MqttToken token = null;
        // Each pass handles one message; the loop ends once stop or an error path clears running.
        while (this.running && this.wireInput != null) {
            try {
                logger.fine(className, "run", "852");
                // True only if bytes were buffered before the read started, not for the whole
                // read.
                this.receiving = this.wireInput.available() > 0;
                MqttWireMessage message = this.wireInput.readMqttWireMessage();
                this.receiving = false;
                // Acks are matched to their pending token; other messages go to the client state.
                if (message instanceof MqttAck) {
                    token = this.tokenStore.getToken(message);
                    if (token == null) {
                        // An ack with no pending token raises an MqttException, which the first
                        // catch below turns into a connection shutdown.
                        throw new MqttException(6);
                    }
                    // Holding the token's monitor orders ack handling against any other code that
                    // synchronizes on the same token.
                    synchronized (token) {
                        this.messageHandler.notifyReceivedAck((MqttAck) message);
                    }
                } else {
                    this.messageHandler.notifyReceivedMsg(message);
                }
            } catch (MqttException e) {
                logger.fineWithException(className, "run", "856", null, e);
                this.running = false;
                // token keeps its value across passes, so it is the last ack's token, or null when
                // no ack has matched yet.
                this.clientComms.shutdownConnection(token, e);
            } catch (IOException e) {
                logger.fine(className, "run", "853");
                this.running = false;
                // An IOException during a disconnect only stops the loop; otherwise it is wrapped
                // in an MqttException and the connection is shut down.
                if (!this.clientComms.isDisconnecting()) {
                    this.clientComms.shutdownConnection(token, new MqttException(32109, e));
                }
            } finally {
                // Reset on every path, including failures, so isReceiving never stays true after a
                // read ends.
                this.receiving = false;
            }
        }
        logger.fine(className, "run", "854");
    }
}

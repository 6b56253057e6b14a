package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Worker that takes packets from the client state and writes them out until no packet is returned
 * or a write fails.
 */
public class MqttReceiver implements Runnable {
    public static final String CLASS_NAME = MqttReceiver.class.getName();
    public static final Logger log = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);

    public boolean running = false;
    public Object lock = new Object();    // Lock to ensure the running state
    public ClientState receiver = null;
    public ClientComms clientComms = null;
    public TokenStore tokenStore = null;
    public Thread receiverThread = null;
    public PacketOutputStream outputWriter;

    /**
     * Creates an MqttReceiver that writes the packets it takes to the supplied OutputStream.
     */
    public MqttReceiver(ClientComms clientComms, ClientState receiver, TokenStore tokenStore, OutputStream out) {
        outputWriter = new PacketOutputStream(receiver, out);
        this.clientComms = clientComms;
        this.receiver = receiver;
        this.tokenStore = tokenStore;
        log.setResourceName(clientComms.getClient().getClientId());
    }

    /**
     * Stops the worker thread. If called from the worker thread this will only
     * clear the flag. If called from a different thread it will clear the flag and wait
     * for the worker thread to end, waking the client state and joining for 100ms at a time.
     */
    public void stop() {
        // Joining while holding lock means start2 cannot start a new worker until the old one has
        // ended.
        synchronized (lock) {
            final String methodName = "stop";
            log.trace(CLASS_NAME,methodName,"800");
            if (running) {
                running = false;
                // A thread cannot join itself
                if (!Thread.currentThread().equals(receiverThread)) {
                    boolean interrupted = false;
                    // wakeUp lets a worker blocked in getNextPacket return and see the cleared
                    // flag; each join waits at most 100 ms, so the wake-up repeats if one was
                    // missed.
                    while (receiverThread.isAlive())  {
                        receiver.wakeUp();
                        try {
                            receiverThread.join(100L);
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            receiverThread = null;
            log.trace(CLASS_NAME,methodName,"801");
        }
    }

    /**
     * Starts up the worker thread.
     */
    public void start2(String threadName) {
        synchronized (lock) {
            if (!running) {
                running = true;
                receiverThread = new Thread(this, threadName);
                receiverThread.start();
            }
        }
    }

    /**
     * Any failure that is not an MqttException is wrapped as connection lost; the loop then stops
     * and the whole connection is shut down with that cause.
     */
    public final void handleRunException(WireMessage ex, Exception t) {
        final String methodName = "handleRunException";
        log.traceException(CLASS_NAME,methodName,"804",null,t);
        MqttException mex;
        if (!(t instanceof MqttException)) {
            mex = new MqttException(MqttException.REASON_CODE_CONNECTION_LOST, t);
        } else {
            mex = (MqttException)t;
        }
        running = false;
        clientComms.shutdownConnection(null, mex);
    }

    /**
     * Main processing method for the worker thread
     */
    @Override
    public void run() {
        WireMessage token = null;

        final String methodName = "run";
        while (running && (outputWriter != null)) {
            try {

                // Take the next packet from the client state
                token = receiver.getNextPacket();

                if (token != null) {
                    log.traceWithInserts(CLASS_NAME, methodName, "802", new Object[]{token.getKey(), token});
                    // Acks are written and flushed without a token lookup and without a sent
                    // notification.
                    if (token instanceof AckMessage) {
                        outputWriter.writePacket(token);
                        outputWriter.flush();
                    }
                    else {
                        // A packet with no stored token is dropped without being written.
                        Token sendToken = tokenStore.getToken(token);
                        if(sendToken!=null) {
                            // Locking the token keeps write, flush and sent notification together
                            // against other code that locks the same token.
                            synchronized ( sendToken ) {
                                outputWriter.writePacket(token);
                                try {
                                    outputWriter.flush();
                                } catch (IOException e) {
                                    // A failed flush is only tolerated for a disconnect packet
                                    if(!(token instanceof DisconnectMessage)) {
                                        throw e;
                                    }
                                }
                                // Reached only after a good flush, or after a failed flush of a
                                // disconnect packet.
                                receiver.notifySent(token);
                            }
                        }
                    }
                } else {
                    // No packet returned: stop the loop
                    log.trace(CLASS_NAME, methodName, "803");
                    running = false;
                }
            } catch (MqttException ex) {
                handleRunException(token, ex);
            } catch (Exception ex) {
                handleRunException(token, ex);
            }
        }
        log.trace(CLASS_NAME, methodName, "805");
    }
}

/*
 * Wraps one Socket.IO client connection, built from a Builder's URL and options, and turns socket
 * events into calls on a single Listener. connect must run before addListener or removeListener,
 * because both dereference socket directly. emit and isConnected tolerate a missing socket. Each
 * connect call drops the previous socket's handlers and connection before creating a new one.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Socket管理类
 */
public class SocketIoManager {
    public static final String EVENT_RECEIVED_MESSAGE = "received-message";
    public static final String TAG = "SocketIoManager";
    public Context context;
    public String url;
    public Socket socket;
    public IO.Options options;
    public Listener listener;
    /**
     * disconnect sets this to true, and connect sets it back to false even when connecting failed;
     * nothing in this class reads it.
     */
    public boolean closing = false;

    public SocketIoManager(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.options = builder.options;
        this.listener = builder.listener;
    }

    public void addListener(final String event, Emitter.Listener listener) {
        socket.on(event, listener);
    }

    public void removeListener(final String event, Emitter.Listener listener) {
        socket.off(event, listener);
    }

    public final void handleConnect(Object... args) {
        if (listener != null) {
            listener.onConnected();
        }
    }

    public final void handleDisconnect(Object... args) {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /**
     * Only an Exception in the first argument is reported; any other error payload is dropped.
     */
    public final void handleConnectError(Object... args) {
        if (listener != null && args.length > 0
                && args[0] instanceof Exception) {
            listener.onError((Exception) args[0]);
        }
    }

    public final void handleMessage(Object... args) {
        if (listener != null) {
            // Forwards the raw arguments under the fixed event name.
            listener.onMessage(EVENT_RECEIVED_MESSAGE, args);
        }
    }

    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    public void connect() {
        try {
            if (socket != null) {
                // off() with no arguments removes every handler, so callbacks from the old socket
                // no longer reach the listener.
                socket.off();
                socket.disconnect();
            }
            socket = IO.socket(url, options);
            socket.on(Socket.EVENT_CONNECT, this::handleConnect)    // 连接成功
                    .on(Socket.EVENT_DISCONNECT, this::handleDisconnect)  // 断开
                    .on(Socket.EVENT_CONNECT_ERROR, this::handleConnectError) // 连接错误
                    .on(EVENT_RECEIVED_MESSAGE, this::handleMessage);     // 收到消息
            // Connecting is asynchronous: success or failure arrives later through the handlers
            // registered above.
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e);
            }
        }
        // Runs after the catch block as well, so closing is reset even when socket creation threw.
        closing = false;
    }

    public void emit(String key, Object message) {
        // Messages sent while not connected are dropped, not queued.
        if (isConnected()) {
            socket.emit(key, message);
        }
    }

    public void disconnect() {
        closing = true;
        if (socket != null) {
            // The socket reference is kept, so a later connect call disconnects it again before
            // replacing it.
            socket.disconnect();
        }
    }

    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onError(Exception e);

        void onMessage(String event, Object... args);
    }

    public static class Builder {
        public Context context;
        public IO.Options options;
        public String url;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOptions(IO.Options options) {
            this.options = options;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public SocketIoManager build() {
            return new SocketIoManager(this);
        }
    }

}

/*
 * Keeps a BLE GATT link to one peripheral address and carries data over it. connect(true) sets
 * mKeepConnected and opens the GATT. The success callback marks the link connected, tells the
 * listener and posts service discovery. Discovery then queues the notification enable and the MTU
 * request on the BleMessenger. Those steps, write() and read() all become messages that the
 * messenger hands one at a time to execute(), and each GATT completion callback calls dequeue() so
 * the next one can start. Any drop runs onLinkDown(), which clears the queue, reports the change
 * and, while mKeepConnected holds, schedules mReconnect.
 */
package com.brinomex.baseble.connector;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mltcode.paycertificationapi.AppLogger;
import com.android.mltcode.paycertificationapi.BleGattListener;
import com.android.mltcode.paycertificationapi.MessageBase;
import com.android.mltcode.paycertificationapi.NotifyMessage2;
import com.valrevia.smable3.component.BleMessengerCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The GATT link to one peripheral: connects to mTargetAddress, finds the service, turns on
 * notifications of the notify characteristic, asks for a larger MTU, and then carries byte
 * chunks both ways. Operations go through a BleMessenger one at a time; what happens on the link
 * is reported to the BleGattListener. While a connection is wanted (connect(true)), a dropped
 * link is retried after RECONNECT_DELAY_MS.
 */
@SuppressLint("MissingPermission")
public abstract class AbsBleConnector implements BleMessengerCallback {

    /**
     * The standard Client Characteristic Configuration descriptor; execute() writes the enable or
     * disable value into it so the peer starts or stops sending notifications.
     */
    public static final String CCC_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Used both after a drop and when connectGatt() cannot start, for example with the adapter
     * off, so retries come at most this often.
     */
    public static final long RECONNECT_DELAY_MS = 5_000L;

    /**
     * Values of mConnectionState; STATE_CONNECTED is set only by the GATT success callback, so a
     * link that is still connecting counts as not connected for write() and isConnected().
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /**
     * getBluetoothAdapter() returns null while this is unset, so connectGatt() can then only
     * schedule retries.
     */
    protected Context mContext;

    /**
     * An empty or malformed address fails checkBluetoothAddress in connectGatt(), which then only
     * schedules a retry.
     */
    @NonNull
    private String mTargetAddress = "";

    /**
     * Set by connectGatt() and cleared by closeConnection() or the posted disconnect cleanup;
     * every GATT callback compares its gatt against this field to ignore events from an older
     * connection.
     */
    @Nullable
    private BluetoothGatt mBluetoothGatt;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Must stay below mHandler, because field initializers run in order and the messenger needs
     * the handler. This connector also serves as its retry and timeout callback, and execute()
     * serves as its executor.
     */
    private final BleMessenger mBleMessenger = new BleMessenger(mHandler, this, this::execute);

    @Nullable
    private BleGattListener mBleGattListener;

    /** The MTU asked for once the services are found. */
    private int mMtu = 512;

    /** Bytes one write may carry: the negotiated MTU less the 3-byte ATT header. */
    private int mMtuSize = 20;

    /**
     * True from connect(true) until closeConnection(true); every place that schedules mReconnect
     * checks it first.
     */
    private boolean mKeepConnected;

    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * Does nothing when the link is no longer wanted or a GATT already exists, so a late run after
     * a manual connect is harmless.
     */
    private final Runnable mReconnect = () -> {
        if (mKeepConnected && mBluetoothGatt == null) connectGatt();
    };

    /** The service that carries the protocol, and its two characteristics. */
    @NonNull
    public abstract String getServiceUuid();

    @NonNull
    public abstract String getNotifyUuid();

    @NonNull
    public abstract String getWriteUuid();

    @NonNull
    public String getTAG() {
        return getClass().getSimpleName();
    }

    @NonNull
    public String getLOG_HEADER() {
        // A fixed prefix that every log line of this class starts with.
        return "AbsBleConnector";
    }

    protected void setBleGattListener(@Nullable BleGattListener listener) {
        mBleGattListener = listener;
    }

    @NonNull
    public String getMTargetAddress() {
        return mTargetAddress;
    }

    public void setMTargetAddress(@NonNull String address) {
        mTargetAddress = address;
    }

    @Nullable
    public BluetoothGatt getMBluetoothGatt() {
        return mBluetoothGatt;
    }

    @NonNull
    public Handler getMHandler() {
        return mHandler;
    }

    @NonNull
    public BleMessenger getMBleMessenger() {
        return mBleMessenger;
    }

    public int getMMtu() {
        return mMtu;
    }

    /**
     * Takes effect only at the next service discovery, where onServicesDiscovered() queues an
     * MtuMessage with this value.
     */
    public void setMMtu(int mtu) {
        mMtu = mtu;
    }

    /**
     * Nothing here resets this on disconnect, so a new link writes with the last negotiated size
     * until its own onMtuChanged().
     */
    public int getMMtuSize() {
        return mMtuSize;
    }

    public boolean isConnected() {
        return mConnectionState == STATE_CONNECTED;
    }

    public int getMConnectionState() {
        return mConnectionState;
    }

    @Nullable
    protected BluetoothAdapter getBluetoothAdapter() {
        if (mContext == null) return null;
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * connect(true) keeps a link to mTargetAddress up, reconnecting after a drop; connect(false)
     * closes it and stops reconnecting.
     */
    public void connect(boolean connect) {
        AppLogger.INSTANCE.d(getLOG_HEADER() + " connect -> " + connect + ", " + mTargetAddress);
        if (connect) {
            mKeepConnected = true;
            // While a GATT exists, connecting or connected, connect(true) only sets the flag and
            // opens no second connection.
            if (mBluetoothGatt == null) connectGatt();
        } else {
            closeConnection(true);
        }
    }

    private void connectGatt() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // Any failed precondition leaves mBluetoothGatt null, so mReconnect will try again after
        // the delay.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mTargetAddress)) {
            AppLogger.INSTANCE.d(getLOG_HEADER() + " connectGatt -> not possible now, " + mTargetAddress);
            if (mKeepConnected) {
                // Removing before posting keeps at most one mReconnect pending.
                mHandler.removeCallbacks(mReconnect);
                mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
            }
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mTargetAddress);
        mConnectionState = STATE_CONNECTING;
        // autoConnect false asks for a direct attempt, and TRANSPORT_LE forces LE on dual-mode
        // devices.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Drops the link now. With stopReconnecting the connector stays down until connect(true);
     * otherwise it reconnects as after any drop.
     */
    public void closeConnection(boolean stopReconnecting) {
        // onServicesDiscovered() passes false, so a device without the service is retried after
        // the delay instead of given up.
        if (stopReconnecting) mKeepConnected = false;
        mHandler.removeCallbacks(mReconnect);
        BluetoothGatt gatt = mBluetoothGatt;
        // Cleared before disconnect() so the identity checks in the callbacks drop this gatt's
        // late events. The posted disconnect cleanup then returns early, and onLinkDown() runs
        // once.
        mBluetoothGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        // Runs even when no GATT existed, so connect(false) on an idle connector still clears the
        // queue and calls onLinkStateChanged(false).
        onLinkDown();
    }

    /** The link came up or went down; called before the listener hears of it. */
    protected void onLinkStateChanged(boolean connected) {
    }

    private void onLinkDown() {
        // Operations queued for the old link would fail or reach the wrong connection, so the
        // queue is emptied.
        mBleMessenger.reset();
        // The listener hears false only if it heard true, so a connect attempt that never
        // succeeded reports nothing to it; onLinkStateChanged(false) is still called.
        boolean wasConnected = mConnectionState == STATE_CONNECTED;
        mConnectionState = STATE_DISCONNECTED;
        onLinkStateChanged(false);
        if (wasConnected && mBleGattListener != null) mBleGattListener.onConnectionStateChange(false);
        if (mKeepConnected) {
            mHandler.removeCallbacks(mReconnect);
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
        }
    }

    /** Sends [data], cut into chunks of at most mMtuSize bytes, on the write characteristic. */
    protected boolean write(@NonNull byte[] data) {
        // Nothing is queued when not connected; the caller learns it from the false.
        if (mBluetoothGatt == null || mConnectionState != STATE_CONNECTED) return false;
        // With mMtuSize 20, 45 bytes become chunks of 20, 20 and 5 at offsets 0, 20 and 40. Empty
        // data queues nothing and still returns true.
        for (int offset = 0; offset < data.length; offset += mMtuSize) {
            int end = Math.min(data.length, offset + mMtuSize);
            byte[] chunk = new byte[end - offset];
            System.arraycopy(data, offset, chunk, 0, chunk.length);
            mBleMessenger.enqueue(new WriteDataMessage(getServiceUuid(), getWriteUuid(), chunk));
        }
        return true;
    }

    /** Reads a characteristic of the service once; the value comes to onCharacteristicRead. */
    protected void read(@NonNull String service, @NonNull String characteristic) {
        // Queued without any state check; if no GATT exists when it runs, execute() refuses it and
        // the messenger drops it.
        mBleMessenger.enqueue(new ReadDataMessage(service, characteristic));
    }

    @Nullable
    private BluetoothGattCharacteristic findCharacteristic(String service, String characteristic) {
        // Reading the field once means both lookups use the same gatt.
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) return null;
        // UUID.fromString throws IllegalArgumentException on a malformed string, so the abstract
        // UUID getters must return well-formed UUIDs.
        BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
        return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
    }

    /** Starts one operation; false when it cannot start, so the messenger drops it. */
    @SuppressWarnings("deprecation")
    private Boolean execute(MessageBase message) {
        // Called by the messenger on the handler thread; a false makes the messenger drop this
        // message and move on.
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) return false;
        if (message instanceof NotifyMessage2) {
            NotifyMessage2 notify = (NotifyMessage2) message;
            BluetoothGattCharacteristic characteristic = findCharacteristic(notify.getMService(), notify.getMCharacteristic());
            // setCharacteristicNotification only enables local delivery; the descriptor write
            // below is what tells the peer.
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, notify.getMEnabled())) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(CCC_DESCRIPTOR));
            if (descriptor == null) return false;
            byte[] value = notify.getMEnabled()
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            // From API 33 the write takes the value and returns a status code. Older versions
            // store the value on the shared descriptor object and return a boolean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        } else if (message instanceof MtuMessage) {
            // Completion arrives in onMtuChanged(), which dequeues.
            return gatt.requestMtu(((MtuMessage) message).getMMtu());
        } else if (message instanceof WriteDataMessage) {
            WriteDataMessage write = (WriteDataMessage) message;
            BluetoothGattCharacteristic characteristic = findCharacteristic(write.getMService(), write.getMCharacteristic());
            if (characteristic == null) return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeCharacteristic(characteristic, write.getMData(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS;
            }
            characteristic.setValue(write.getMData());
            return gatt.writeCharacteristic(characteristic);
        } else if (message instanceof ReadDataMessage) {
            ReadDataMessage read = (ReadDataMessage) message;
            BluetoothGattCharacteristic characteristic = findCharacteristic(read.getMService(), read.getMCharacteristic());
            return characteristic != null && gatt.readCharacteristic(characteristic);
        }
        // Any other message type is refused and so dropped.
        return false;
    }

    /**
     * After MAX_RETRIES timeouts the messenger calls this and drops the operation; here it is only
     * logged.
     */
    @Override
    public void onTimeout(@NonNull MessageBase message) {
        AppLogger.INSTANCE.d(getLOG_HEADER() + " onTimeout -> " + message);
    }

    @Override
    public void onRetry() {
        AppLogger.INSTANCE.d(getLOG_HEADER() + " onRetry");
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            AppLogger.INSTANCE.d(getLOG_HEADER() + " onConnectionStateChange -> status=" + statusToString(status)
                + ", newState=" + connectionStateToString(newState));
            if (gatt != mBluetoothGatt) return;
            // A connected state with a failing status matches neither branch and changes nothing
            // here.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                mHandler.removeCallbacks(mReconnect);
                onLinkStateChanged(true);
                if (mBleGattListener != null) mBleGattListener.onConnectionStateChange(true);
                // Discovery runs on the main thread, and only if this gatt is still current when
                // the post runs.
                mHandler.post(() -> {
                    if (gatt == mBluetoothGatt) gatt.discoverServices();
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Posted so the cleanup runs on the main thread; if closeConnection() already
                // cleared the field, the check makes this a no-op.
                mHandler.post(() -> {
                    if (gatt != mBluetoothGatt) return;
                    mBluetoothGatt = null;
                    gatt.close();
                    onLinkDown();
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBluetoothGatt) return;
            if (status != BluetoothGatt.GATT_SUCCESS || gatt.getService(UUID.fromString(getServiceUuid())) == null) {
                AppLogger.INSTANCE.d(getLOG_HEADER() + " onServicesDiscovered -> service missing, status=" + status);
                // Keeps mKeepConnected as it is, so a wanted link is retried after
                // RECONNECT_DELAY_MS.
                closeConnection(false);
                return;
            }
            // The messenger runs messages in queue order, so notifications are enabled before the
            // MTU request is sent.
            mBleMessenger.enqueue(new NotifyMessage2(getServiceUuid(), getNotifyUuid(), true));
            mBleMessenger.enqueue(new MtuMessage(mMtu));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt != mBluetoothGatt) return;
            // Dequeues whatever the status, so a failed descriptor write does not stall the queue.
            mBleMessenger.dequeue();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (gatt != mBluetoothGatt) return;
            // For example, an MTU of 512 gives 509 bytes per write chunk; on failure the previous
            // size stays.
            if (status == BluetoothGatt.GATT_SUCCESS) mMtuSize = mtu - 3;
            AppLogger.INSTANCE.d(getLOG_HEADER() + " onMtuChanged -> mtu=" + mtu + ", status=" + status);
            mBleMessenger.dequeue();
            // The listener is told after every MTU answer, failures included.
            if (mBleGattListener != null) mBleGattListener.onMtuChanged();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (gatt != mBluetoothGatt) return;
            // The deprecated getValue gives the value last set on this characteristic object; null
            // is passed on as an empty array.
            byte[] value = characteristic.getValue();
            mBleMessenger.dequeue();
            if (mBleGattListener != null) {
                mBleGattListener.onCharacteristicWrite(characteristic.getUuid().toString(), value == null ? new byte[0] : value);
            }
        }

        @Override
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic,
                                         @NonNull byte[] value, int status) {
            if (gatt != mBluetoothGatt) return;
            // The read completes the current operation whatever its status.
            mBleMessenger.dequeue();
            if (mBleGattListener != null) {
                mBleGattListener.onCharacteristicRead(characteristic.getUuid().toString(), value,
                    new String(value, StandardCharsets.UTF_8));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            // Forwards the older callback form to the array form, so both share the stale-gatt
            // check and the dequeue.
            onCharacteristicRead(gatt, characteristic, value == null ? new byte[0] : value, status);
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic,
                                            @NonNull byte[] value) {
            if (gatt != mBluetoothGatt) return;
            // Notifications are not queued operations, so they do not dequeue.
            if (mBleGattListener != null) mBleGattListener.onCharacteristicChanged(value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Same forwarding as for reads; a null value becomes an empty array.
            onCharacteristicChanged(gatt, characteristic, value == null ? new byte[0] : value);
        }
    };

    /** The adapter state of ACTION_STATE_CHANGED as a name, for logs. */
    @NonNull
    public static String stateToString(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF: return "STATE_OFF";
            case BluetoothAdapter.STATE_TURNING_ON: return "STATE_TURNING_ON";
            case BluetoothAdapter.STATE_ON: return "STATE_ON";
            case BluetoothAdapter.STATE_TURNING_OFF: return "STATE_TURNING_OFF";
            // Unknown codes keep their raw number in the text.
            default: return "STATE_UNKNOWN(" + state + ")";
        }
    }

    /** A GATT status as a name, for logs. */
    @NonNull
    public static String statusToString(int status) {
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS: return "GATT_SUCCESS";
            case BluetoothGatt.GATT_READ_NOT_PERMITTED: return "GATT_READ_NOT_PERMITTED";
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED: return "GATT_WRITE_NOT_PERMITTED";
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION: return "GATT_INSUFFICIENT_AUTHENTICATION";
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED: return "GATT_REQUEST_NOT_SUPPORTED";
            case BluetoothGatt.GATT_INVALID_OFFSET: return "GATT_INVALID_OFFSET";
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH: return "GATT_INVALID_ATTRIBUTE_LENGTH";
            case BluetoothGatt.GATT_CONNECTION_CONGESTED: return "GATT_CONNECTION_CONGESTED";
            case BluetoothGatt.GATT_FAILURE: return "GATT_FAILURE";
            // Statuses not listed here print as their number.
            default: return "GATT_STATUS(" + status + ")";
        }
    }

    /** A BluetoothProfile connection state as a name, for logs. */
    @NonNull
    public static String connectionStateToString(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED: return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING: return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED: return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING: return "STATE_DISCONNECTING";
            // Unknown states keep their raw number in the text.
            default: return "STATE(" + state + ")";
        }
    }
}

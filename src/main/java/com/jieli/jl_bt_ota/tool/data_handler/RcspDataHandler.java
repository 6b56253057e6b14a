/*
 * Queues outgoing RCSP commands and incoming Bluetooth bytes onto one worker HandlerThread, so
 * sending, timeout checks and response matching run one after another. A send is written through
 * the IBtProxy; if it expects a reply, it is cached and queued and a delayed TimeOutCheck message
 * is scheduled. Received bytes are parsed into packets. Device-initiated commands go to the
 * listener, and responses are matched to queued sends by opcode, sequence number and device.
 * sendQueue, commandCache and lastCommand are the shared state; results and errors reach callbacks
 * on the main thread, and release() ends all of it.
 */
package com.jieli.jl_bt_ota.tool.data_handler;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jieli.jl_bt_ota.interfaces.CommandCallback;
import com.jieli.jl_bt_ota.interfaces.bt.IBtProxy;
import com.jieli.jl_bt_ota.interfaces.command.OnDataHandlerListener;
import com.jieli.jl_bt_ota.model.OTAError;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.BasePacket;
import com.jieli.jl_bt_ota.model.base.BaseParameter;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_ota.model.base.CommonResponse;
import com.jieli.jl_bt_ota.model.data.ReceivedDataInfo;
import com.jieli.jl_bt_ota.model.data.SendDataInfo;
import com.jieli.jl_bt_ota.tool.ParseHelper;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.CommonUtil;
import com.jieli.jl_bt_ota.util.JL_Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责解析发送消息与接收消息
 */
public class RcspDataHandler implements IDataHandler {
    private final String logTag = RcspDataHandler.class.getSimpleName();
    private final IBtProxy btProxy;
    /**
     * Sends still waiting for a reply; entries leave on a matched response, a final timeout or a
     * write failure.
     */
    private final CopyOnWriteArrayList<SendDataInfo<?>> sendQueue = new CopyOnWriteArrayList<>();
    /**
     * Holds sent commands by device, opcode and sequence number, so a response packet can be
     * parsed into the command that asked for it.
     */
    private final CommandCache commandCache;
    private final HandlerThread handlerThread = new HandlerThread("RcspDataHandler");
    private final Handler workHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RcspParser parser;
    private final OnDataHandlerListener listener;
    /**
     * Last device-initiated command forwarded, used only to drop an identical command that follows
     * straight after it.
     */
    private CommandBase<?, ?> lastCommand;

    /**
     * btProxy is required, but listener may be null, since every use of it is null-checked; the
     * worker thread starts here and lives until release().
     */
    public RcspDataHandler(IBtProxy btProxy, OnDataHandlerListener listener) {
        this.btProxy = CommonUtil.checkNotNull(btProxy, "IBtProxy can not be null.");
        this.listener = listener;
        this.commandCache = new CommandCache();
        this.parser = new RcspParser();
        handlerThread.start();
        // Messages are routed to runMessageTask, so a Runnable placed in Message.obj (a
        // TimeOutCheck) runs on this thread.
        workHandler = new Handler(handlerThread.getLooper(), RcspDataHandler::runMessageTask);
        JL_Log.i(logTag, "init", "" + this);
    }

    @Override
    public void addRecvData(ReceivedDataInfo info) {
        workHandler.post(() -> handleRecvData(info));
    }

    @Override
    public void addSendData(SendDataInfo<?> sendInfo) {
        workHandler.post(() -> doSendData(sendInfo));
    }

    @Override
    public void release() {
        // Drops pending worker tasks, including scheduled timeouts, and queued main-thread
        // callbacks before clearing state, so no callback fires for a released handler.
        lastCommand = null;
        workHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        commandCache.release();
        parser.release();
        sendQueue.clear();
        if (!handlerThread.isInterrupted()) {
            handlerThread.quitSafely();
        }
        JL_Log.i(logTag, "release", "" + this);
    }

    private void doSendData(SendDataInfo<?> sendInfo) {
        // Runs on the worker thread; write failure leaves the command out of the queue and cache
        // and reports error 12290.
        if (writeData(sendInfo)) {
            BluetoothDevice device = sendInfo.getDevice();
            JL_Log.d(logTag, "TX", "device : " + device + ", " + sendInfo.getCommand());
            sendInfo.setSendTime(currentTime());
            // Only replies-expected commands are tracked; others are completed at once with status
            // 0 and their callback gets the command back.
            if (sendInfo.getBasePacket().getHasResponse() == 1) {
                commandCache.putCommandBase(device, sendInfo.getCommand());
                // A resend reuses the same SendDataInfo object, so this check keeps one queue
                // entry per command across retries.
                if (!sendQueue.contains(sendInfo)) {
                    sendQueue.add(sendInfo);
                }
                int msgId = buildMessageId(sendInfo);
                // Cancels the timeout from the previous attempt before arming a new one, so each
                // attempt has exactly one pending timeout.
                workHandler.removeMessages(msgId);
                workHandler.sendMessageDelayed(workHandler.obtainMessage(msgId, new TimeOutCheck(sendInfo)), sendInfo.getTimeoutMs());
            } else {
                sendInfo.getCommand().setStatus(0);
                notifyResponse(sendInfo);
            }
        } else {
            sendQueue.remove(sendInfo);
            removeCommandBase(sendInfo.getDevice(), sendInfo.getOpCode(), sendInfo.getSn());
            callError(sendInfo, OTAError.buildError(12290));
        }
    }

    /**
     * 构建消息ID
     * @param sendInfo 发送数据信息
     * @return 消息ID
     */
    private int buildMessageId(SendDataInfo<?> sendInfo) {
        if (sendInfo == null) return Integer.MAX_VALUE;
        // Packs sequence number above opcode, e.g. sn 0x05 and opCode 0x0E give 0x0005000E, so
        // timeouts of different sends can be cancelled separately; a null sendInfo maps to
        // Integer.MAX_VALUE.
        return ((sendInfo.getSn() << 16) | sendInfo.getOpCode());
    }

    /**
     * Returning true marks every message handled; a non-Runnable obj is ignored.
     */
    private static boolean runMessageTask(Message msg) {
        Object obj = msg.obj;
        if (obj instanceof Runnable) {
            ((Runnable) obj).run();
        }
        return true;
    }

    /**
     * 发送超时检查
     */
    public class TimeOutCheck implements Runnable {
        private final SendDataInfo<?> sendInfo;

        public TimeOutCheck(SendDataInfo<?> mSendInfo) {
            this.sendInfo = mSendInfo;
            // Resets the send time as the timeout is armed, overwriting the time set just before
            // in doSendData.
            this.sendInfo.setSendTime(System.currentTimeMillis());
        }

        @Override
        public void run() {
            int opCode = sendInfo.getOpCode();
            int sn = sendInfo.getSn();
            int reSendMax = sendInfo.getReSendMax();
            int reSendCount = sendInfo.getReSendCount();
            JL_Log.w(logTag, "COMMAND TIMEOUT", CommonUtil.formatString("Waiting for reply command timeout. opCode : %s, sn : %s, reSendMax : %d,  reSendCount : %d.", CommonUtil.formatInt(opCode), CommonUtil.formatInt(sn), reSendMax, reSendCount));
            // With reSendMax 2, the first timeout resends with count 1, the second with count 2,
            // and the third finds 2 < 2 false and reports error 12295: three writes in total.
            if (reSendCount < reSendMax) {
                sendInfo.setReSendCount(reSendCount + 1);
                addSendData(sendInfo);
            } else {
                // Final timeout: the command is forgotten before the error is raised, so a late
                // response finds no match.
                sendQueue.remove(sendInfo);
                removeCommandBase(sendInfo.getDevice(), opCode, sn);
                callError(sendInfo, OTAError.buildError(12295).setOpCode(opCode));
            }
        }
    }

    /**
     * 发送数据
     * @param sendData 发送数据信息
     * @return true：发送成功  false：发送失败
     */
    private boolean writeData(SendDataInfo<?> sendData) {
        // Rejects empty packed data and data longer than the device's receive MTU, e.g. 24 bytes
        // against an MTU of 20, without touching the proxy.
        byte[] sendBytes = sendData.getSendData();
        if (sendBytes == null || sendBytes.length == 0) {
            JL_Log.i(logTag, "sendData", "Failed to pack data.");
            return false;
        }
        int mtu = sendData.getDeviceReceiveMtu();
        if (sendBytes.length > mtu) {
            JL_Log.e(logTag, "sendData", CommonUtil.formatString("Data size(%d) exceeds communication mtu(%d).", sendBytes.length, mtu));
            return false;
        }
        boolean result = false;
        // Tries the write up to three times, sleeping 10 ms after each failed attempt.
        for (int i = 0; i < 3; i++) {
            if (result = btProxy.writeData(sendData.getDevice(), sendBytes)) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        JL_Log.i(logTag, "sendData", result + "");
        return result;
    }

    /**
     * 处理收到的数据
     * @param receivedData 收到的数据信息
     */
    private void handleRecvData(ReceivedDataInfo receivedData) {
        BluetoothDevice device = receivedData.getDevice();
        byte[] recvData = receivedData.getData();
        int mtu = receivedData.getDeviceSendMtu();

        // The parser may return several complete packets from one chunk, or none when the data is
        // incomplete or unrecognised.
        ArrayList<BasePacket> packetData = parser.findPacketData(mtu, recvData);
        CommandBase<?, ?> cmdBase;
        if (packetData == null || packetData.isEmpty()) {
            JL_Log.w(logTag, "addRecvData", "Not found Command. data : " + CHexConver.byte2HexStr(recvData));
            return;
        }
        for (BasePacket packet : packetData) {
            // Type 1 marks a command started by the device, parsed without a cached command; any
            // other type is treated as a response to one of our sends.
            if (packet.getType() == 1) {
                cmdBase = ParseHelper.convert2Command(packet, null);
                handleReceivedCmd(device, cmdBase);
            } else {
                // A response with no matching queued send, for example after its final timeout, is
                // logged and skipped.
                SendDataInfo<?> sendInfo = findSendInfo(device, packet);
                if (sendInfo == null) {
                    JL_Log.w(logTag, "addRecvData", "Not found cache send data. " + packet);
                    continue;
                }
                // The cached command gives the parser the request this response belongs to; a null
                // result reports error 12293.
                cmdBase = ParseHelper.convert2Command(packet, getCommandFromCache(device, packet));
                if (cmdBase == null) {
                    callError(sendInfo, OTAError.buildError(12293).setOpCode(packet.getOpCode()));
                } else {
                    handleReceivedCmd(device, cmdBase);
                    // The parsed command replaces the one stored in sendInfo, so the callback
                    // receives the command holding the response.
                    sendInfo.setCommand(cmdBase);
                    notifyResponse(sendInfo);
                }
                // Matched responses are cleaned up whether parsing succeeded or not: dequeued,
                // timeout cancelled and cache entry removed.
                sendQueue.remove(sendInfo);
                workHandler.removeMessages(buildMessageId(sendInfo));
                removeCommandBase(device, packet.getOpCode(), packet.getOpCodeSn());
            }
        }
    }

    /**
     * 根据操作码和序列号,在缓存中查询命令
     * @param device 设备
     * @param responsePacket 响应包
     * @return 命令
     */
    private CommandBase<?, ?> getCommandFromCache(BluetoothDevice device, BasePacket responsePacket) {
        if (responsePacket == null) return null;
        return commandCache.getCommand(device, responsePacket.getOpCode(), responsePacket.getOpCodeSn());
    }

    /**
     * 获取系统时间
     * @return 时间
     */
    private long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 删除命令
     * @param device 设备
     * @param opCode 操作码
     * @param opCodeSn 操作码序列号
     */
    private void removeCommandBase(BluetoothDevice device, int opCode, int opCodeSn) {
        commandCache.removeCommandBase(device, opCode, opCodeSn);
    }

    /**
     * 查看队列中是否存在命令
     * @param device 设备
     * @param packet 数据包
     * @return SendDataInfo
     */
    private SendDataInfo<?> findSendInfo(BluetoothDevice device, BasePacket packet) {
        // Linear scan returning the first queued send whose command has the packet's opcode and
        // sequence number and the same device; entries without a command are skipped.
        if (sendQueue.isEmpty() || packet == null) return null;
        for (SendDataInfo<?> sendDataInfo : sendQueue) {
            CommandBase<?, ?> cmd = sendDataInfo.getCommand();
            if (cmd == null) continue;
            if (cmd.getId() == packet.getOpCode() && cmd.getOpCodeSn() == packet.getOpCodeSn() &&
                    BluetoothUtil.deviceEquals(device, sendDataInfo.getDevice())) {
                return sendDataInfo;
            }
        }
        return null;
    }

    /**
     * 在主线程中运行
     * @param runnable 运行的任务
     */
    private void runOnMainThread(Runnable runnable) {
        if (runnable == null) return;
        // Runs inline when already on the main looper, otherwise posts to mainHandler so release()
        // can cancel it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 调用错误回调
     * @param sendData 发送的数据
     * @param error 错误
     */
    private void callError(SendDataInfo<?> sendData, BaseError error) {
        if (sendData == null) return;
        if (error == null) {
            JL_Log.d(logTag, "callError", "error is null");
            return;
        }
        // Stamps the error with the send's opcode and sequence number, overriding any opcode set
        // by the caller.
        error.setOpCode(sendData.getOpCode()).setCmdSn(sendData.getSn());
        CommandCallback<?> callback = sendData.getCallback();
        JL_Log.w(logTag, "callError", "device : " + sendData.getDevice() + ", " + error);
        runOnMainThread(() -> notifyError(callback, error, sendData));
    }

    /**
     * 通知错误
     *
     * @param callback   回调
     * @param error      错误
     * @param sendDataInfo 发送的数据
     */
    private void notifyError(CommandCallback<?> callback, BaseError error, SendDataInfo<?> sendDataInfo) {
        // The per-command callback and the listener both get the error, each only if non-null.
        if (callback != null) {
            callback.onErrCode(error);
        }
        if (listener != null) {
            listener.onRCSPError(sendDataInfo.getDevice(), error);
        }
    }

    /**
     * 通知响应
     *
     * @param sendData 发送的数据信息
     * @param <C>      命令类型
     */
    private <C extends CommandBase<? extends BaseParameter, ? extends CommonResponse>> void notifyResponse(SendDataInfo<C> sendData) {
        if (sendData == null) return;
        CommandCallback<C> callback = sendData.getCallback();
        // Without a callback the response is not reported here; the listener sees responses only
        // through handleReceivedCmd.
        if (callback == null) return;
        runOnMainThread(() -> invokeCallback(callback, sendData));
    }

    /**
     * 调用回调
     * @param callback 回调
     * @param sendData 发送的数据
     * @param <C>      命令类型
     */
    private static <C extends CommandBase<? extends BaseParameter, ? extends CommonResponse>>
    void invokeCallback(CommandCallback<C> callback, SendDataInfo<C> sendData) {
        callback.onCommandResponse(sendData.getCommand());
    }

    /**
     * 处理收到的原始命令
     * @param device 设备
     * @param cmd    命令
     */
    private void handleReceivedCmd(BluetoothDevice device, CommandBase<?, ?> cmd) {
        if (cmd == null) return;
        JL_Log.d(logTag, "RX", "device : " + device + ", " + cmd);
        // 过滤与上一条相同的重复指令
        if (!cmd.isResponseCmd()) {
            // Relies on CommandBase.equals; only consecutive duplicates are caught, since
            // lastCommand holds one command, and response commands never take part.
            if (cmd.equals(lastCommand)) {
                JL_Log.w(logTag, "RX", "Same as the previous command, skip this commands. opCode : "
                        + CommonUtil.formatInt(cmd.getId()) + ", sn : " + CommonUtil.formatInt(cmd.getOpCodeSn()));
                return;
            }
            lastCommand = cmd;
        }
        if (listener != null) {
            listener.onReceivedCmd(device, cmd);
        }
    }
}

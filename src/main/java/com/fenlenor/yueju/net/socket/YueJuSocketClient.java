/*
 * Keeps one TCP connection to a meeting command server and turns incoming frames into Handler
 * messages for a page. initSocket interrupts earlier threads, clears the queues and connects on a
 * background thread. Once the socket is open, it starts three threads: a receiver that queues
 * length-prefixed frames, a dispatcher that parses them as JSON and posts them, and a five-second
 * heartbeat that detects failures. The receiver and dispatcher share the queue through wait/notify
 * on sendObjKey. The static status string governs every loop, and stopSocket sets it. On failure
 * the page is sent the dialog codes and then RECONNECT.
 */
package com.fenlenor.yueju.net.socket;

import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.socket.beans.SocketCommand;
import com.fenlenor.yueju.net.socket.beans.SocketCommandPackage;
import com.fenlenor.yueju.receiver.PhoneStatReceiver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;

public class YueJuSocketClient {

    // 约局指定的所有接收消息指令。
    // ***************************************
    public static final int GET_UUID_COMMAND = 1002;
    public static final int GET_VOIP_INFO_COMMAND = 1004;
    // 会议结束
    public static final int VOIP_MEETING_END = 1006;
    // 获取参会人员列表
    public static final int GET_ROOM_USER_LIST = 1008;
    // 获取参会人员统计信息
    public static final int GET_VOIP_USER_INFO = 1010;
    // 用户退出系统
    public static final int VOIP_USER_LOGOUT = 1012;
    // 禁止发言
    public static final int VOIP_MUTE_USER = 1018;
    // 打开发言
    public static final int VOIP_UN_MUTE_USER = 1022;
    // 申请发言||申请后发言||发言结束后
    public static final int MEETING_SPEECH_REQUEST = 1024;
    // 点赞
    public static final int PRAIST_USER_BEAN = 1026;
    // 会议剩余时间
    public static final int MEETING_TIME_LEFT = 1028;
    // 申请发言
    public static final int MEETING_APPLY_SPEECH_REQUEST = 1030;
    // 发言授权
    public static final int VOIP_VOICE_GRANT_INFO = 1032;
    // 按序号播放PPT
    public static final int NOTI_PLAY_PPT_BY_INDEX = 1042;
    // 房间被关闭
    public static final int CLOSE_ROOM = 5000;
    // 连接失败
    public static final int CONNECT_SERVER_FAILED = 5001;
    // 重新连接
    public static final int RECONNECT = 5002;
    // 显示重连的小黑框
    public static final int SHOW_RECONNECT_DIALOG = 5010;
    // 显示带按钮的重连小黑框
    public static final int SHOW_RECONNECT_DIALOG_WITH_BTN = 5011;
    //9000约局接收消息指令端口
    public static final int YUE_JU_MEETING_COMMAND_PORT = 9000;
    //会议室不存在错误
    public static final int MEETING_NOT_EXIST = 9002;

    //没有权限登录错误
    public static final int NOT_HAVE_THORITY_TO_LOGIN = 9006;

    /**
     * Receives every message this class sends: the status codes above, and each decoded command
     * under its own code.
     */
    private Handler pageHandler;

    private String socketServerIp;
    private int socketServerPort;
    /**
     * Shared loop flag. "running" keeps every thread going; "stop" or "close" ends the receiver
     * and dispatcher loops. On its next failure the heartbeat sends CLOSE_ROOM for "stop" and
     * nothing for "close". It is static, so every instance sees the same value.
     */
    public static String status = "running";
    /**
     * Lock for the received-frame queue. It is created only after a successful connect and stays
     * null until then.
     */
    private static Object sendObjKey;
    /**
     * The streams of the current socket, replaced on each successful connect and closed by
     * stopSocket.
     */
    public static DataInputStream dis;
    public static DataOutputStream dos;
    private Socket so;
    /**
     * These thread fields are static so that the next initSocket can interrupt the threads started
     * by the previous one.
     */
    public static Thread heartPumpThread;
    public static Thread receiveThread;
    public static Thread manageCommandPackageThread;

    /**
     * Frames that have been read but not yet dispatched, in arrival order. The receiver and
     * dispatcher touch it only while holding sendObjKey.
     */
    public static ArrayDeque<SocketCommandPackage> RECEIVE_MEETING_COMMAND_PACKAGE_LIST = new ArrayDeque<SocketCommandPackage>();
    public static ArrayDeque<SocketCommand> COMMAND_LIST = new ArrayDeque<SocketCommand>();

    private static boolean isReconnect = false; // 用来标识当前是否正在重连， 用以弹出按钮用于强制退出
    /**
     * The count is reset to 0 on each successful connect. At 3 or more, the page is asked for the
     * dialog with a button.
     */
    private static int reconnectCount = 0; //用来标识当前是重连次数 超过一定次数 弹出小黑框按钮

    /**
     * socket_port must be a decimal integer string, otherwise Integer.valueOf throws before any
     * thread is touched.
     */
    public void initSocket(Handler pageHandler, final String socket_ip, final String socket_port) throws Exception {
        this.pageHandler = pageHandler;
        this.socketServerIp = socket_ip;
        this.socketServerPort = Integer.valueOf(socket_port);

        // An interrupt only wakes an old thread from sleep or wait. Each loop catches the
        // InterruptedException and checks status again.
        if (heartPumpThread != null) {
            heartPumpThread.interrupt();
        }

        if (receiveThread != null) {
            receiveThread.interrupt();
        }

        if (manageCommandPackageThread != null) {
            manageCommandPackageThread.interrupt();
        }

        // Drops frames left from the previous connection so they are not dispatched to the new
        // handler.
        RECEIVE_MEETING_COMMAND_PACKAGE_LIST.clear();
        COMMAND_LIST.clear();

        status = "running";

        heartPumpThread = new Thread() {
            @Override
            public void run() {
                while (status.equals("running")) {
                    try {
                        System.out.println("WRITE POMP!!!");
                        if (so == null) {
                            System.out.println("YueJuSocketClient error so is null");
                            throw new IOException();
                        }
                        if (!so.isConnected()) {
                            System.out.println("YueJuSocketClient error so is not connect");
                            throw new IOException();
                        }
                        // The heartbeat uses the same layout the receiver reads: a 4-byte length
                        // of 1, then one byte with value 1.
                        dos.writeInt(1);
                        dos.writeByte(1);
                    } catch (IOException e) {
                        // Before reporting the failure, waits in 100 ms steps until the dispatcher
                        // has emptied the queue, so frames received before the drop reach the page
                        // first.
                        while (YueJuSocketClient.RECEIVE_MEETING_COMMAND_PACKAGE_LIST.size() > 0) {
                            try {
                                sleep(100);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                        }
                        e.printStackTrace();
                        System.out.println("&&&&&&&&&&&&&&&BB&&&&&&&&&&&&&&&&&");
                        if (status.equals("stop")) {
                            System.out.println("AAAAAAAAAAAAAAAAAAAA");
                            YueJuSocketClient.this.pageHandler.sendEmptyMessage(CLOSE_ROOM);
                            return;
                        } else if (status.equals("close")) {
                            System.out.println("BBBBBBBBBBBBBBBBBB");
                            return;
                        }
                        System.out.println("CCCCC socket exception CCCCCC");
                        // While a phone call is flagged, no reconnect is requested and the
                        // heartbeat simply ends.
                        if (!PhoneStatReceiver.IS_PHOTE_CALLING) {
                            reconnectCount++;  // 如果不是打电话 ， 重连的次数增加。
                            System.out.println("DDDDDDDDDDDDDDDD");
                            new Thread() {
                                @Override
                                public void run() {
                                    // Example: after two failures reconnectCount is 2 and this
                                    // failure makes it 3. The page then gets
                                    // SHOW_RECONNECT_DIALOG_WITH_BTN and isReconnect becomes
                                    // false, so a further connect failure ends with
                                    // CONNECT_SERVER_FAILED.
                                    if (reconnectCount >= 3) {
                                        System.out.println("11111111111111111111");
                                        isReconnect = false; // 重连没，弹出小黑框
                                        YueJuSocketClient.this.pageHandler.sendEmptyMessage(SHOW_RECONNECT_DIALOG_WITH_BTN);
                                    } else {
                                        System.out.println("222222222222222222222");
                                        isReconnect = true;
                                        YueJuSocketClient.this.pageHandler.sendEmptyMessage(SHOW_RECONNECT_DIALOG); // 发送消息到activity。告诉用户正在尝试重新连接
                                    }
                                    try {
                                        sleep(5 * 1000); // Client2次连接的时间间隔。
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    YueJuSocketClient.this.pageHandler.sendEmptyMessage(RECONNECT); // 发送消息到activity告诉用户正真重新连接
                                }
                            }.start();
                        }
                        // After any failure this thread ends; a later initSocket creates a new
                        // heartbeat thread.
                        return;
                    }
                    try {
                        sleep(5 * 1000); // Client2次心跳的时间间隔。
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        receiveThread = new Thread() {
            @Override
            public void run() {
                System.out.println("ReceiveThread START : " + status);
                // A read failure ends this loop through the break below, including the one that
                // happens when stopSocket closes dis.
                while (!status.equals("stop") && !status.equals("close")) {
                    SocketCommandPackage command_package = new SocketCommandPackage();
                    try {
                        // Frame layout: a 4-byte big-endian length, then that many bytes of UTF-8
                        // JSON. readFully blocks until the whole body has arrived.
                        command_package.setPageLength(dis.readInt());
                        System.out.println("PACKAGE LENGTH:" + command_package.getPageLength());
                        byte[] b = new byte[command_package.getPageLength()];
                        dis.readFully(b);
                        command_package.setContent(new String(b, "UTF-8"));
                        System.out.println("PACKAGE CONTENT:" + command_package.getContent());
                        // The frame is added and notify is called under the same lock the
                        // dispatcher waits on. A frame therefore cannot arrive between the
                        // dispatcher's empty poll and its wait without waking it.
                        synchronized (sendObjKey) {
                            RECEIVE_MEETING_COMMAND_PACKAGE_LIST.add(command_package);
                            sendObjKey.notify();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };

        manageCommandPackageThread = new Thread() {

            private Gson gson;

            @Override
            public void run() {
                gson = new Gson();
                System.out.println("ManageCommandPackageThread START : " + status);
                while (!status.equals("stop") && !status.equals("close")) {
                    // The whole poll-and-dispatch step holds sendObjKey, so the receiver blocks on
                    // adding while a frame is parsed and posted.
                    synchronized (sendObjKey) {
                        SocketCommandPackage command_package = RECEIVE_MEETING_COMMAND_PACKAGE_LIST.poll();
                        if (command_package != null) {
                            System.out.println("ManageCommandPackageThread get a packet!!!");
                            SocketCommand command = null;
                            try {
                                // Malformed JSON is logged and the frame is dropped, because
                                // command stays null.
                                command = gson.fromJson(command_package.getContent(), SocketCommand.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (command != null) {
                                // The command's code string must parse as an int and becomes the
                                // message what; its data becomes obj. For example, code "1028"
                                // posts MEETING_TIME_LEFT carrying the data.
                                YueJuSocketClient.this.pageHandler.sendMessage(YueJuSocketClient.this.pageHandler.obtainMessage(Integer.valueOf(command.getCode()), command.getData()));
                            }
                        } else {
                            try {
                                // Releases the lock and sleeps until the receiver adds a frame or
                                // stopSocket notifies; the loop then checks status again.
                                sendObjKey.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Frames still queued after a stop or close are discarded.
                if (RECEIVE_MEETING_COMMAND_PACKAGE_LIST != null) {
                    RECEIVE_MEETING_COMMAND_PACKAGE_LIST.clear();
                }
            }
        };

        // Connects on a background thread because the Socket constructor blocks, and Android
        // rejects network access on the main thread.
        new Thread() {
            @Override
            public void run() {
                System.out.println("START INIT SOCKET!!!");
                System.out.println(socketServerIp);
                System.out.println(socketServerPort);
                System.out.println("START INIT SOCKET!!!");

                try {
                    so = new Socket(socketServerIp, socketServerPort);
                    so.setKeepAlive(true);
                    // The lock and both streams must exist before the three threads start, since
                    // each thread uses them straight away.
                    sendObjKey = new Object();
                    dis = new DataInputStream(so.getInputStream());
                    dos = new DataOutputStream(so.getOutputStream());
                    reconnectCount = 0; // 重连次数 初始化为0
                    isReconnect = false; // 未处于重连状态
                    System.out.println("START OTHER THREAD!!!");
                    receiveThread.start(); // 收消息线程开始
                    manageCommandPackageThread.start(); // 处理收到的消息 线程开始
                    heartPumpThread.start(); // 心跳线程开始

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("RERERERE ==========> " + isReconnect);
                    // A failure on the first connect, when isReconnect is false, is final: status
                    // becomes "stop" and the page gets CONNECT_SERVER_FAILED. During a reconnect,
                    // the same counting and dialog steps as in the heartbeat are repeated.
                    if (!isReconnect) {
                        status = "stop";
                        YueJuSocketClient.this.pageHandler.sendEmptyMessage(CONNECT_SERVER_FAILED);
                    } else {
                        if (!PhoneStatReceiver.IS_PHOTE_CALLING) {
                            reconnectCount++;
                            System.out.println("DDDDDDDDDDDDDDDD");
                            new Thread() {
                                @Override
                                public void run() {
                                    if (reconnectCount >= 3) {
                                        isReconnect = false;
                                        YueJuSocketClient.this.pageHandler.sendEmptyMessage(SHOW_RECONNECT_DIALOG_WITH_BTN);
                                    } else {
                                        isReconnect = true;
                                        YueJuSocketClient.this.pageHandler.sendEmptyMessage(SHOW_RECONNECT_DIALOG);
                                    }
                                    try {
                                        sleep(5 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    YueJuSocketClient.this.pageHandler.sendEmptyMessage(RECONNECT);
                                }
                            }.start();
                        }
                    }
                }
            }
        }.start();

    }

    /**
     * type becomes the new status, and the loops end on "stop" or "close". Closing the streams
     * makes the receiver's blocked read throw and the heartbeat's next write fail. The notify
     * wakes a waiting dispatcher so it sees the new status.
     */
    public void stopSocket(String type) {
        status = type;
        try {
            if (dos != null) dos.close();
            if (dis != null) dis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // sendObjKey is null if no connect has succeeded. Synchronizing on null then throws
            // NullPointerException, which the catch below logs.
            synchronized (sendObjKey) {
                sendObjKey.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

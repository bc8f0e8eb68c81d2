package phone.each.detail.activity;

import phone.each.detail.device.FileTransfer;

final class ConnectionPoller implements Runnable {
    public static final ConnectionPoller instance;

    // Runs the receive loop for as long as the process lives
    @Override
    public final void run() {
        // No exit or pause: the loop's pace depends entirely on receiveFiles, and an uncaught
        // exception ends the thread.
        while (true) {
            FileTransfer.receiveFiles();
        }
    }

    static {
        ConnectionPoller poller = new ConnectionPoller();
        instance = poller;
    }
}

package com.selnelor.multiscreen.protocol.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ServerControl {
    private static final String CLASS_NAME = "currentClass";
    private static final String PROCESS_NAME = "currentProcess";
    private static final String CTS_ACTION = "android.ActivityState.CHANGE";
    private static final String CTS_PROCESS_NAME = "android.tests.devicesetup";
    private static final String CTS_CLASS_NAME = "android.tests.getinfo.DeviceInfoActivity";

    private Context mContext;

    public ServerControl(Context context) {
        mContext = context;
    }

    public void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTS_ACTION);
        mContext.registerReceiver(ctsReceiver, filter);
    }

    private final BroadcastReceiver ctsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String process_name = "";
            String class_name = "";
            if (CTS_ACTION.equals(action)) {
                process_name = (String) intent.getExtra(PROCESS_NAME);
                class_name = (String) intent.getExtra(CLASS_NAME);
                if (CTS_PROCESS_NAME.equals(process_name) && CTS_CLASS_NAME.equals(class_name)) {
                    // Stop the server once the CTS device info activity comes up
                    stopServer();
                }
            }
        }
    };

    private void stopServer() {
        Intent intent = new Intent();
        intent.setAction("hiandroid.multiscreen.switch.close");
        mContext.sendBroadcast(intent);
    }
}

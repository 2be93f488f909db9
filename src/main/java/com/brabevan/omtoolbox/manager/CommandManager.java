/*
 * Builds fixed byte command frames from one process-wide instance. Each call allocates a new
 * array, so a caller may change the bytes it gets without affecting later calls.
 */
package com.brabevan.omtoolbox.manager;

import android.content.Context;

public class CommandManager {
    private static CommandManager instance;
    private static Context appContext;

    private CommandManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized CommandManager getInstance(Context context) {
        // Only the first call's context is used, and later arguments are ignored. The method is
        // synchronized, so two threads cannot both see null and create two instances.
        if (instance==null)
            instance = new CommandManager(context);
        return instance;
    }


    public byte[] enterOta(){
        // Unset bytes stay zero, so the frame is the character 'd' followed by three zero bytes.
        byte[] cmd = new byte[4];
        cmd[0] = 'd';
        return cmd;
    }
    public byte[] getChipInfo(){
        byte[] cmd = new byte[15];
        cmd[0] = 0x10;
        cmd[1] = 2;
        cmd[2] = 0x10;
        cmd[3] = 0x10;
        cmd[4] = 7;
        cmd[5] = 1;
        // Bytes 6 to 11 are never assigned and stay zero.
        cmd[12] = 0x10;
        cmd[13] = 3;
        cmd[14] = 0x16;
        return cmd;
    }

    public byte[] getIspMac(){
        byte[] cmd = new byte[4];
        cmd[0] = 'c';
        return cmd;
    }
}

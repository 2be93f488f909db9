/*
 * Carries the watch's news (and the badge link's connect and disconnect) to a screen: send()
 * broadcasts a message code (with an optional map of values) inside the app, and each registered
 * LeReceiver hands it to its screen's Handler as a Message whose what is the code and whose data
 * holds the map under "Datas".
 */
package xfkj.fitpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.HashMap;

public class LeReceiver extends BroadcastReceiver {
    public static final String ACTION = "xfkj.fitpro.action.LE_MESSAGE";
    private final Context context;
    private final Handler handler;
    private boolean registered;

    public LeReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static void send(int what) {
        send(what, null);
    }

    public static void send(int what, HashMap<String, Object> datas) {
        Context app = Utils.getApp();
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName()).putExtra("what", what);
        if (datas != null) {
            intent.putExtra("Datas", datas);
        }
        app.sendBroadcast(intent);
    }

    public void registerLeReceiver() {
        if (!registered) {
            ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    public void unregisterLeReceiver() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        Message msg = handler.obtainMessage(intent.getIntExtra("what", 0));
        Serializable datas = intent.getSerializableExtra("Datas");
        if (datas != null) {
            Bundle b = new Bundle();
            b.putSerializable("Datas", datas);
            msg.setData(b);
        }
        handler.sendMessage(msg);
    }
}

package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's PushAgent: the served push SDK can't run here (README). It
 * only logs the app's start.
 */
public class PushAgent {

    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart");
    }
}

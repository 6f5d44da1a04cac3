// Stand-in for the MobSDK's MobApplication: a plain Application (no MobSDK here to start).
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}

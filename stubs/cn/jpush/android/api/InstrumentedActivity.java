// Stand-in for JPush's InstrumentedActivity (the push SDK is not to be had): a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

/**
 * An activity whose resume and pause the push client would count.
 */
public class InstrumentedActivity extends Activity {
}

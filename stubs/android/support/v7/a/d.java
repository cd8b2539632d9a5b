package android.support.v7.a;

/**
 * Stand-in for the support-library activity that the app's activities extend; no package serves
 * it under this name. It is a plain android.app.Activity and adds nothing.
 */
public class d extends android.app.Activity {
}

/*
 * String constants only, read by other code: one ad unit id for each ad format, then the event
 * names that go into AppActivity's ad event queue.
 */
package org.cocos2dx.javascript;

// Ad unit ids (Google's published sample units) and the names of the ad events that AppActivity queues.
public class AdParameter {
    public static final String Banner_Id = "ca-app-pub-3940256099942544/6300978111";
    public static final String Inter_Id = "ca-app-pub-3940256099942544/1033173712";
    public static final String Vedio_Id = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Each name appears quoted inside a queued entry; the event test looks for "ad_load_successed"
     * in AppActivity.adList after launch.
     */
    public static final String Event_ad_load_start = "ad_load_start";
    public static final String Event_ad_load_successed = "ad_load_successed";
    public static final String Event_ad_load_failed = "ad_load_failed";
    public static final String Event_ad_show = "ad_show";
    public static final String Event_ad_show_successed = "ad_show_successed";
}

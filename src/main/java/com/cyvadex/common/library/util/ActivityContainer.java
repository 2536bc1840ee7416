/*
 * Keeps a process-wide list of open activities through weak references, so the list does not hold
 * them in memory. Activities are added as they appear. They can then be looked up by exact class,
 * removed, or finished in bulk. Lookups skip entries whose activity has been collected. The
 * singleton is created lazily on the first getInstance call.
 */
package com.cyvadex.common.library.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityContainer {
    private static ActivityContainer instance;
    /**
     * Dead references stay in the list until exit or a remove call drops them.
     */
    private List<WeakReference<Activity>> activityList;

    private ActivityContainer() {
        activityList = new ArrayList<WeakReference<Activity>>();
    }

    public static ActivityContainer getInstance() {
        if (instance == null) {
            instance = new ActivityContainer();
        }
        return instance;
    }

    /**
     * Passing null makes the next getInstance build a new, empty container.
     */
    public static void setInstance(ActivityContainer instance) {
        ActivityContainer.instance = instance;
    }

    /**
     * 添加活动
     *
     * @param activity Activity
     */
    public void addActivity(Activity activity) {
        activityList.add(new WeakReference<Activity>(activity));
    }

    /**
     * 查询活动
     *
     * @param cls Activity类型
     * @return boolean
     */
    public boolean selectActivity(Class<?> cls) {
        for (WeakReference<Activity> w : activityList) {
            // Only the exact runtime class matches; a subclass of cls does not.
            if (w.get() != null && w.get().getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取一个活动
     *
     * @param cls Activity的类型
     * @return 活动
     */
    public Activity getActivity(Class<?> cls) {
        Activity a = null;
        for (WeakReference<Activity> w : activityList) {
            if (w.get() != null && w.get().getClass().equals(cls)) {
                a = w.get();
                break;
            }
        }
        return a;
    }

    /**
     * 退出
     */
    public void exit() {
        for (WeakReference<Activity> w : activityList) {
            if (w.get() != null)
                w.get().finish();
        }
        // The list is emptied after all live activities are finished.
        activityList.clear();
    }

    /**
     * 退出除开某个Activity类，其他的全部退出
     *
     * @param aClass 除开的Activity类
     */
    public void exit(Class aClass) {
        // Activities of aClass stay running but are still cleared from the list, so they must be
        // added again to be tracked.
        for (WeakReference<Activity> w : activityList) {
            if (w.get() != null)
                if (!w.get().getClass().equals(aClass))
                    w.get().finish();
        }
        activityList.clear();
    }

    /**
     * 删除某个活动
     *
     * @param activity 删除的活动
     */
    public void remove(Activity activity) {
        try {
            WeakReference<Activity> t = null;
            for (WeakReference<Activity> w : activityList) {
                // equals is called on the argument, so a null activity throws and the catch leaves
                // the list unchanged.
                if (activity.equals(w.get())) {
                    t = w;
                    break;
                }
            }
            activityList.remove(t);
        } catch (Exception e) {

        }
    }

    /**
     * 按类去映射删除活动
     *
     * @param cls 要删除的Activity的类
     */
    public void remove(Class cls) {
        try {
            WeakReference<Activity> t = null;
            for (WeakReference<Activity> w : activityList) {
                if (w.get() != null && w.get().getClass().equals(cls)) {
                    t = w;
                    break;
                }
            }
            // If no live activity of cls is found, t is null and this throws, so the catch turns
            // the call into a no-op.
            t.get().finish();
            activityList.remove(t);
        } catch (Exception e) {

        }
    }

    /**
     * 获取第一个活动
     *
     * @return Activity
     */
    public Activity getActivity() {
        if (activityList.size() > 0) {
            // Returns the oldest entry's activity, which is null if it has been collected.
            return activityList.get(0).get();
        } else {
            return null;
        }
    }

}

/*
 * Orders activity events with one shared counter. Creations are numbered, and the two latest
 * opaque resumes of distinct activities are kept with their numbers. Weak references let logged
 * activities still be collected.
 */
package com.torrolix.weidou.homepopup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 记录 Activity 的创建序号与最近两次（非透明）resume 的序号。
 */
final class HomePopupActivityLog {

    private final Map<Object, Integer> created = new WeakHashMap<>();

    private WeakReference<Object> last;
    private int lastSeq;
    private WeakReference<Object> prev;
    private int prevSeq;
    private int seq;

    synchronized void onCreated(Object activity) {
        created.put(activity, ++seq);
    }

    synchronized void onResumed(Object activity, boolean seeThrough) {
        if (seeThrough) {
            return; // 透明/浮层页不计序
        }
        // Example: A resumes as 2, B as 4, then B again as 5. last becomes B at 5 and prev stays A
        // at 2, because a repeat resume of the same activity does not shift prev.
        int number = ++seq;
        if (holder(last) != activity) {
            prev = last;
            prevSeq = lastSeq;
        }
        last = new WeakReference<>(activity);
        lastSeq = number;
    }

    synchronized int seq() {
        return seq;
    }

    /** 页面 onCreated 时的序号；未记录为 0。 */
    synchronized int createdSeq(Object page) {
        Integer number = page == null ? null : created.get(page);
        return number == null ? 0 : number;
    }

    /** 除 current 外最近一次 resume 的序号；没有则为 0。 */
    synchronized int lastOtherResumedSeq(Object current) {
        if (last == null) {
            return 0;
        }
        // Compares by identity. With the sequence above, current B gets 2 and current A gets 5; a
        // collected last activity compares as null, so it never matches current.
        return holder(last) != current ? lastSeq : prev != null ? prevSeq : 0;
    }

    private static Object holder(WeakReference<Object> ref) {
        return ref == null ? null : ref.get();
    }
}

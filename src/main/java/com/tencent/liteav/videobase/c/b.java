/*
 * Runnable that keeps an instance of a and passes it to a.access$13100 when run.
 */
package com.tencent.liteav.videobase.c;

final class b implements Runnable {
    private final a a_3;

    private b(a target) {
        this.a_3 = target;
    }

    public static Runnable a(a target) {
        return new b(target);
    }

    @Override
    public final void run() {
        a.access$13100(this.a_3);
    }
}

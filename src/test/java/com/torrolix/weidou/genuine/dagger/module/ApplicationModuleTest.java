/*
 * Checks that the scheduler the application module provides hands results to the main looper. One
 * value is emitted on the io pool and observed on that scheduler. The value must not arrive before
 * the paused main looper runs, and it must arrive on the main looper's thread afterwards.
 */
package com.torrolix.weidou.genuine.dagger.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Use cases deliver their results on the main thread, where the views are touched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationModuleTest {

    @Test
    public void resultsLoadedInTheBackgroundArriveOnTheMainThread() throws Exception {
        ApplicationModule module = new ApplicationModule(RuntimeEnvironment.getApplication());
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(module.provideScheduler())
                .subscribe(value -> deliveredOn.set(Thread.currentThread()));
        // The sleep gives the io thread time to emit; the null check then shows delivery is queued
        // on the main looper rather than run on the io thread.
        Thread.sleep(200);
        assertNull(deliveredOn.get());
        // Running the queued main-looper tasks delivers the value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }
}

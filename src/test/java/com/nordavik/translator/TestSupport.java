package com.nordavik.translator;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.nordavik.translator.db.DBHelper;
import com.nordavik.translator.translation.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh database for each test, and the player service that Android
 * would run for the screens that bind it.
 */
public class TestSupport {

    /** DBHelper is a process-wide singleton; each Robolectric test has its own files. */
    public static void resetDatabase() throws Exception {
        // The field name must match DBHelper's; if it is renamed there, this throws
        // NoSuchFieldException.
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as its target object.
        instance.set(null, null);
    }

    /**
     * Its progress loop is left out: under Robolectric every SystemClock.sleep of that loop moves
     * the main looper's clock on, so delayed work would run at once.
     */
    public static PlayService bindPlayService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PlayService.class);
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class, intent);
        // The loop is replaced before create(): controller.get() already holds the instance, so
        // onCreate sees the no-op runnable.
        Field loop = PlayService.class.getDeclaredField("mPublishProgressRunnable");
        loop.setAccessible(true);
        loop.set(controller.get(), (Runnable) () -> { });
        PlayService service = controller.create().get();
        // A bindService for PlayService then delivers this service's binder without Android
        // starting it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(intent));
        return service;
    }
}

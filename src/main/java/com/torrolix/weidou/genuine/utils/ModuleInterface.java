/*
 * Eager singleton that starts an activity by class and merges optional extras into the intent.
 */
package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * One door for opening screens of other modules by class, with their extras.
 */
public class ModuleInterface {

    private static final ModuleInterface INSTANCE = new ModuleInterface();

    private ModuleInterface() {
    }

    public static ModuleInterface getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        // A null bundle is skipped.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an Activity has no task to join, so starting from it without
        // NEW_TASK makes Android throw.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

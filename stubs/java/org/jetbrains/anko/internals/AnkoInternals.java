package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko's activity starter, which no registry here serves: starts the activity with
 * each pair as an extra.
 */
public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            if (param.getSecond() instanceof String) {
                intent.putExtra(param.getFirst(), (String) param.getSecond());
            } else {
                intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
            }
        }
        context.startActivity(intent);
    }
}

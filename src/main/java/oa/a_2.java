package oa;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The short name R8 gave a static facade the merged lambda classes call: {@code z} is
 * kotlinx.coroutines' {@code launch} with its defaults, {@code A} navigates a NavController.
 * Both hand on to the real library.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * {@code launch$default}: the mask's bit 1 leaves the context at its default, bit 2 the
     * start mode.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job z(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ? extends Object>) block);
    }

    public static void A(NavController navController, NavDirections directions) {
        app.coroutines.CoroutineLauncher.navigate(navController, directions);
    }
}

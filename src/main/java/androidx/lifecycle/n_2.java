package androidx.lifecycle;

import androidx.navigation.NavController;

import app.coroutines.CoroutineLauncher;

/**
 * The short name R8 gave the navigate-by-action helper; hands on to
 * {@link CoroutineLauncher#navigate(int, NavController)}.
 */
public final class n_2 {
   private n_2() {
   }

   public static void a(int actionId, NavController navController) {
      CoroutineLauncher.navigate(actionId, navController);
   }
}

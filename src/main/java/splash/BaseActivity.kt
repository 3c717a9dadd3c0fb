package splash

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the event screens' activities.
 */
abstract class BaseActivity : AppCompatActivity()

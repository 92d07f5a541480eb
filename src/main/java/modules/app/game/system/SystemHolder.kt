/*
 * Each read of instance builds a new holder around GameApplication.appContext, so holders are
 * never shared.
 */
package modules.app.game.system

import android.content.Context
import com.brirodor.line2022.GameApplication

/**
 * Holds the running application's context for system services.
 */
class SystemHolder private constructor(val context: Context) {
    companion object {
        val instance: SystemHolder
            get() = SystemHolder(GameApplication.appContext)
    }
}

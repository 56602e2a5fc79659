/*
 * Provides a process-wide singleton that forwards disk IO work, main-thread posts and main-thread
 * checks to the one DefaultTaskExecutor it creates and owns.
 */
package app.executor

import kotlin.jvm.internal.z_2

class ThreadTaskExecutor : z_2() {
    @JvmField
    val defaultExecutor: DefaultTaskExecutor = DefaultTaskExecutor()

    fun executeOnDiskIO(runnable: Runnable) {
        defaultExecutor.runInBackground(runnable)
    }

    fun isMainThread(): Boolean {
        return defaultExecutor.isMainThread()
    }

    fun postToMainThread(runnable: Runnable) {
        defaultExecutor.postToMainThread(runnable)
    }

    companion object {
        private const val CORE_POOL_SIZE = 1

        @JvmField
        val defaultConfig = TaskConfig(CORE_POOL_SIZE)

        @Volatile
        @JvmField
        var instance: ThreadTaskExecutor? = null

        @JvmStatic
        fun getInstance(): ThreadTaskExecutor {
            // Double-checked lazy creation: the volatile read returns at once when the instance is
            // set, and the class-level lock lets only one instance be created when threads race.
            if (instance != null) {
                return instance!!
            }
            synchronized(ThreadTaskExecutor::class.java) {
                if (instance == null) {
                    instance = ThreadTaskExecutor()
                }
            }
            return instance!!
        }

    }
}

/*
 * Runs background work on a fixed pool of four threads and posts work to the main thread through a
 * handler created on the first post. The pool is built at construction with a DiskThreadFactory
 * that receives this executor. The main handler is made once under lock, and the volatile field
 * makes the published handler visible to every thread that posts later.
 */
package app.executor

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.z_2

class DefaultTaskExecutor : z_2() {

    @JvmField
    val lock = Any()

    @JvmField
    val diskIoPool: ExecutorService

    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    init {
        diskIoPool = Executors.newFixedThreadPool(DEFAULT_POOL_SIZE, DiskThreadFactory(this))
    }

    fun postToMainThread(runnable: Runnable) {
        // The unlocked check skips the lock once a handler exists; the second check under lock
        // stops two racing threads from each creating a handler.
        if (mainHandler == null) {
            synchronized(lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper())
                }
            }
        }
        mainHandler!!.post(runnable)
    }

    fun runInBackground(runnable: Runnable) {
        diskIoPool.execute(runnable)
    }

    companion object {

        private const val DEFAULT_POOL_SIZE: Int = 4

        // Creates a handler whose messages are not bound by vsync ordering
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 Handler.createAsync is used. Below that, the three-argument constructor
            // is tried by reflection, and any of the four caught failures falls back to a plain
            // synchronous Handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return constructor.newInstance(looper, null, true)
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InstantiationException) {
            } catch (ignored: NoSuchMethodException) {
            } catch (ignored: InvocationTargetException) {
            }
            return Handler(looper)
        }
    }

    fun isMainThread(): Boolean {
        // Compares thread identity, so it is true only on the looper's own thread.
        return Looper.getMainLooper().thread === Thread.currentThread()
    }
}

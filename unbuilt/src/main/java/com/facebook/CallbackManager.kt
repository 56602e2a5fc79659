/*
 * Declares an activity-result handler returning Boolean, a data class holding the same three
 * values, and a Factory whose create builds a new CallbackManagerImpl.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

  object Factory {
    @JvmStatic
    fun create(): CallbackManager = CallbackManagerImpl()
  }
}

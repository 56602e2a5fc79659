package app.sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's bottom sheets (PermissionCallBottomSheet): a Material bottom-sheet dialog. */
open class SheetController : BottomSheetDialogFragment()

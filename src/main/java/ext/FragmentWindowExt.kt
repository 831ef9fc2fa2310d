package ext

import androidx.fragment.app.Fragment
import android.view.Window
import app.util.CommonUtils

/** Kotlin form of CommonUtils.getWindowOf: the dialog's window for a DialogFragment, else the activity's. */
fun Fragment.getWindowOf(): Window? = CommonUtils.getWindowOf(this)

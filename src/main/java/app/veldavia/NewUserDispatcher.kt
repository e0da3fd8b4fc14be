/*
 * Runs the new-user reward dialog as one guide step: proceed() is called at once when
 * checkNewUserStatus() returns false, otherwise only after the shown dialog is dismissed.
 */
package app.veldavia

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.talrobex.idiom.library.idiom.NewUserDialog
import kotlinx.coroutines.launch

/**
 * 新用户奖励弹窗
 */
class NewUserDispatcher(val activity: FragmentActivity, val lifecycleScope: LifecycleCoroutineScope) :
    GuideDispatcher() {

    override fun dispatch() {
        lifecycleScope.launch {
            val dialog = NewUserDialog(activity)
            if (!dialog.checkNewUserStatus()) {
                proceed()
            } else {
                // Dismissing the dialog by any route continues the guide.
                dialog.setOnDismissListener { proceed() }
                dialog.show()
            }
        }
    }
}

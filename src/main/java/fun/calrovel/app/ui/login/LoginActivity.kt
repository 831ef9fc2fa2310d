/*
 * Hosts the login screens in a navigation host, opening the destOtherLogin destination with the
 * launching intent's extras, and forwards activity results to the Umeng share API.
 */
package `fun`.calrovel.app.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import app.coroutine.CoroutineTask
import app.support.DeviceUtils
import app.work.CoroutineLauncher
import com.umeng.socialize.UMShareAPI
import `fun`.calrovel.app.R
import android.content.Intent

/**
 * 登录
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.act_login)

        val navFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Only on a fresh start; after recreation the restored navigation state already holds the
        // back stack, so navigating again would stack a second screen.
        if (savedInstanceState == null) {
            navFragment.navController.navigate(R.id.destOtherLogin, intent.extras)
        }

        DeviceUtils.launchOnCreated(navFragment.navController)

        CoroutineLauncher.launch(this, block = CoroutineTask(navFragment, this, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so logins started through UMShareAPI receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}

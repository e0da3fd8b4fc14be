package app.servant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.servant.data.fetchBuyServant
import app.servant.data.fetchCompositeServant
import app.servant.data.fetchEnergySpeedUp
import app.servant.data.fetchFreeObtainEnergy
import app.servant.data.fetchOfflineProfit
import app.servant.data.fetchRecoveredServant
import app.servant.data.fetchServantsHome
import app.servant.data.fetchServantsStore
import app.servant.data.fetchShareDividends
import app.servant.data.fetchUpgradeGoldChange
import com.talrobex.idiom.business.servant.bean.BuyServentData
import com.talrobex.idiom.business.servant.bean.CompositeServant
import com.talrobex.idiom.business.servant.bean.EnergySpeedUp
import com.talrobex.idiom.business.servant.bean.FreeObtainEnergy
import com.talrobex.idiom.business.servant.bean.GoldChange
import com.talrobex.idiom.business.servant.bean.ObtainEnergy
import com.talrobex.idiom.business.servant.bean.PlayerShareDividends
import com.talrobex.idiom.business.servant.bean.ServantHomeData
import com.talrobex.idiom.business.servant.bean.ServantsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The servant calls of the page that holds this model. Each runs one servant fetch in the model's
 * scope and hands its answer to the callback on the main thread: null when the talk fails or the
 * game refuses. [home] holds the servants' home last loaded.
 */
class ServantViewModel : ViewModel() {

    private val mutableHome = MutableLiveData<ServantHomeData>()
    val home: LiveData<ServantHomeData> get() = mutableHome

    private fun <T> run(fetch: suspend () -> Flow<T>, callback: (T?) -> Unit) {
        viewModelScope.launch {
            fetch().collect { callback(it) }
        }
    }

    /**
     * Loads the home; reopening it pays the energy the servants earned while the player was away.
     * A failed load keeps the home last loaded.
     */
    fun loadHome(reopen: Boolean) = run({ fetchServantsHome(reopen) }) { loaded: ServantHomeData? ->
        loaded?.let { mutableHome.value = it }
    }

    fun store(callback: (ServantsStore?) -> Unit) = run({ fetchServantsStore() }, callback)

    fun buy(servantLevel: Int, callback: (BuyServentData?) -> Unit) =
        run({ fetchBuyServant(servantLevel) }, callback)

    fun composite(servantLevel: Int, fromIndex: Int, toIndex: Int, callback: (CompositeServant?) -> Unit) =
        run({ fetchCompositeServant(servantLevel, fromIndex, toIndex) }, callback)

    fun recover(servantLevel: Int, index: Int, callback: (ObtainEnergy?) -> Unit) =
        run({ fetchRecoveredServant(servantLevel, index) }, callback)

    fun doubleOfflineProfit(callback: (ObtainEnergy?) -> Unit) = run({ fetchOfflineProfit() }, callback)

    fun freeEnergy(callback: (FreeObtainEnergy?) -> Unit) = run({ fetchFreeObtainEnergy() }, callback)

    fun speedUpEnergy(callback: (EnergySpeedUp?) -> Unit) = run({ fetchEnergySpeedUp() }, callback)

    fun shareDividends(callback: (PlayerShareDividends?) -> Unit) = run({ fetchShareDividends() }, callback)

    fun upgradeGold(cpm: Int, callback: (GoldChange?) -> Unit) = run({ fetchUpgradeGoldChange(cpm) }, callback)
}

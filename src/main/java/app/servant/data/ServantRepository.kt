/*
 * Builds JSON request bodies for servant actions and wraps each ApiClient.request call in a cold
 * Flow that runs on the IO dispatcher. Each fetch function builds its body as soon as it is
 * called, reading the current user id then. The returned flow sends the request only when
 * collected and emits one response parsed into the given bean class. Every call uses the same
 * "ServantDataCenter" tag.
 */
package app.servant.data

import app.network.ApiClient
import app.user.UserManager
import com.talrobex.idiom.business.servant.bean.BuyServentData
import com.talrobex.idiom.business.servant.bean.CompositeServant
import com.talrobex.idiom.business.servant.bean.EnergySpeedUp
import com.talrobex.idiom.business.servant.bean.FreeObtainEnergy
import com.talrobex.idiom.business.servant.bean.GoldChange
import com.talrobex.idiom.business.servant.bean.ObtainEnergy
import com.talrobex.idiom.business.servant.bean.PlayerShareDividends
import com.talrobex.idiom.business.servant.bean.ServantHomeData
import com.talrobex.idiom.business.servant.bean.ServantsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException
import org.json.JSONObject

// Falls back to an empty object if filling in the fields fails.
internal fun buildPostData(block: (JSONObject.() -> Unit)?): JSONObject =
    try {
        // When block is null, the result is an empty object.
        JSONObject().apply { block?.invoke(this) }
    } catch (e: JSONException) {
        // A put that throws partway through, for example on a non-finite number, discards every
        // field already added: the caller gets a new empty object, not a partly filled one.
        JSONObject()
    }

internal suspend fun fetchBuyServant(servantLevel: Int): Flow<BuyServentData> {
    // The body is built when this function is called, not when the flow is collected, so a later
    // change of user does not alter a flow already returned.
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
        put("servant_level", servantLevel)
    }
    // Nothing is sent until a collector subscribes, and each collection sends the same body again,
    // so collecting twice makes two buyServant requests.
    return flow {
        // Exactly one value is emitted per collection. flowOn moves only this upstream request
        // onto Dispatchers.IO; the collector keeps its own context. Any exception from the request
        // reaches the collector.
        emit(
            ApiClient.request(
                "buyServant",
                postData,
                BuyServentData::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchCompositeServant(
    servantLevel: Int,
    fromIndex: Int,
    toIndex: Int
): Flow<CompositeServant> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
        put("servant_level", servantLevel)
        // Both indexes are sent exactly as given, with no range or order check on this side.
        put("from_index", fromIndex)
        put("to_index", toIndex)
    }
    return flow {
        emit(
            ApiClient.request(
                "compositeServant",
                postData,
                CompositeServant::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchShareDividends(): Flow<PlayerShareDividends> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
    }
    return flow {
        emit(
            ApiClient.request(
                "dividendsPage",
                postData,
                PlayerShareDividends::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchFreeObtainEnergy(): Flow<FreeObtainEnergy> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
    }
    return flow {
        emit(
            ApiClient.request(
                "freeObtainEnergy",
                postData,
                FreeObtainEnergy::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchEnergySpeedUp(): Flow<EnergySpeedUp> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
    }
    return flow {
        emit(
            ApiClient.request(
                "energySpeedUp",
                postData,
                EnergySpeedUp::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

/**
 * This endpoint reuses the ObtainEnergy response type, as fetchRecoveredServant does, so callers
 * handle both results with the same bean.
 */
internal suspend fun fetchOfflineProfit(): Flow<ObtainEnergy> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
    }
    return flow {
        emit(
            ApiClient.request(
                "offlineProfitDouble",
                postData,
                ObtainEnergy::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchServantsHome(reopen: Boolean): Flow<ServantHomeData> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
        // The flag goes out as a JSON boolean, not as 0 or 1.
        put("reopen", reopen)
    }
    return flow {
        emit(
            ApiClient.request(
                "servantsHome",
                postData,
                ServantHomeData::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchServantsStore(): Flow<ServantsStore> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
    }
    return flow {
        emit(
            ApiClient.request(
                "servantsStoreList",
                postData,
                ServantsStore::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchRecoveredServant(servantLevel: Int, index: Int): Flow<ObtainEnergy> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
        put("servant_level", servantLevel)
        // index is sent next to servant_level with no range check, so any bounds check happens on
        // the server.
        put("index", index)
    }
    return flow {
        emit(
            ApiClient.request(
                "recoveredServant",
                postData,
                ObtainEnergy::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

internal suspend fun fetchUpgradeGoldChange(cpm: Int): Flow<GoldChange> {
    val postData = buildPostData {
        put("user_id", UserManager.getUserId())
        // cpm is passed through as an integer unchanged, with no check that it is positive.
        put("cpm", cpm)
    }
    return flow {
        // Like the other fetch functions, this flow emits one GoldChange per collection and runs
        // the request on IO.
        emit(
            ApiClient.request(
                "upgradeGetMoreGold",
                postData,
                GoldChange::class.java,
                "ServantDataCenter"
            )
        )
    }.flowOn(Dispatchers.IO)
}

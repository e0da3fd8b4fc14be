/*
 * Works out cash-progress figures: getRewardBase picks a fixed base from the shared config's mode
 * flags, and calcProgress splits a gate count into steps left and a percentage, using the cash
 * gate from the repository's current center bean.
 */
package idiom.center;

import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean;

import app.idiom.IdiomConfigManager;

import kotlin.Pair;

/**
 * 红包进度计算工具
 */
public final class IdiomCashCalculator {
    public static final IdiomCashCalculator INSTANCE = new IdiomCashCalculator();

    private IdiomCashCalculator() {
    }



    public int getRewardBase() {
        IdiomConfigManager manager = IdiomConfigManager.INSTANCE;
        if (manager.getConfig().isSecondGate()) {
            return manager.getConfig().isLoginNeeded() ? 80 : 50;
        } else {
            return 10;
        }
    }

    public int getCashGate() {
        IdiomCenterBean center = IdiomCenterRepository.INSTANCE.getCenter().getValue();
        return center == null ? 5 : center.getIdiomCashGate();
    }

    public Pair<Integer, Integer> calcProgress(int gateExcludeOffline) {
        // A cash gate of 0 is treated as 5, so the modulo and division below never divide by zero.
        int base = getCashGate() == 0 ? 5 : getCashGate();
        // Example: base 5 and input 7 give remain 2 and the result (3, 40). An input of 10 gives
        // remain 0, which becomes 5, so the result is (0, 100).
        int remain = gateExcludeOffline % base;
        remain = remain == 0 ? base : remain;
        return new Pair<>(base - remain, (int) (remain * 100d / base));
    }

}

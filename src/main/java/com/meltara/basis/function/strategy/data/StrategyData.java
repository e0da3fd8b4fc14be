package com.meltara.basis.function.strategy.data;

/**
 * Where the strategy places the device: operator and region.
 */
public class StrategyData {

    private final String opt;
    private final String province;
    private final String city;
    private final String area;

    public StrategyData(String opt, String province, String city, String area) {
        this.opt = opt;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /** Operator code: "M", "T", "U" or "O". */
    public String getOpt() {
        return opt;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}

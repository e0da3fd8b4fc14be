/*
 * Plain mutable holder for one device report: hardware, screen, system, operator, region, network
 * type and coordinates, each set and read through a getter and setter pair with no checks. Strings
 * hold null and numbers 0 until set, so coordinates of 0.0 cannot be told apart from a location
 * that was never set.
 */
package com.meltara.sqmp.function.terminal.data;

/**
 * The device, its network and place, as read by TerminalProvider.
 */
public class TerminalData {

    private String phoneBrand;
    private String phoneModel;
    private String cpuModel;
    /** Gigabytes. */
    private float romSize;
    /** Gigabytes. */
    private float ramSize;
    private int pixelsWidth;
    private int pixelsHeight;
    private String systemType;
    private String systemVersion;
    /** "M" China Mobile, "T" China Telecom, "U" China Unicom, "O" other. */
    private String operator;
    private String province;
    private String city;
    private String area;
    /** 0 offline, 1 Wi-Fi, 2 Ethernet, 3 mobile. */
    private int netType;
    /**
     * Longitude comes before latitude, the same order as LtUtil.MapLocationData's constructor, so
     * values passed by position must not be swapped.
     */
    private double longitude;
    private double latitude;

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public float getRomSize() {
        return romSize;
    }

    /**
     * romSize and ramSize are in gigabytes while HardwareUtil reports kilobytes, so a value from
     * there must be divided by 1024 * 1024 first; for example 8388608 KB gives 8.0.
     */
    public void setRomSize(float romSize) {
        this.romSize = romSize;
    }

    public float getRamSize() {
        return ramSize;
    }

    public void setRamSize(float ramSize) {
        this.ramSize = ramSize;
    }

    public int getPixelsWidth() {
        return pixelsWidth;
    }

    public void setPixelsWidth(int pixelsWidth) {
        this.pixelsWidth = pixelsWidth;
    }

    public int getPixelsHeight() {
        return pixelsHeight;
    }

    public void setPixelsHeight(int pixelsHeight) {
        this.pixelsHeight = pixelsHeight;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * The letters listed on the field are the same ones StrategyData.getOpt documents, so a
     * strategy value can be copied here without conversion.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * The setter stores any int as given; it does not check that the code is one of those listed
     * on the field.
     */
    public void setNetType(int netType) {
        this.netType = netType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}

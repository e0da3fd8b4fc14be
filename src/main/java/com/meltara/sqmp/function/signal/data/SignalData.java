/*
 * Plain mutable holder for one mobile signal reading, filled field by field through setters and
 * read back through getters, with no logic and no checks. The int fields hold 0 until set, so 0
 * rather than -999 marks a field never written, and g5 holds false.
 */
package com.meltara.sqmp.function.signal.data;

/**
 * The mobile signal and serving cell, as read by SignalProvider; cell and signal values are
 * NetUtil.Mobile.UNKNOWN (-999) where not read.
 */
public class SignalData {

    /**
     * When it comes from NetUtil.Mobile.getMNC the value has been through parseInt, so an MNC such
     * as "01" is stored as 1 and its leading zero is lost.
     */
    private int mnc;
    private int cid;
    private int lac;
    private int tac;
    private int psc;
    private int pci;
    private int nodeBid;
    private int cqi;
    private int dbm;
    private int snr;
    private int rssnr;
    private int rsrq;
    private int rsrp;
    /**
     * rscp is the WCDMA received signal code power, which PhoneListener takes from the WCDMA
     * strength's dBm value.
     */
    private int rscp;
    /** 2, 3, 4, 5, or 0 when unknown. */
    private int generation;
    /** Whether a 5G cell is in reach. */
    private boolean g5;

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getTac() {
        return tac;
    }

    public void setTac(int tac) {
        this.tac = tac;
    }

    public int getPsc() {
        return psc;
    }

    public void setPsc(int psc) {
        this.psc = psc;
    }

    public int getPci() {
        return pci;
    }

    public void setPci(int pci) {
        this.pci = pci;
    }

    public int getNodeBid() {
        return nodeBid;
    }

    public void setNodeBid(int nodeBid) {
        this.nodeBid = nodeBid;
    }

    public int getCqi() {
        return cqi;
    }

    public void setCqi(int cqi) {
        this.cqi = cqi;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public int getRssnr() {
        return rssnr;
    }

    public void setRssnr(int rssnr) {
        this.rssnr = rssnr;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getRscp() {
        return rscp;
    }

    public void setRscp(int rscp) {
        this.rscp = rscp;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    /**
     * The getter follows the JavaBeans form for a boolean, so tools that read bean getters see the
     * property as g5.
     */
    public boolean isG5() {
        return g5;
    }

    public void setG5(boolean g5) {
        this.g5 = g5;
    }
}

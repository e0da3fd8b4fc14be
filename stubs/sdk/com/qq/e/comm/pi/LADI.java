/*
 * Stand-in for the GDT ad SDK (com.qq.e): a loaded ad that tells its price.
 */
package com.qq.e.comm.pi;

public interface LADI {

    /** The ad's price (ecpm) in cents. */
    int getECPM();
}

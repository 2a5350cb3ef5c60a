/*
 * Host-side actions GameManager forwards to, each a no-argument call with no result.
 */
package com.drabenor.ncr.car.GameManage;

public interface Nraceinterface {
    public void Appshare();
    public void bannerad();
    public void hidebannerad();
    public void IntetalAd();
    public void directlink();
    public void moreapp();
}

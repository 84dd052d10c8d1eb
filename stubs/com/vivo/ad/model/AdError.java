/*
 * Stand-in for the vivo ad SDK's native ad error, which is not rebuilt here.
 */
package com.vivo.ad.model;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

package com.jetbrains.u.u;

/**
 * The parameters of a signature algorithm, as {@link com.jetbrains.http.ChainHelper#getSignatureParams} gives them
 * (a {@link com.jetbrains.http.HttpResult}).
 */
public interface uw {
}

/*
 * Plain holder of a url with two flags, lock and isAds, set through public fields.
 */
package com.jalnetor.goodmorningcreator.model;

public class UrlData {
    public String url;
    public boolean lock;
    public boolean isAds;
}

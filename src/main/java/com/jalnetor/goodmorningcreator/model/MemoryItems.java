/*
 * Pairs a bucket name with its list of strings; the list is stored and returned as the same
 * reference, so changes made through it are shared.
 */
package com.jalnetor.goodmorningcreator.model;

import java.util.ArrayList;

public class MemoryItems {
    private String bucketName;
    private ArrayList<String> bucketList;

    public MemoryItems(String bucketName, ArrayList<String> bucketList) {
        this.bucketName = bucketName;
        this.bucketList = bucketList;
    }

    public String getBucketName() {
        return bucketName;
    }

    public ArrayList<String> getBucketList() {
        return bucketList;
    }
}

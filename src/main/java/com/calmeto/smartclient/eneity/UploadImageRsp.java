/*
 * Both paths are public strings bound from the reply, and null if the reply leaves one out.
 */
package com.calmeto.smartclient.eneity;

/**
 * The paths an image upload gives back: the big picture and its thumbnail.
 */
public class UploadImageRsp {
    public String picBig;
    public String picSmall;
}

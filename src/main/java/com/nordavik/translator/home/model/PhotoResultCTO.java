/*
 * Plain data object for one text block recognised in a photo with its translation, the two
 * language codes, the image path, the bounding box as a string and its index. seq has a setter but
 * no getter, so nothing here reads it back.
 */
package com.nordavik.translator.home.model;

/**
 * One recognised and translated text block of a photo (a row of table_image_ocr).
 */
public class PhotoResultCTO {
    private int seq;
    private String fromCode;
    private String toCode;
    private String fromText;
    private String toText;
    private String path;
    /**
     * Kept as text, so the code writing it and the code parsing it must agree on the format.
     */
    private String boundingBox;
    private int index;

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(String boundingBox) {
        this.boundingBox = boundingBox;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

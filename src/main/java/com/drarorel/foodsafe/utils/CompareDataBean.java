/*
 * Holds sixteen text fields for one record, each bound to a fixed JSON key by Gson's
 * SerializedName and marked left-aligned with the table library's SmartColumn annotation.
 * Instances come from the no-argument constructor and are filled by Gson or by the setters.
 * Nothing is validated or derived, and every getter returns the stored string as it is, null
 * included.
 */
package com.drarorel.foodsafe.utils;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.google.gson.annotations.SerializedName;

public class CompareDataBean {
    /**
     * The JSON key keeps the spelling methedName while the field is methodName. Renaming the field
     * does no harm, but changing the annotation value would stop that key from being read.
     */
    @SerializedName("methedName")
    @SmartColumn(align = Paint.Align.LEFT)
    private String methodName;
    /**
     * Every field carries the same pair of annotations, so a new field needs both to be read from
     * JSON and aligned like the others.
     */
    @SerializedName("fileName")
    @SmartColumn(align = Paint.Align.LEFT)
    private String fileName;
    @SerializedName("precision")
    @SmartColumn(align = Paint.Align.LEFT)
    private String precision;
    @SerializedName("instrument")
    @SmartColumn(align = Paint.Align.LEFT)
    private String instrument;
    @SerializedName("source")
    @SmartColumn(align = Paint.Align.LEFT)
    private String source;
    @SerializedName("recovery")
    @SmartColumn(align = Paint.Align.LEFT)
    private String recovery;
    @SerializedName("sample")
    @SmartColumn(align = Paint.Align.LEFT)
    private String sample;
    /**
     * Limits are stored as text, so they keep whatever units or formatting the source gives and
     * are never compared numerically here.
     */
    @SerializedName("detectionLimit")
    @SmartColumn(align = Paint.Align.LEFT)
    private String detectionLimit;
    @SerializedName("url")
    @SmartColumn(align = Paint.Align.LEFT)
    private String url;
    @SerializedName("repeatability")
    @SmartColumn(align = Paint.Align.LEFT)
    private String repeatability;
    @SerializedName("conclusion")
    @SmartColumn(align = Paint.Align.LEFT)
    private String conclusion;
    /**
     * This field keeps the methed spelling of its key, while its accessors are named
     * getMethodContent and setMethodContent.
     */
    @SerializedName("methedContent")
    @SmartColumn(align = Paint.Align.LEFT)
    private String methedContent;
    @SerializedName("testContent")
    @SmartColumn(align = Paint.Align.LEFT)
    private String testContent;
    @SerializedName("testSurface")
    @SmartColumn(align = Paint.Align.LEFT)
    private String testSurface;
    @SerializedName("quantLimit")
    @SmartColumn(align = Paint.Align.LEFT)
    private String quantLimit;
    @SerializedName("sensitivity")
    @SmartColumn(align = Paint.Align.LEFT)
    private String sensitivity;

    /**
     * Gson can create instances through this constructor before it assigns fields from the
     * matching JSON keys.
     */
    public CompareDataBean() {
    }


    public String getMethodName() {
        return methodName;
    }

    /**
     * Setters store values without checks; a null stays null and prints as the text null in
     * toString.
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getDetectionLimit() {
        return detectionLimit;
    }

    public void setDetectionLimit(String detectionLimit) {
        this.detectionLimit = detectionLimit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRepeatability() {
        return repeatability;
    }

    public void setRepeatability(String repeatability) {
        this.repeatability = repeatability;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getMethodContent() {
        return methedContent;
    }

    public void setMethodContent(String methedContent) {
        this.methedContent = methedContent;
    }

    public String getTestContent() {
        return testContent;
    }

    public void setTestContent(String testContent) {
        this.testContent = testContent;
    }

    public String getTestSurface() {
        return testSurface;
    }

    public void setTestSurface(String testSurface) {
        this.testSurface = testSurface;
    }

    public String getQuantLimit() {
        return quantLimit;
    }

    public void setQuantLimit(String quantLimit) {
        this.quantLimit = quantLimit;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Lists fourteen of the sixteen fields; conclusion and methedContent are not printed.
     */
    @Override
    public String toString() {
        return "CompareDataBean{" +
                "methodName='" + methodName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", precision='" + precision + '\'' +
                ", instrument='" + instrument + '\'' +
                ", source='" + source + '\'' +
                ", recovery='" + recovery + '\'' +
                ", sample='" + sample + '\'' +
                ", detectionLimit='" + detectionLimit + '\'' +
                ", url='" + url + '\'' +
                ", repeatability='" + repeatability + '\'' +
                ", testContent='" + testContent + '\'' +
                ", testSurface='" + testSurface + '\'' +
                ", quantLimit='" + quantLimit + '\'' +
                ", sensitivity='" + sensitivity + '\'' +
                '}';
    }
}
